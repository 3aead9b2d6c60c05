/*
 * A collapsible picker like the card combo, but its rows are CommercialConfigurationVO payment
 * options held in an AdapterFormasPago. Tapping the header toggles the ListView. Tapping a row
 * stores it in comercialConfVO, shows its payment name in the header and passes the option
 * straight to formaSeleccionada. Options are added one at a time through
 * agregarCommercialConfiguration. clear removes them all and puts back the header text the layout
 * had when the combo was built.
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

import com.att.miatt.Adapters.AdapterMiTienda.AdapterFormasPago;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;

import java.util.ArrayList;

/**
 * <b>UIComponent de comboFormasPago</b>
 * <p> Contiene una lista de formas de pago.</p>
 */

public class ComboFormasPagoNaranja extends LinearLayout {
    Context                       context;
    LayoutInflater                inflater;
    View                          ly_combo;
    ListView                      listView;
    ImageView                     iv_flecha;
    TextView                      tv_forma;
    AdapterFormasPago adapter;
    ComboFormasPagoNaranjaInterface listener;
    ComboFormasPagoNaranjaVisibleInterface visibleListenner;
    CommercialConfigurationVO comercialConfVO = null;
    /**
     * The header text from the inflated layout, saved so clear can restore it after a selection
     * has overwritten it.
     */
    CharSequence textoInicial;

    public interface ComboFormasPagoNaranjaInterface {
        void formaSeleccionada(CommercialConfigurationVO conf);
    }

    public interface ComboFormasPagoNaranjaVisibleInterface{
        void comboFormasVisibleOnChange(boolean visible);
    }

    public ComboFormasPagoNaranja(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout theView = (LinearLayout) inflater.inflate(R.layout.como_formas_pago, this);
        theView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));


        iv_flecha = (ImageView) findViewById(R.id.iv_flecha);

        // The adapter starts empty, with the platform spinner item and dropdown item as its row
        // layouts.
        adapter = new AdapterFormasPago(context, android.R.layout.simple_spinner_item,new ArrayList<CommercialConfigurationVO>());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        listView = (ListView) findViewById(R.id.lv_formas);
        listView.setAdapter(adapter);
        listView.setVisibility(GONE);
        listView.setFastScrollEnabled(false);
        tv_forma = (TextView) findViewById(R.id.tv_forma_pago);
        // This is read here, before any click can change the header.
        textoInicial = tv_forma.getText();
        ly_combo = findViewById(R.id.ly_combo);
        ly_combo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty adapter the tap is ignored: nothing opens and no listener fires.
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
                // The option is stored before the callback, so getComercialConfVO returns the same
                // object the listener receives.
                comercialConfVO = (CommercialConfigurationVO) adapter.getItem(i);
                tv_forma.setText( comercialConfVO.getPaymName() );
                listView.setVisibility(GONE);
                iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));

                if( listener != null )
                    listener.formaSeleccionada(comercialConfVO);
                // This reports false, since the list was just hidden.
                if( visibleListenner != null )
                    visibleListenner.comboFormasVisibleOnChange( listView.getVisibility() ==  View.VISIBLE );
            }
        });

        // Elevation exists only from API 21; the high value draws the opened list above sibling
        // views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setElevation(1000);
        }
    }


    /**
     * Closes an open list and returns true; if the list was not visible it returns false. The
     * visibility listener is not called for this close.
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

    public CommercialConfigurationVO getComercialConfVO() {
        return comercialConfVO;
    }

    public void agregarCommercialConfiguration(CommercialConfigurationVO c){
        // payment id 3 is not offered in this combo
        if (c.getPaymentId() != 3L) {
            // Only the adapter gains the option; the current selection and the header text are not
            // touched.
            adapter.add(c);
            adapter.notifyDataSetChanged();
        }
    }

    public int getCount(){
        return adapter.getCount();
    }

    public ComboFormasPagoNaranjaInterface getListener() {
        return listener;
    }

    public void setListener(ComboFormasPagoNaranjaInterface listener) {
        this.listener = listener;
    }

    public ComboFormasPagoNaranjaVisibleInterface getVisibleListenner() {
        return visibleListenner;
    }

    public void setVisibleListenner(ComboFormasPagoNaranjaVisibleInterface visibleListenner) {
        this.visibleListenner = visibleListenner;
    }

    /**
     * Removes every option and the selection, but leaves the list's visibility as it was.
     */
    public void clear(){
        adapter.clear();
        comercialConfVO = null;
        tv_forma.setText(textoInicial);
    }

    public void setTarjetaSeleccionada(){
    }
}
