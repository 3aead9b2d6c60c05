/*
 * Feeds a list of PaisVO countries to a list view, one centered text row per country showing its
 * name. Rows are AttTextView instances built in code, not inflated, and recycled views are reused.
 * getView also records the height of the first row that reports one, which callers read through
 * gethView.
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
import com.att.miatt.VO.AMDOCS.PaisVO;

import java.util.ArrayList;

public class PaisesAdapter extends BaseAdapter {

    ArrayList<PaisVO> paisesList;
    LayoutInflater inflater;
    /**
     * Stays 0 until a row reports a non-zero measured height, so getView keeps checking on later
     * calls.
     */
    int hView = 0;


    public PaisesAdapter(Context c) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        paisesList = new ArrayList<PaisVO>();


    }

    @Override
    public int getCount() {
        return this.paisesList.size();
    }

    @Override
    public PaisVO getItem(int position) {
        return this.paisesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((long) position);
    }

    public ArrayList<PaisVO> getPaisesList() {
        return paisesList;
    }

    /**
     * Stores the given list itself, not a copy, so a later clear() also empties the caller's list.
     */
    public void setPaisesList(ArrayList<PaisVO> paises) {
        this.paisesList = paises;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {
        AttTextView attTextView = null;
        // New rows get their margins, full-width layout, a 44 height, 18sp text and centering only
        // once; recycled rows keep these and only their text changes.
        if (convertView == null) {
            attTextView = new AttTextView(parent.getContext());
            convertView = attTextView;
            Utils.adjustViewtMargins(convertView,10,5,10,5);
            attTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            Utils.adjustView(convertView,0,44);
            attTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            attTextView.setGravity(Gravity.CENTER);
        }
        PaisVO paisVO =  getItem(positon);
        String paisNombre = paisVO.getName();
        attTextView = (AttTextView) convertView;
        attTextView.setText(paisNombre);

        // A view just created has usually not been measured yet and reports 0, so the height is
        // captured from a later, already laid-out recycled row.
        if(hView <= 0) hView = convertView.getMeasuredHeight();

        return convertView;
    }


    public int gethView() {
        return hView;
    }

    public void clear() {
        paisesList.clear();
    }
}
