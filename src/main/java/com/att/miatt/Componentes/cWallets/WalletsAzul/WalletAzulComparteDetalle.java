/*
 * A custom RelativeLayout that shows how a shared data bucket is split among subscriber lines,
 * with one inflated row per line giving consumption and limit in GB. Both constructors call init,
 * which inflates the layout, caches the footer text and the two buttons, and wires the buttons.
 * setInformation depends on those cached fields, so it is only valid after construction. It
 * rebuilds the rows and decides which of the footer, recharge button or packages button to show,
 * using the bucket's available amount, the Singleton's Compartelo flag and the offer's
 * subscription type id. Button clicks start CompraTAActivity or ServiciosActivity in a new task.
 */
package com.att.miatt.Componentes.cWallets.WalletsAzul;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.CompraTAActivity;
import com.att.miatt.Modulos.mMiTienda.mServicios.ServiciosActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.AccesoContactos;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Compartelo.SharedAllowancesResponseVO;
import com.att.miatt.VO.AMDOCS.Compartelo.SuscriptorVO;
import com.att.miatt.core.EcommerceCache;
import com.renriza.annotations.FortifyPrivateSource;

public class WalletAzulComparteDetalle extends RelativeLayout {
    LinearLayout lineas_content;
    AttTextView pie;
    AttButton btn_recarga;
    AttButton btn_paquetes;
    public WalletAzulComparteDetalle(Context context) {
        super(context);
        init();
    }

    public WalletAzulComparteDetalle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        // The layout is inflated with a null root, so its own root layout attributes are dropped;
        // addView then supplies MATCH_PARENT params explicitly.
        RelativeLayout v = (RelativeLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wallet_comparte_detalle, null);
        addView(v, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


        // This lookup goes through this view rather than v, which works only because addView has
        // already attached v as a child.
        pie = findViewById(R.id.tv_pie);
        btn_recarga = v.findViewById(R.id.btn_recargar);
        btn_paquetes = v.findViewById(R.id.btn_paquete);
        pie.setText(Html.fromHtml("*Edita los límites de tus líneas compartidas desde la opción <b>Administra GB</b> dentro del menú lateral"));

        this.lineas_content = v.findViewById(R.id.lineas_content);


        btn_recarga.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                irRecargas();
            }
        });
        btn_paquetes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                irPaquetes();
            }
        });

    }

    @FortifyPrivateSource
    public void setInformation(SharedAllowancesResponseVO sharedAllowancesResponseVO) {

        // Clears old rows and hides all three controls first, so calling this again with new data
        // starts from the same state and never shows stale rows.
        lineas_content.removeAllViews();
        btn_paquetes.setVisibility(View.GONE);
        btn_recarga.setVisibility(View.GONE);
        pie.setVisibility(View.GONE);
        // Case table: available at or below 0 with the Compartelo flag set shows packages for
        // subscription type "2" and recharge for any other type; without the flag, or with a
        // positive amount, the footer shows.
        if (Utils.parseDouble(sharedAllowancesResponseVO.getBolsa().getDispMgBucket()) <= 0) {
            if (Singleton.getInstance().isComparteloAdicional()) {
                if (Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("2")) {
                    btn_paquetes.setVisibility(View.VISIBLE);
                } else {
                    btn_recarga.setVisibility(View.VISIBLE);
                }
            } else {
                pie.setVisibility(View.VISIBLE);
            }

        } else {
            pie.setVisibility(View.VISIBLE);
        }
        // This overrides the branch above, so the footer can only stay visible when the Compartelo
        // flag is false.
        if (Singleton.getInstance().isComparteloAdicional()) {
            pie.setVisibility(View.GONE);
        }
        SuscriptorVO[] suscriptorVOS = sharedAllowancesResponseVO.getBolsa().getAdicLines();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AccesoContactos accesoContactos = new AccesoContactos(getContext());
        Double limite;
        Double consumo = 0D;
        Double incl = Utils.parseDouble(sharedAllowancesResponseVO.getBolsa().getInclMgBucket());
        int i = 1;
        for (SuscriptorVO vo : suscriptorVOS) {


            LinearLayout view_item = (LinearLayout) inflater.inflate(R.layout.wallet_comparte_detalle_item, null);
            AttTextView tvDn = view_item.findViewById(R.id.tvDn);
            AttTextView tvConsumo = view_item.findViewById(R.id.tvConsumo);
            AttTextView tvLimite = view_item.findViewById(R.id.tvLimite);


            // The contact name is later read with length(), so the lookup must return a non-null
            // name.
            String nombre = accesoContactos.obtenerDatosContacto(vo.getMsisdn()).getNombre();

            // The customer's own number gets a fixed blue label instead of a contact name.
            if (vo.getMsisdn().equals(EcommerceCache.getInstance().getCustomer().getUser())) {
                tvDn.setText(Html.fromHtml(Utils.formatDN(vo.getMsisdn()) + "<br><font color=\"" + "#37B5E2" + "\">Mi línea</font>"));
            } else {
                if (nombre.length() > 0) {
                    tvDn.setText(Html.fromHtml(vo.getMsisdn() + "<br><font color=\"" + "#666666" + "\">" + nombre + "</font>"));
                } else {
                    // The trailing newline keeps this row two lines tall, like the HTML variants
                    // that add a second line.
                    tvDn.setText(Utils.formatDN(vo.getMsisdn()) + "\n ");
                }
            }


            // A parameter value of exactly "0.01" shows zero for both limit and consumption; any
            // other value is read as a percentage of the included bucket.
            if (vo.getParameterValue().equalsIgnoreCase("0.01")) {
                limite = 0.0;
                consumo = 0.0;
            }else{
                consumo = Utils.parseDouble(vo.getConsumed());
                // Example: included 20 with parameter "25" gives 20 * 25 / 100 = 5.0 as the limit.
                limite = incl * Utils.parseDouble(vo.getParameterValue()) / 100;
            }

            tvConsumo.setText(Utils.getDoubleFormatMbGb(consumo)+" GB");
            tvLimite.setText(Utils.getDoubleFormatMbGb(limite)+" GB");
            // i counts rows from 1, so this hides rv_linea only in the last row.
            if(i==suscriptorVOS.length){
                View rv_linea = view_item.findViewById(R.id.rv_linea);
                rv_linea.setVisibility(View.GONE);
            }
            lineas_content.addView(view_item);
            i++;
        }
    }

    void irRecargas() {
        Intent compra = new Intent(getContext(), CompraTAActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when getContext() is not an Activity; without it
        // startActivity throws.
        compra.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(compra);

    }

    void irPaquetes() {
        Intent compra = new Intent(getContext(), ServiciosActivity.class);
        // ServiciosActivity receives this action string as the way the screen was entered.
        compra.setAction("ServiciosPorContratar");
        compra.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(compra);


    }
}
