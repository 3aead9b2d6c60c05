/*
 * Supplies the two card types, debit with tipo "0" and credit with tipo "1", as centered text rows
 * built in code rather than inflated from a layout. It also records a row's measured height in
 * hView for callers that size a container from it.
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
import com.att.miatt.VO.TipoTarjetaVO;

import java.util.ArrayList;

/**
 * Adapter that lists the card types (debit and credit).
 */
public class TipoTarjetaAdapter extends BaseAdapter{

    LayoutInflater      inflater;
    ArrayList<TipoTarjetaVO>    tipoTarjetaVOS;
    /**
     * Stays 0 until getView sees a row with a positive measured height; after that, the first such
     * value is kept.
     */
    int hView=0;

    public TipoTarjetaAdapter(Context context){
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tipoTarjetaVOS=new ArrayList<>();

        // The list is seeded here, so a new adapter already holds both entries until clear or
        // setTipoTarjetaVOS replaces them.
        TipoTarjetaVO tarjetaVO= new TipoTarjetaVO();
        tarjetaVO.setNombre("Débito");
        tarjetaVO.setTipo("0");
        tipoTarjetaVOS.add(tarjetaVO);

        tarjetaVO= new TipoTarjetaVO();
        tarjetaVO.setNombre("Crédito");
        tarjetaVO.setTipo("1");
        tipoTarjetaVOS.add(tarjetaVO);
    }

    @Override
    public int getCount() {
        return tipoTarjetaVOS.size();
    }

    @Override
    public TipoTarjetaVO getItem(int position) {
        return tipoTarjetaVOS.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<TipoTarjetaVO> getTipoTarjetaVOS() {
        return tipoTarjetaVOS;
    }

    public void setTipoTarjetaVOS(ArrayList<TipoTarjetaVO> tipoTarjetaVOS) {
        this.tipoTarjetaVOS = tipoTarjetaVOS;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AttTextView tv=null;
        if (convertView==null) {
            // The new text view is the whole row, so the cast below holds for any recycled row
            // this method created.
            convertView = tv = new AttTextView(viewGroup.getContext());
            Utils.adjustViewtMargins(convertView,10,5,10,5);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Utils.adjustView(tv,0,44);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
        }
        TipoTarjetaVO item=getItem(i);
        String txt = item.getNombre();
        tv=(AttTextView)convertView;
        tv.setText(txt);
        // A new view reads 0 until the list has measured it, so the check repeats on later calls
        // until a real height appears.
        if(hView<=0){
            hView=convertView.getMeasuredHeight();
        }
        return convertView;
    }
    public int gethView(){
        return hView;
    }

    /**
     * Empties the list without notifying, leaving the refresh to the caller.
     */
    public void clear(){
        tipoTarjetaVOS.clear();
    }

}
