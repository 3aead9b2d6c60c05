/*
 * Selectable cell showing one top-up amount. setMonto stores the amount, shows it after the pesos
 * label, and attaches a tap handler that asks the owner to clear all cells and then selects this
 * one. seleccionar rebuilds the text as colored HTML, white when selected and gray with blue
 * otherwise. It also swaps the background and reports the amount to the owner in both cases.
 * setOwner must be called before any tap or seleccionar call.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;

public class CeldaMonto extends LinearLayout {
    TextView tv_monto;
    View ly_content;
    CeldaMontoInterface owner;
    private boolean seleccionado = false;
    /**
     * Starts as "0" until setMonto supplies the real amount.
     */
    String monto = "0";

    public CeldaMonto(Context context) {
        super(context);
    }

    public CeldaMonto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSeleccionado() {
        return seleccionado;
    }

    public void setOwner(CeldaMontoInterface owner) {
        this.owner = owner;
    }

    public void seleccionar(boolean selec){
        if(ly_content==null)ly_content = findViewById(R.id.ly_content);
        seleccionado = selec;

        if(selec){
            String htmlSeleccionado = "<font color=\"#FFFFFF\">$</font><font color=\"#FFFFFF\">" + monto + "</font>";
            ly_content.setBackgroundResource(R.drawable.butt_cantidad_select);
            tv_monto.setText(Html.fromHtml(htmlSeleccionado));
        }else{
            String htmlNoSeleccionado = "<font color=\"#8C8C8C\">$</font><font color=\"#37B5E2\">" + monto + "</font>";
            ly_content.setBackgroundResource(R.drawable.butt_cantidad);
            tv_monto.setText(Html.fromHtml(htmlNoSeleccionado));
        }
        // Runs for both true and false, so deselecting a cell also reports its amount to the
        // owner.
        owner.montoSeleccionado(monto);
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
        // The view lookup and font change happen only once; later calls reuse the TextView.
        if(tv_monto ==null){
            tv_monto = (TextView)findViewById(R.id.tv_monto);
            FontChanger.setOmnes_ATT_II_Regular(tv_monto, getContext());
        }
        tv_monto.setText(getResources().getString(R.string.hint_pesos) + monto);
        // Resets only the flag; the background set by an earlier seleccionar stays until
        // seleccionar runs again.
        seleccionado=false;

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.clearSelecion();
                seleccionar(true);
            }
        });
    }

    public interface CeldaMontoInterface{
        void clearSelecion();
        void montoSeleccionado(String mont);
    }
}
