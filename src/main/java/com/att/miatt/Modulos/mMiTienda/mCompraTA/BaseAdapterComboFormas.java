/*
 * Adapter for a combo of saved cards, showing each card's last digits after a label, with the
 * cardholder's name below. Rows are inflated only when no recycled view is given. addTarjeta and
 * removeTarjeta change the adapter's list in place and then pass that list to the Singleton,
 * keeping the two in step. setListTarjetas replaces the list without touching the Singleton. None
 * of these methods calls notifyDataSetChanged, so the view refreshes only when the caller triggers
 * it.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.VO.rojo.TarjetaVO;

import java.util.ArrayList;

public class BaseAdapterComboFormas extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<TarjetaVO> listTarjetas;

    public BaseAdapterComboFormas(Context context, ArrayList<TarjetaVO> listTarjetas) {
        super();
        this.context = context;
        this.listTarjetas =listTarjetas;
    }

    public int getCount() {
        return listTarjetas.size();
    }

    public Object getItem(int position) {
        return listTarjetas.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.tarjeta_item_combo, parent, false);
        }

        AttTextView tvTarjeta = ((AttTextView) vi.findViewById(R.id.tv_numero_tarjeta));
        tvTarjeta.setText(context.getString(R.string.hint_num_tarjeta5) +listTarjetas.get(position).getUltimosDigitos().trim());
        TarjetaVO tarjeta = listTarjetas.get(position);
        // Name parts are joined with spaces, then literal "null" and "S/N" markers are removed and
        // the ends trimmed; for example "Ana", null, "S/N" gives "Ana null S/N" and then "Ana".
        String nombreCompleto= tarjeta.getNombre() +" "+  tarjeta.getaPaterno() +" "+  tarjeta.getaMaterno();
        nombreCompleto=nombreCompleto.replace("null","").replace("S/N","").replace("s/n","").trim();
        AttTextView tvTarjetahabiente = ((AttTextView) vi.findViewById(R.id.tv_tarjetahabiente));
        tvTarjetahabiente.setText(nombreCompleto);

        return vi;
    }
    public void setListTarjetas(ArrayList<TarjetaVO> tarjetas){
        this.listTarjetas= tarjetas;
    }

    public void addTarjeta(TarjetaVO tarjeta){
        listTarjetas.add(tarjeta);
        Singleton.getInstance().setTarjetasList(listTarjetas);
    }

    public void removeTarjeta(TarjetaVO vo){
        // The loop scans every card and keeps the last index whose card number matches, so only
        // one entry is removed; when none match, the list is unchanged but is still pushed to the
        // Singleton.
        int indice = -1;
        for(int i=0;i<listTarjetas.size();i++){
            if(vo.getNumeroTarjeta().equals(listTarjetas.get(i).getNumeroTarjeta())){
                indice =i;
            }
        }
        if(indice>=0)listTarjetas.remove(indice);
        Singleton.getInstance().setTarjetasList(listTarjetas);
    }
}
