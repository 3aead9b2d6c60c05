/*
 * A full-screen alert dialog over a transparent window: each constructor except the context-only
 * one inflates the shared layout through initializeDialog, then wires the accept button, the
 * message and the icon. Click behaviour differs by constructor: some only dismiss, others first
 * report a result to a Controllable. The bloqueo flag is shared state that stops both dismiss and
 * the back key, and superDismiss goes around it. The setters after construction (sub-message, text
 * above the button, number lines, button labels) look up their views in the inflated layout, so
 * they must be called after a constructor that ran initializeDialog.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Modulos.mComparte.ComparteConfirmarActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.MensajeVO;
import com.att.miatt.interfaces.Controllable;

import java.util.ArrayList;

public class SimpleDialog extends Dialog {

    View ly_btn_aceptar, ly_btn_cancelar;
    TextView tv_msg;
    ImageView ico_dlg;
    GridView gv_lineas;
    /**
     * When true, dismiss and onBackPressed do nothing, so only superDismiss can close the dialog.
     */
    boolean bloqueo = false;
    //***** Variables para el dialog
    Context context;
    Controllable control;
    LinearLayout lines_cargos_adicionales, ly_marker_topmargin;
    RelativeLayout rl_alerta_principal;
    ViewGroup viewBlur;
    public enum eIcono{
        iERROR,iOK,iWARNING, iMIGRACION
    }
    /**
     * Colour of the screen that opens the dialog; the dialog keeps its own look.
     */
    public enum Colores{
        AZUL, ANARANJADO, VERDE, MORADO
    }
    public void setColor(Colores color){
    }
    /**
     * Only the constructor that takes msg, correcto and errorIconEnabled sets this, and dismiss
     * reads it; every other constructor leaves it false.
     */
    boolean correcto;

    /**
     * No layout is inflated and no views are looked up, so the view fields stay null after this
     * constructor.
     */
    public SimpleDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }
    /**
     * The background view also dismisses on tap, besides the outside-touch cancel set in
     * initializeDialog.
     */
    public SimpleDialog(final Context context, String msg, View.OnClickListener listener){
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        initializeDialog(context);
        ly_btn_aceptar.setOnClickListener(listener);
        tv_msg.setText(msg);
        rl_alerta_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    public SimpleDialog(final Context context, String msg, boolean cerrar, View.OnClickListener listener){
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        initializeDialog(context);
        ly_btn_aceptar.setOnClickListener(listener);
        tv_msg.setText(msg);
        // With cerrar true, a visible cancel button is the way to close; otherwise a tap on the
        // background closes instead.
        if(cerrar){
            ly_btn_cancelar.setVisibility(View.VISIBLE);
            ly_btn_cancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            rl_alerta_principal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }
    /**
     * The correcto parameter shadows the field, which stays false, so dismiss sends no extra
     * callback for dialogs built here.
     */
    public SimpleDialog(Context context, Controllable control, String msg, boolean correcto, boolean errorIconEnabled) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.control = control;
        initializeDialog(context);
        ly_btn_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is reported before dismiss, so the listener runs while the dialog is
                // still showing.
                control.actionResponseDialog(correcto, null);
                dismiss();
            }
        });
        tv_msg.setText(msg);
        if(correcto){
            setIcono(eIcono.iOK);
        }else{
            if(errorIconEnabled){
                setIcono(eIcono.iERROR);
            }else{
                setIcono(eIcono.iWARNING);
            }
        }
    }

    /**
     * No icon is set here, so the icon keeps whatever the layout gives it.
     */
    public SimpleDialog(Context context, Controllable control, String msg, boolean isConfirm, Bundle data) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.control = control;
        initializeDialog(context);
        ly_btn_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                control.actionResponseDialog(isConfirm, data);
                dismiss();
            }
        });
        tv_msg.setText(msg);

    }

    public SimpleDialog(Context context, String msg, boolean correcto, boolean errorIconEnabled) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        initializeDialog(context);
        ly_btn_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_msg.setText(msg);
        this.correcto = correcto;
        if(correcto){
            setIcono(eIcono.iOK);
        }else{
            if(errorIconEnabled){
                setIcono(eIcono.iERROR);
            }else{
                setIcono(eIcono.iWARNING);
            }
        }
    }

    /**
     * Warning icon when correcto is false.
     */
    public SimpleDialog(Context context, String msg, boolean correcto) {
        this(context, msg, correcto, false);
    }

    public SimpleDialog(Context context, String msg) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        initializeDialog(context);
        // INVISIBLE hides the icon but keeps its space in the layout.
        ico_dlg.setVisibility(View.INVISIBLE);
        tv_msg.setText(msg);
        ly_btn_aceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


    /**
     * Must run before any view field is used: the window is made transparent and the layout is
     * inflated before the findViewById lookups, which would return null without setContentView.
     */
    private void initializeDialog(Context context){
        this.context = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.att_dialog);
        setCanceledOnTouchOutside(true);
        ly_btn_aceptar = findViewById(R.id.ly_btn_aceptar);
        ly_btn_cancelar = findViewById(R.id.ly_btn_cancelar);
        tv_msg = (TextView)findViewById(R.id.tv_msg);
        ico_dlg = (ImageView)findViewById(R.id.ico_dlg);
        ly_marker_topmargin = (LinearLayout)findViewById(R.id.ly_marker_topmargin);
        rl_alerta_principal = (RelativeLayout)findViewById(R.id.rl_alerta_principal);
        adjustView();
    }

    public void configurarMensajeInicial(MensajeVO mensajeVO){
        TextView tvTitulo = (TextView)findViewById(R.id.tvTitulo);
        tvTitulo.setText(mensajeVO.getTitle());
        ico_dlg.setVisibility(View.VISIBLE);
        tv_msg.setVisibility(View.VISIBLE);
        tvTitulo.setVisibility(View.VISIBLE);

        // The message is parsed as HTML, and the movement method makes any links in it respond to
        // taps.
        tv_msg.setText(Html.fromHtml(mensajeVO.getMessage()));
        tv_msg.setClickable(true);
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        setTextAceptar("CERRAR");
    }

    @Override
    public void show() {
        findViewById(R.id.rl_alerta_principal);
        super.show();
    }

    /**
     * Shows the dialog without running this class's show override and keeps the given view in
     * viewBlur.
     */
    public void showBlur(ViewGroup viewBlur) {
        this.viewBlur = viewBlur;
        super.show();
    }

    @Override
    public void dismiss(){
        if(!bloqueo) {
            super.dismiss();
            // After a real dismiss, a ComparteConfirmarActivity host is told of success only when
            // correcto is true; a locked dialog sends nothing.
            if(context instanceof ComparteConfirmarActivity){
                if (correcto)
					((ComparteConfirmarActivity) context).actionResponseDialog(true, null);
            }
        }
    }
    /**
     * Closes the dialog even when bloqueo is true, and sends no callback to the host activity.
     */
    public void superDismiss(){
        super.dismiss();
    }
    @Override
    public void onBackPressed() {
        if(!bloqueo) {
            super.onBackPressed();
        }
    }

    public void setIcono(eIcono op){
        switch (op){
            case iERROR:
                ico_dlg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ico_x));
                break;
            case iOK:
                ico_dlg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ico_ok));
                break;
            // Sets no image, so the icon keeps the drawable the layout already gives it.
            case iWARNING:
                break;
            case iMIGRACION:
                ico_dlg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.refurbished));
                break;
			default:
				ico_dlg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ico_menu_mi_plan));
				break;
        }

    }

    private void adjustView(){
        int min = 75;
        // Sizes the icon to 75 by 75 through Utils; setMsgAboveButton later raises this to 90.
        Utils.adjustView(ico_dlg, min, min);
    }

    public void setTextAceptar(String lbl){
        try{
            // The accept view is cast to AttButton; if the cast or lookup fails, the exception is
            // only logged and the label stays as it was.
            AttButton btnAceptar = (AttButton)findViewById(R.id.ly_btn_aceptar);
            btnAceptar.setText(lbl);
        }catch (Exception e){
            Utils.AttLOG(e);
        }
    }

    public void setTextCancelar(String lbl){
        try{
            AttButton btnCancelar = (AttButton)findViewById(R.id.ly_btn_cancelar);
            btnCancelar.setText(lbl);
        }catch (Exception e){
            Utils.AttLOG(e);
        }
    }
    public boolean isBloqueo() {
        return bloqueo;
    }

    public void setBloqueo(boolean bloqueo) {
        this.bloqueo = bloqueo;
    }

    public void setSubMensaje(String msg){
        AttTextView tv_sub_msg = (AttTextView)findViewById(R.id.tv_sub_msg);
        if(tv_sub_msg != null){
            tv_sub_msg.setText(msg);
            tv_sub_msg.setVisibility(View.VISIBLE);
        }
        // Screens 1440 wide or more get 12 as text size, narrower ones 15.
        if(Singleton.getInstance().getScreenWidth() >= 1440){
            tv_sub_msg.setTextSize(12);
        }else{
            tv_sub_msg.setTextSize(15);
        }

        Utils.adjustViewtMargins(tv_sub_msg, 20, 0, 20, 10);
    }

    /**
     * Both views are looked up once and kept in fields. The adapter is set only on the first call,
     * so a second call with a different list shows the first list again.
     */
    public void addNumberLine(ArrayList<String> lines){
        if(lines_cargos_adicionales == null){
            lines_cargos_adicionales = (LinearLayout) findViewById(R.id.lines_cargos_adicionales);
        }
        lines_cargos_adicionales.setVisibility(View.VISIBLE);
        if(gv_lineas == null){
            gv_lineas = (GridView) findViewById(R.id.gv_lineas);
            gv_lineas.setAdapter(new LineasAdapder(context, lines));
        }
    }

    public void setMsgAboveButton(SpannableString msg){
        AttTextView tv_msg_bttn = (AttTextView)findViewById(R.id.tv_msg_bttn);
        if(tv_msg_bttn != null){
            tv_msg_bttn.setText(msg);
            tv_msg_bttn.setVisibility(View.VISIBLE);
        }
        // Screens 1440 wide or more get size 13, narrower ones 11; the top marker margin becomes
        // 75 and the icon grows from 75 to 90 to fit the extra text.
        if(Singleton.getInstance().getScreenWidth() >= 1440){
            tv_msg_bttn.setTextSize(13);
        }else{
            tv_msg_bttn.setTextSize(11);
        }

        Utils.adjustViewtMargins(ly_marker_topmargin, 0 , 75, 0,0);
        int min = 90;
        Utils.adjustView(ico_dlg, min, min);
    }
}
