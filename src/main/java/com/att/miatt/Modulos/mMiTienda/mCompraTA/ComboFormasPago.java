/*
 * A collapsible card picker: tapping the header row ly_combo shows or hides a ListView of
 * TarjetaVO cards backed by a BaseAdapterComboFormas. Tapping a card stores it in tarjetaSel,
 * writes its last digits into the header and collapses the list. tarjetaSel is the one shared
 * piece of state: the item click, agregarTarjeta and setTarjetaSel set it, and setTarjetas and
 * refresh clear it. Callers get the tarjetaSeleccionada callback and then read the card through
 * getTarjetaSel. A second listener hears each open or close made by a tap.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.rojo.TarjetaVO;

import java.util.ArrayList;

/**
 * <b>UIComponent de comboFormasPago</b>
 * <p> Contiene una lista de formas de pago.</p>
 */

public class ComboFormasPago extends LinearLayout {
    Context        context;
    LayoutInflater inflater;
    View           ly_combo;
    ListView       listView;
    ImageView      iv_flecha;
    TextView       tv_forma;
    BaseAdapterComboFormas adapter;
    ComboFormasPagoInterface listener;
    ComboFormasPagoVisibleInterface visibleListenner;
    /**
     * The card the user tapped, or one set by agregarTarjeta or setTarjetaSel; null until then and
     * again after setTarjetas or refresh.
     */
    TarjetaVO tarjetaSel = null;

    public interface ComboFormasPagoInterface{
        void tarjetaSeleccionada();
    }

    public interface ComboFormasPagoVisibleInterface{
        void comboFormasVisibleOnChange(boolean visible);
    }

    public ComboFormasPago(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a root attaches the layout to this view and returns that root, so theView
        // is this combo and the params make it fill its parent.
        LinearLayout theView = (LinearLayout) inflater.inflate(R.layout.como_formas_pago, this);
        theView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        ArrayList<TarjetaVO> list = new ArrayList<TarjetaVO>();
        iv_flecha = (ImageView) findViewById(R.id.iv_flecha);
        adapter = new BaseAdapterComboFormas(context,list);
        listView = (ListView) findViewById(R.id.lv_formas);
        listView.setAdapter(adapter);
        // The list starts collapsed, and only a tap on ly_combo opens it.
        listView.setVisibility(GONE);
        listView.setFastScrollEnabled(false);
        tv_forma = (TextView) findViewById(R.id.tv_forma_pago);
        ly_combo = findViewById(R.id.ly_combo);
        ly_combo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cards the tap does nothing, so an empty list never opens and the
                // visibility listener is not called.
                if( adapter.getCount() >  0 ){
                     if(listView.getVisibility() == VISIBLE){
                        listView.setVisibility(GONE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
                        Utils.AttLOG("ComboFormas", "ListView GONE");
                    }else{
                        listView.setVisibility(VISIBLE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_superior));
                        Utils.AttLOG("ComboFormas", "ListView Visible");
                    }
                    if( visibleListenner != null ){
                        visibleListenner.comboFormasVisibleOnChange( listView.getVisibility() == View.VISIBLE );
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tarjetaSel = (TarjetaVO) adapter.getItem(i);
                // The header gets the resource prefix plus the card's last digits, the same text
                // agregarTarjeta writes.
                tv_forma.setText( getResources().getString(R.string.hint_num_tarjeta5 ) +" "+ tarjetaSel.getUltimosDigitos() );
                listView.setVisibility(GONE);
                iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));

                // tarjetaSel is set before this call, so the listener can read the card through
                // getTarjetaSel.
                if( listener != null )
                    listener.tarjetaSeleccionada();
                // This always reports false, since the list was hidden just above.
                if( visibleListenner != null )
                    visibleListenner.comboFormasVisibleOnChange( listView.getVisibility() ==  View.VISIBLE );
            }
        });

        // Elevation exists only from API 21; a high value draws the combo and its opened list
        // above sibling views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setElevation(1000);
        }
    }

    /**
     * Closes the list if it is open and returns true in that case; otherwise it changes nothing
     * and returns false. The visibility listener is not told of this close.
     */
    public  boolean isComboVisible(){
        if( listView.getVisibility() == VISIBLE ){
            listView.setVisibility(GONE);
            iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
            Utils.AttLOG("ComboFormas", "ListView GONE");
            return true;
        }
        return listView.getVisibility() == VISIBLE;
    }

    public TarjetaVO getTarjetaSel() {
        return tarjetaSel;
    }

    public void setTarjetaSel(TarjetaVO tarjetaSel) {
        this.tarjetaSel = tarjetaSel;
    }

    /**
     * Replaces the whole card list, drops any selection and puts the prompt back in the header; a
     * list that is open stays open with the new rows.
     */
    public void setTarjetas( ArrayList<TarjetaVO> tarjetas ){
        adapter.setListTarjetas(tarjetas);
        adapter.notifyDataSetChanged();
        tv_forma.setText("Elige una forma de pago");
        tarjetaSel = null;
    }

    public void agregarTarjeta(TarjetaVO t){
        adapter.addTarjeta(t);
        adapter.notifyDataSetChanged();
        // refresh clears the selection and collapses the list. The code below then picks the
        // adapter's item 0, which need not be t.
        refresh();
        if( adapter.getCount() >  0 ){
            tarjetaSel = (TarjetaVO) adapter.getItem(0);
            tv_forma.setText( getResources().getString(R.string.hint_num_tarjeta5 ) +" "+ tarjetaSel.getUltimosDigitos() );
        }
    }

    public void quitarTarjeta(TarjetaVO t ){
        // Only the adapter changes; tarjetaSel and the header text stay as they were.
        adapter.removeTarjeta(t);
        adapter.notifyDataSetChanged();
    }

    public int getCount(){
        return adapter.getCount();
    }

    public ComboFormasPagoInterface getListener() {
        return listener;
    }

    public void setListener(ComboFormasPagoInterface listener) {
        this.listener = listener;
    }

    public ComboFormasPagoVisibleInterface getVisibleListenner() {
        return visibleListenner;
    }

    public void setVisibleListenner(ComboFormasPagoVisibleInterface visibleListenner) {
        this.visibleListenner = visibleListenner;
    }

    /**
     * Puts the combo back in its unselected, collapsed state and leaves the card list as it is.
     */
    public void refresh(){
        tarjetaSel = null;
        tv_forma.setText("Elige una forma de pago");
        listView.setVisibility(GONE);
        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
        adapter.notifyDataSetChanged();
    }

    public void setTarjetaSeleccionada(){
    }
}
