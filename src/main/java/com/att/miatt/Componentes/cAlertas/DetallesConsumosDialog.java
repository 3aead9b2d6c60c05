/*
 * Shows a consumption-details popup with up to three action rows, each wired to a caller-supplied
 * listener or hidden when that listener is null. Whether serviciosListener is given also picks
 * between two layouts. Showing plays an entry animation on the alert box, and dismiss plays an
 * exit animation whose end callback calls superDimiss, so the window only closes once that
 * animation has finished.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;

public class DetallesConsumosDialog extends Dialog {
    Context context;
    private Animation animIn;
    private Animation animOut;
    ViewGroup viewBlur;
    View alerta;

    /**
     * Sets no content, so alerta stays null and show and dismiss run without animations.
     */
    public DetallesConsumosDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.context = context;
    }

    public DetallesConsumosDialog(final Context context,
                                  final View.OnClickListener compraTaListener,
                                  final View.OnClickListener addonsListener,
                                  final View.OnClickListener serviciosListener)

    {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        // Both layouts must contain ly_servicios, ly_addons and ly_compra_ta, because each of them
        // is looked up below and either wired or hidden.
        if(serviciosListener!=null)
            setContentView(R.layout.detalles_dlg);
        else
            setContentView(R.layout.detalles_smsmin_dlg);

        setCanceledOnTouchOutside(true);
        alerta = findViewById(R.id.fondo_alerta);
        final View ly_principal = findViewById(R.id.rl_alerta_principal);

        // Tapping the outer background layout closes the popup through the animated dismiss below.
        ly_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

        if(serviciosListener!=null) {
            View btn_servicios = findViewById(R.id.ly_servicios);
            btn_servicios.setOnClickListener(serviciosListener);
        }
        else
        {
            findViewById(R.id.ly_servicios).setVisibility(View.GONE);
        }

        if(addonsListener!=null) {
            View btn_addons = findViewById(R.id.ly_addons);
            btn_addons.setOnClickListener(addonsListener);
        }
        else
            findViewById(R.id.ly_addons).setVisibility(View.GONE);

        if(compraTaListener!=null) {
            View btn_compraTA = findViewById(R.id.ly_compra_ta);
            btn_compraTA.setOnClickListener(compraTaListener);
        }
        else
            findViewById(R.id.ly_compra_ta).setVisibility(View.GONE);



        adjustViews();

        // Loaded after the views exist, so show and dismiss can play them on alerta.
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
                // The real window close happens only here, after the exit animation ends.
                superDimiss();
            }
        });

    }


    /**
     * Remembers the given container in viewBlur, then shows the popup with the entry animation.
     */
    public void showBlur(ViewGroup contenedor)
    {

        viewBlur = contenedor;
        super.show();
        if (alerta != null)
            alerta.startAnimation(animIn);
    }

    @Override
    public void show()
    {
        super.show();
        if (alerta != null)
            alerta.startAnimation(animIn);

        super.show();
    }

    @Override
    public void dismiss()
    {


        // With no alert view there is nothing to animate, so the window closes at once.
        if (alerta != null)
            alerta.startAnimation(animOut);
        else
            super.dismiss();
    }


    /**
     * Skips the animated override and closes the window immediately.
     */
    public void superDimiss()
    {
        super.dismiss();
    }

    void adjustViews()
    {


        // Target sizes handed to Utils.adjustView for the alert box, the button container (150 by
        // 160) and each 40 by 40 icon.
        int max_ancho = 350;
        int max_altura = 350;

        Utils.adjustView(findViewById(R.id.fondo_alerta),max_ancho,max_altura);

        Utils.adjustViewtMargins(findViewById(R.id.tv_titulo),0,60,0,0);

        Utils.adjustView(findViewById(R.id.content_btns),150,160);

        Utils.adjustView(findViewById(R.id.iv_servicios),40,40);
        Utils.adjustView(findViewById(R.id.iv_addons),40,40);
        Utils.adjustView(findViewById(R.id.iv_compra_ta),40,40);
        Utils.adjustView(findViewById(R.id.iv_paquetes),40,40);
        Utils.adjustView(findViewById(R.id.iv_historico),40,40);

    }


}
