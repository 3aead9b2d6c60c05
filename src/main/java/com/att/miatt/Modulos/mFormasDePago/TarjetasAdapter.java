/*
 * Feeds a list of saved payment cards to an Android list view, inflating one row per card with a
 * masked number, the holder's full name and the address category. Callers fill it through
 * setListTarjetas, agregarTarjeta and quitarTarjeta, but only the last two refresh the view
 * themselves. Rows for cards whose street or neighborhood holds "MIGRATED" also show an update
 * button and its caption.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.rojo.TarjetaVO;

import java.util.ArrayList;

public class TarjetasAdapter extends BaseAdapter{

    LayoutInflater inflater;
    /**
     * Backing list; setListTarjetas stores the caller's list reference itself, so outside changes
     * to that list show up here.
     */
    ArrayList<TarjetaVO> listTarjetas;
    View.OnClickListener clickAgregar=null;

    public TarjetasAdapter(Context context){
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listTarjetas=new ArrayList<>();
    }

    public int getCount() {
        return listTarjetas.size();
    }

    public Object getItem(int i) {
        return listTarjetas.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Rows are recycled: a non-null convertView already holds the layout, so only its contents
        // are rebound below.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.tarjeta_tem_layout,viewGroup,false);
        }
        final TarjetaVO tarjetaVO=listTarjetas.get(i);

        final AttButton btnActualizar=(AttButton)convertView.findViewById(R.id.btnActualizar);
        AttTextView tv_categoria = (AttTextView)convertView.findViewById(R.id.tv_dom_categoria);
        AttTextView tvActualizar=(AttTextView)convertView.findViewById(R.id.tvActualizar);

        // Migrated cards need their address updated
        if (tarjetaVO.getCardPBVO().getStreet().equalsIgnoreCase("MIGRATED") || tarjetaVO.getCardPBVO().getNeighbordhood().equalsIgnoreCase("MIGRATED")){
            // Both branches set visibility because a recycled row may still show the button from a
            // migrated card it displayed earlier.
            btnActualizar.setVisibility(View.VISIBLE);
            tvActualizar.setVisibility(View.VISIBLE);
        } else{
            btnActualizar.setVisibility(View.GONE);
            tvActualizar.setVisibility(View.GONE);
        }
        // A card without a domicilio shows an empty category.
        tv_categoria.setText(tarjetaVO.getDomicilio() != null ? tarjetaVO.getDomicilio().getCategoria() : "");
        TextView tv=(TextView) convertView.findViewById(R.id.tv_numero_tarjeta);
        tv.setText("xxxx-xxxx-xxxx-"+tarjetaVO.getUltimosDigitos());
        tv=(TextView) convertView.findViewById(R.id.tv_tarjetahabiente);
        // Null surnames become empty strings but the separating spaces stay, so a card with only a
        // name shows that name followed by two spaces.
        tv.setText(tarjetaVO.getNombre() + " " +
                ((tarjetaVO.getaPaterno()!=null)?tarjetaVO.getaPaterno():"") + " " +
                ((tarjetaVO.getaMaterno()!=null)?tarjetaVO.getaMaterno():""));

        Utils.AttLOG("Tarjeta Marca","marca : " + tarjetaVO.getMarcaTarjetaId());

        return convertView;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so the caller must refresh the view
     * afterwards.
     */
    public void setListTarjetas(ArrayList<TarjetaVO> listTarjetas) {
        this.listTarjetas = listTarjetas;
    }

    public void agregarTarjeta(TarjetaVO tarjeta){
        this.listTarjetas.add(tarjeta);
        notifyDataSetChanged();

    }

    /**
     * Matches by card number using equals; if several entries share the number, the loop keeps the
     * last index and only that entry is removed.
     */
    public void quitarTarjeta(TarjetaVO tarjeta){

        int    idxFound=-1;
        for(int i=0;i<listTarjetas.size();i++){
            if(listTarjetas.get(i).getNumeroTarjeta().equals(tarjeta.getNumeroTarjeta()))
                idxFound=i;
        }
        if(idxFound!=-1){
            try {
                listTarjetas.remove(idxFound);
            }catch (Exception e){
                Utils.AttLOG(e);

            }
        }
        // Runs even when nothing matched, which just redraws the unchanged list.
        notifyDataSetChanged();
    }

    public View.OnClickListener getClickAgregar() {
        return clickAgregar;
    }

    public void setClickAgregar(View.OnClickListener clickAgregar) {
        this.clickAgregar = clickAgregar;
    }
}
