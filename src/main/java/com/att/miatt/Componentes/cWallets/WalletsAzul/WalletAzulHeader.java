/*
 * A header view for the blue wallet screen whose payment section switches between a no-debt state,
 * a debt state and an immediate-payment state. Each public setter finds its views by id, sets
 * texts, colors, button state and margins, then calls mostrarFactura(true) to show the three
 * pending-payment containers. mostrarFactura(false) hides them, except for AMDOCS customers whose
 * offer exists with a subscription type other than "1". Those customers get a "Sin adeudo" display
 * instead, built by calling mostrarFactura(true) from inside the same method. Clicks on the
 * balance and pay buttons go to listeners the caller passes in.
 */
package com.att.miatt.Componentes.cWallets.WalletsAzul;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

public class WalletAzulHeader extends RelativeLayout {


    public WalletAzulHeader(Context context) {
        super(context);
        init();
    }


    void init() {
        // The inflated root is added with explicit MATCH_PARENT params because inflating with a
        // null root drops its layout attributes.
        LinearLayout v = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wallet_header, null);
        addView(v, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    /**
     * With true it only makes the three containers visible and does not touch their contents. With
     * false it may hide them or fill a no-debt state, depending on carrier and offer.
     */
    public void mostrarFactura(boolean mostrar) {
        if (mostrar) {
            findViewById(R.id.ly_pagos_pendientes1).setVisibility(VISIBLE);
            findViewById(R.id.ly_pagos_pendientes2).setVisibility(VISIBLE);
            findViewById(R.id.ly_pagos_pendientes3).setVisibility(VISIBLE);
        } else {

            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                // A missing offer or subscription type "1" hides the payment section entirely for
                // AMDOCS customers.
                if ( Singleton.getInstance().getOfferVO()==null || ( Singleton.getInstance().getOfferVO()!=null && Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("1"))) {
                    findViewById(R.id.ly_pagos_pendientes1).setVisibility(GONE);
                    findViewById(R.id.ly_pagos_pendientes2).setVisibility(GONE);
                    findViewById(R.id.ly_pagos_pendientes3).setVisibility(GONE);
                }else{
                    AttTextView tv_monto = findViewById(R.id.tv_monto);
                    AttTextView tv_1 = findViewById(R.id.tv_1);
                    AttTextView tv_fechaCorte = findViewById(R.id.tv_fechaCorte);
                    AttTextView tv_2 = findViewById(R.id.tv_2);
                    AttTextView tv_3 = findViewById(R.id.tv_3);



                    AttButton btn_pagar = findViewById(R.id.btn_pagar);
                    tv_1.setVisibility(GONE);
                    tv_2.setVisibility(GONE);
                    tv_fechaCorte.setVisibility(GONE);
                    // The no-debt message goes in tv_3 while the date lines are hidden, the same
                    // layout setAdeudo uses for AMDOCS.
                    tv_3.setText("Sin adeudo");
                    tv_3.setVisibility(VISIBLE);
                    btn_pagar.setActivo(false);
                    btn_pagar.setMargin(20, 20, 20, 0);
                    Utils.adjustViewtMargins(tv_3, 0, 20, 0, 0);

                    // This recursive call takes the true branch, so it ends after one level and
                    // only shows the containers.
                    mostrarFactura(true);
                    tv_monto.setVisibility(GONE);
                }
            } else {
                findViewById(R.id.ly_pagos_pendientes1).setVisibility(GONE);
                findViewById(R.id.ly_pagos_pendientes2).setVisibility(GONE);
                findViewById(R.id.ly_pagos_pendientes3).setVisibility(GONE);
            }


        }
    }

    public void setOnclickBalance(View.OnClickListener clickListener) {
        findViewById(R.id.btn_balance).setOnClickListener(clickListener);
    }

    public void setOnclickPagar(View.OnClickListener clickListener) {
        findViewById(R.id.btn_pagar).setOnClickListener(clickListener);
    }

    /**
     * Shows the next cut date with no amount due; the pay button is made inactive because there is
     * nothing to pay.
     */
    public void setSinAdeudo(String fecha) {
        AttTextView tv_monto = findViewById(R.id.tv_monto);
        tv_monto.setText("Sin adeudo");
        AttTextView tv_1 = findViewById(R.id.tv_1);
        tv_1.setText("Tu próximo corte es el");
        AttTextView tv_fechaCorte = findViewById(R.id.tv_fechaCorte);
        tv_fechaCorte.setText(fecha);
        findViewById(R.id.tv_2).setVisibility(GONE);
        FontChanger.setFontById(tv_fechaCorte, 2);
        tv_fechaCorte.setTextColor(ContextCompat.getColor(getContext(), R.color.attAzul));
        tv_1.setTextColor(ContextCompat.getColor(getContext(), R.color.attCampoTextoBack));

        AttButton btn_pagar = findViewById(R.id.btn_pagar);
        btn_pagar.setActivo(false);
        btn_pagar.setMargin(20, 20, 20, 0);
        mostrarFactura(true);
    }

    /**
     * The carrier decides the layout: AMDOCS shows only the amount in tv_3, while other carriers
     * show the due date sentence and put the amount in tv_monto. Both keep the pay button active.
     */
    public void setAdeudo(String fecha, String monto) {
        AttTextView tv_monto = findViewById(R.id.tv_monto);
        AttTextView tv_1 = findViewById(R.id.tv_1);
        AttTextView tv_fechaCorte = findViewById(R.id.tv_fechaCorte);
        AttTextView tv_2 = findViewById(R.id.tv_2);
        AttTextView tv_3 = findViewById(R.id.tv_3);






        AttButton btn_pagar = findViewById(R.id.btn_pagar);
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                tv_1.setVisibility(GONE);
                tv_2.setVisibility(GONE);
                tv_fechaCorte.setVisibility(GONE);
                // Any "$" is stripped from monto and a blue "$" is prefixed, so "$150.00" renders
                // as a blue "$" followed by 150.00.
                tv_3.setText(Html.fromHtml("<font color=\"" + "#37B5E2" + "\" size=\"" + "20px" + "\">$</font>" + monto.replace("$", "")));
                tv_3.setVisibility(VISIBLE);
                btn_pagar.setActivo(true);
                btn_pagar.setMargin(20, 20, 20, 0);
                Utils.adjustViewtMargins(tv_3, 0, 20, 0, 0);
                mostrarFactura(true);
            // tv_monto is hidden so that tv_3 is the only place the amount appears for AMDOCS.
            tv_monto.setVisibility(GONE);
        }else{

            tv_1.setText("Tienes hasta el");
            tv_fechaCorte.setText(fecha);
            tv_2.setVisibility(VISIBLE);
            tv_2.setText("para realizar tu pago");
            FontChanger.setFontById(tv_fechaCorte, 2);
            tv_fechaCorte.setTextColor(ContextCompat.getColor(getContext(), R.color.attAzul));
            tv_1.setTextColor(ContextCompat.getColor(getContext(), R.color.attCampoTextoBack));
            btn_pagar.setActivo(true);
                btn_pagar.setMargin(20, 20, 20, 0);
            tv_monto.setText(Html.fromHtml("<font color=\"" + "#37B5E2" + "\" size=\"" + "20px" + "\">$</font>" + monto.replace("$", "")));
            mostrarFactura(true);
        }

    }

    /**
     * Like setAdeudo for non-AMDOCS carriers, but all date texts turn red and the wording asks for
     * immediate payment.
     */
    public void setAdeudoInemdiato(String fecha, String monto) {
        AttTextView tv_1 = findViewById(R.id.tv_1);
        tv_1.setText("Pago inmediato");
        AttTextView tv_fechaCorte = findViewById(R.id.tv_fechaCorte);
        tv_fechaCorte.setText(fecha);
        AttTextView tv_2 = findViewById(R.id.tv_2);
        tv_2.setVisibility(VISIBLE);
        tv_2.setText("realiza tu pago");
        FontChanger.setFontById(tv_fechaCorte, 2);
        tv_fechaCorte.setTextColor(ContextCompat.getColor(getContext(), R.color.attCampoTextoBackRed));
        tv_1.setTextColor(ContextCompat.getColor(getContext(), R.color.attCampoTextoBackRed));
        tv_2.setTextColor(ContextCompat.getColor(getContext(), R.color.attCampoTextoBackRed));
        AttButton btn_pagar = findViewById(R.id.btn_pagar);
        btn_pagar.setActivo(true);
        btn_pagar.setMargin(20, 20, 20, 0);
        AttTextView tv_monto = findViewById(R.id.tv_monto);
        tv_monto.setText(Html.fromHtml("<font color=\"" + "#37B5E2" + "\" size=\"" + "20px" + "\">$</font>" + monto.replace("$", "")));
        // tv_1 is made visible again because the AMDOCS paths in setAdeudo and mostrarFactura hide
        // it.
        tv_1.setVisibility(VISIBLE);
        mostrarFactura(true);
    }

    public void setAdeudoAmdocs(String monto){
    }


}
