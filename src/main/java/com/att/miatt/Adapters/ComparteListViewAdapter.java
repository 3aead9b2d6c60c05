/*
 * Backs a list of switches, one per child line, that lets the user mark which lines share with a
 * given parent line. The constructor decides the rows and their starting added flag from the
 * ComparteLineaVO and the chosen parent. getView then renders each row's number, plan and lock
 * state, and each switch writes its checked state back into the added flag of its row item.
 */
package com.att.miatt.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ComparteHijoVO;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.VO.naranja.CompartePadreVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComparteListViewAdapter extends BaseAdapter {

    /**
     * View holder kept in each row's tag so recycled rows skip findViewById.
     */
    private static class ChildComparteLinea{
        public TextView label_plan;
        public Switch switch_phone;
    }
    /**
     *  Para mostrar las lineas asociadas a esta linea:
     *  1.- Si la linea tiene lineas asociadas se optiene de la estructura
     *  2.- Si no tiene lineas asociadas se generan del siguiente modo
     *      Se asocian todas las lineas que la cuenta tiene menos las que existan en  ellas asociadas
     *      por otras lineas
     *
     * */
    private ComparteLineaVO comparteLineas;
    private CompartePadreVO dnPadre;
    private ChildComparteLinea holder = null;
    /**
     * Rows in display order; the added flag on each entry mirrors its switch.
     */
    private List<ComparteHijoVO> lstHijos;
    public ComparteListViewAdapter(Context context, ComparteLineaVO comparte, CompartePadreVO padre ){
        comparteLineas = comparte;
        dnPadre = padre;
        lstHijos = new ArrayList<>();
        // First pass: children already grouped under the asociado whose msisdn equals the parent's
        // become rows marked added.
        if(comparteLineas.getAsociados() != null){
            for(CompartePadreVO itemPadre: comparteLineas.getAsociados()){
                if(itemPadre.getMsisdn().equals(padre.getMsisdn())){
                    for(ComparteHijoVO itemHijo:itemPadre.getHijos()){
                        itemHijo.setAdded(true);
                        lstHijos.add(itemHijo);
                    }
                }
            }
        }
        //agregar los no asociados con ninguna..
        if(lstHijos.size() == 0){
            //NO hay lineas asociadas
            for(ComparteHijoVO itemHijo:comparteLineas.getHijos()){
                // No row came from the parent, so each account child is offered unchecked unless
                // another asociado parent already holds its msisdn. Example: asociados P1{A,B} and
                // P2{C}, children A,B,C,D, and a parent P3 not among the asociados gives just D.
                boolean agrgar = true;
                //si el item hijo no e<sta en ninguno de los asociados entonces se agrega
                //buscar en los hijos
                if(comparteLineas.getAsociados() != null) {
                    for (CompartePadreVO itemPadre : comparteLineas.getAsociados()) {
                        if (!itemPadre.getMsisdn().equals(padre.getMsisdn())) {
                            for (ComparteHijoVO itemH : itemPadre.getHijos()) {
                                if (itemH.getMsisdn().equals(itemHijo.getMsisdn())) {
                                    agrgar = false;
                                    break;
                                }
                            }
                            if(!agrgar)
                                break;
                        }
                    }
                }
                if(agrgar){
                    itemHijo.setAdded(false);
                    lstHijos.add(itemHijo);
                }
            }
        }
        else {
            // The parent already has rows, so account children not yet listed are appended
            // unchecked. Example: parent P1 with asociados P1{A,B} and P2{C}, children A,B,C,D
            // gives A and B checked, then C and D unchecked; unlike the empty case, C stays
            // although P2 holds it.
            for (ComparteHijoVO itemHijo : comparteLineas.getHijos()) {
                boolean agregar = false;
                for (ComparteHijoVO itemH : lstHijos) {
                    if (itemHijo.getMsisdn().equals(itemH.getMsisdn())) {
                        agregar = true;

                    }
                }
                if (!agregar){
                    itemHijo.setAdded(false);
                    lstHijos.add(itemHijo);
                }
            }
        }
    }

    public ComparteLineaVO getComparteLineas(){
        return comparteLineas;
    }



    @Override
    public int getCount() {
        if(lstHijos != null){
            return lstHijos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return lstHijos.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Uses the msisdn as the id, so it must parse as a long; Long.parseLong throws
        // NumberFormatException otherwise.
        return Long.parseLong(lstHijos.get(position).getMsisdn());
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ComparteHijoVO item = (ComparteHijoVO)getItem(position);
        //inflate the layout for each list row
        if (convertView == null) {
            holder = new ChildComparteLinea();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.view_item_lineas_switch, null);
            holder.label_plan = convertView.findViewById(R.id.label_plan);
            holder.switch_phone = convertView.findViewById(R.id.switch_phone);
            convertView.setTag(holder);
        } else{
            holder = (ChildComparteLinea) convertView.getTag();

        }

        // The tag is set before setChecked, so if the recycled row's earlier listener fires during
        // setChecked it reads this position and writes this item's own added value back, changing
        // nothing.
        holder.switch_phone.setTag(position);
        holder.label_plan.setText(item.getPlan());
        //si se agrego la linea debe estar chequeada
        holder.switch_phone.setChecked(item.isAdded());

        // Picks one suffix in priority order: pending other than N gives (p), status other than A
        // gives (s), added in the current BC as Y gives (f), and each of these locks the switch.
        // substring(2) drops the first two characters, so 12 followed by ten digits shows only the
        // ten digits. The msisdn and these flags must be non-null.
        if(!item.getPending().toUpperCase(Locale.getDefault()).equals("N") ) {
            holder.switch_phone.setText( item.getMsisdn().substring(2) + "(p)"  );
            holder.switch_phone.setEnabled(false);
        }
        else if(!item.getStatus().toUpperCase(Locale.getDefault()).equals("A")  ) {
            holder.switch_phone.setText( item.getMsisdn().substring(2) + "(s)" );
            holder.switch_phone.setEnabled(false);
        }
        else if(item.getAddedInCurrentBC().toUpperCase(Locale.getDefault()).equals("Y")  ){
            holder.switch_phone.setText( item.getMsisdn().substring(2) + "(f)" );
            holder.switch_phone.setEnabled(false);
        }
        else{
            holder.switch_phone.setText(item.getMsisdn().substring(2));
            holder.switch_phone.setEnabled(true);
        }
        //pending  N
        if(!dnPadre.getPending().toUpperCase(Locale.getDefault()).equals("N") ||!dnPadre.getStatus().toUpperCase(Locale.getDefault()).equals("A")){
            holder.switch_phone.setEnabled(false);
        }

        // Replaced on every bind; it reads the row index from the tag rather than capturing
        // position, so it updates whichever row this view currently shows.
        holder.switch_phone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Integer index = (Integer) buttonView.getTag();
                Utils.AttLOG("DEBUG", "Nofity change elemento: " + index +", value: "+ isChecked);
                lstHijos.get(index).setAdded(isChecked);
            }
        });

        return convertView;
    }

}
