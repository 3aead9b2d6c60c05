/*
 * Adapts a list of StateVO entries for a list view, drawing each entry as a centred AttTextView
 * that shows the state's name. Views are created in code and reused through convertView. The
 * height of a measured row is kept in hView for callers that size the list.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RecargasAzules.StateVO;

import java.util.ArrayList;

public class EstadosAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<StateVO> estadosList;

    int hView = 0;

    public EstadosAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        estadosList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return estadosList.size();
    }

    @Override
    public StateVO getItem(int position) {
        return estadosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<StateVO> getEstadosList() {
        return estadosList;
    }

    public void setEstadosList(ArrayList<StateVO> estadosList) {
        // Keeps the given list itself, not a copy, so clear also empties the caller's list; after
        // replacing the list, the adapter must be notified.
        this.estadosList = estadosList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Only newly built views get the 44 height, the margins and the centred 18sp text;
        // recycled views already have them.
        if (view == null) {

            AttTextView attTextView = new AttTextView(parent.getContext());
            view = attTextView;

            Utils.adjustViewtMargins(view, 10, 5, 10, 5);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Utils.adjustView(view, 0, 44);
            attTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            attTextView.setGravity(Gravity.CENTER);
        }

        String nombre = getItem(position).getName();

        AttTextView attTextView = (AttTextView) view;

        attTextView.setText(nombre);

        // A freshly built view has not been measured and reports 0, so hView stays 0 until a view
        // that was already laid out comes back through convertView.
        if (hView <= 0){
            hView = view.getMeasuredHeight();
        }

        return view;
    }

    public int gethView() {
        return hView;
    }

    /**
     * Empties the list in place without notifying observers.
     */
    public void clear(){
        estadosList.clear();
    }
}
