/*
 * Builds small dialogs for service actions. One constructor shows the given text as a title with
 * back and confirm buttons. Another shows it as a message with a single accept button. A
 * one-argument constructor sets only the context. Each full constructor loads its layout, attaches
 * the caller's listeners, prepares entry and exit animations, applies the Omnes font and sizes
 * views through Utils. dismiss() plays the exit animation and closes through superDimiss() when it
 * ends, or closes at once if no panel or animation was set up.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;

public class ServicioDialogs  extends Dialog{

    ViewGroup viewBlur;

    /**
     * Leaves alerta and animOut null, so dismiss() takes its immediate-close path.
     */
    public ServicioDialogs(Context context){
        super(context,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.context = context;
    }

    Context context;
    View alerta;

    /**
     * servicio is first shown as the title; setTexto can later replace it with the full
     * cancellation question.
     */
    public ServicioDialogs(Context context,
                           android.view.View.OnClickListener listenerRegresar,
                           android.view.View.OnClickListener listenerConfirm,
                           String servicio) {

        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;
        // Color 0 is fully transparent, leaving only the layout's panel visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.mi_servicio_cancel_confirm_dlg);
        setCanceledOnTouchOutside(true);

        alerta = findViewById(R.id.fondo_alerta);

        ((TextView)findViewById(R.id.tv_titulo)).setText(servicio);

        // Tapping outside the buttons closes through the animated dismiss().
        findViewById(R.id.rl_alerta_principal).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        // The buttons only run the caller's listeners; this code does not close the dialog on
        // these taps.
        findViewById(R.id.btn_regresa).setOnClickListener(listenerRegresar);
        findViewById(R.id.btn_confirma).setOnClickListener(listenerConfirm);


        animIn = AnimationUtils.loadAnimation(context, R.anim.dlg_anim);
        animOut = AnimationUtils.loadAnimation(context, R.anim.dlg_anim_out);
        // The dialog stays open until this animation ends and superDimiss() runs.
        animOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                superDimiss();

            }
        });

        // Applies the light font to the title and both button labels.
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.tv_titulo), context);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.tv_regresa), context);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.tv_confirma), context);

        // Each button icon gets 70 by 70. Opposite side margins of 10 put spacing between the two
        // icons.
        Utils.adjustView(findViewById(R.id.fondo_alerta), 350, 350);
        Utils.adjustViewtPaddings(findViewById(R.id.fondo_alerta), 50, 50, 50, 60);
        Utils.adjustViewtPaddings(findViewById(R.id.tv_titulo), 0, 0, 0, 30);
        Utils.adjustView(findViewById(R.id.iv_regresar), 70, 70);
        Utils.adjustView(findViewById(R.id.iv_confirmar), 70, 70);
        Utils.adjustViewtMargins(findViewById(R.id.iv_confirmar), 10, 0, 0, 0);
        Utils.adjustViewtMargins(findViewById(R.id.iv_regresar), 0, 0, 10, 0);

    }

    /**
     * Message variant: servicio becomes the body text of tv_mensaje, not a title.
     */
    public ServicioDialogs(Context context,
                           android.view.View.OnClickListener listener,
                           String servicio) {

        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.mi_servicio_mensaje_dlg);
        setCanceledOnTouchOutside(true);

        alerta = findViewById(R.id.fondo_alerta);

        findViewById(R.id.rl_alerta_principal).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        // The accept button runs only the caller's listener.
        findViewById(R.id.btn_aceptar).setOnClickListener(listener);

        ((TextView)findViewById(R.id.tv_mensaje)).setText(servicio);

        animIn = AnimationUtils.loadAnimation(context, R.anim.dlg_anim);
        animOut = AnimationUtils.loadAnimation(context, R.anim.dlg_anim_out);
        animOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                superDimiss();

            }
        });

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.tv_mensaje), context);

        // Same panel size and padding as the confirm variant, with a larger bottom padding under
        // the message.
        Utils.adjustView(findViewById(R.id.fondo_alerta), 350, 350);
        Utils.adjustViewtPaddings(findViewById(R.id.fondo_alerta), 50, 50, 50, 60);
        Utils.adjustViewtPaddings(findViewById(R.id.tv_mensaje), 0, 0, 0, 50);
        Utils.adjustView(findViewById(R.id.iv_confirmar), 70, 70);

    }

    private Animation animIn, animOut;

    // Plays the exit animation when there is one; the dialog is closed when it ends.
    @Override
    public void dismiss() {
        // Both are null after the one-argument constructor, so the dialog closes without
        // animating.
        if (alerta == null || animOut == null) {
            super.dismiss();
            return;
        }
        alerta.startAnimation(animOut);

    }

    /**
     * Opens the dialog and plays the entry animation on the panel; the given group is not kept.
     */
    public void showBlur(ViewGroup blur) {
        super.show();
        alerta.startAnimation(animIn);
    }

    /**
     * Closes immediately and is called by the exit animation's end listener.
     */
    public void superDimiss() {
        super.dismiss();
    }

    /**
     * Wraps the name in a fixed Spanish question; for example "Internet" gives "¿Confirmas que
     * deseas cancelar el servicio Internet?".
     */
    public void setTexto(String servicio){
        ((TextView)findViewById(R.id.tv_titulo)).setText("¿Confirmas que deseas cancelar el servicio " + servicio + "?");

    }



}
