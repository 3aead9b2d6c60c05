/*
 * Binds a list of CargoEquipoVO entries to rows of the item_lineas_detalle_factura layout, one row
 * per entry showing its radio, phone and amount. Rows follow the holder pattern: getView inflates
 * a row only when no recycled view is offered, caches its three TextViews in a ViewHolder stored
 * as the view's tag, and then rebinds the text on every call, whether the row is new or recycled.
 */
package com.att.miatt.Adapters.AdapterDetalleFacturaLienas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.CargoEquipoVO;

import java.util.List;

public class DetalleFacturaLineasAdapter extends BaseAdapter {


    private Context contexto;
    /**
     * Stored as passed in; getCount and getView read it directly on each call.
     */
    private List<CargoEquipoVO> list;

    public DetalleFacturaLineasAdapter(Context contexto, List<CargoEquipoVO> list) {
        this.contexto = contexto;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_lineas_detalle_factura, null);

            holder = new ViewHolder();
            holder.radio = (TextView) convertView.findViewById(R.id.item_radio);
            holder.telefono = (TextView) convertView.findViewById(R.id.item_telefono);
            holder.importe = (TextView) convertView.findViewById(R.id.item_importe);

            // Fonts are applied once per inflated row, because a recycled row keeps the typeface
            // it was given.
            setFonts(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // With an empty list all three fields show "No Data"; otherwise radio and phone are shown
        // as stored and the amount passes through Utils.homogenizePrice first.
        if (list.size() <= 0) {
            holder.radio.setText("No Data");
            holder.telefono.setText("No Data");
            holder.importe.setText("No Data");
        } else {

            holder.radio.setText(list.get(position).getRadio());
            holder.telefono.setText(list.get(position).getTelefono());
            holder.importe.setText(Utils.homogenizePrice(list.get(position).getImporte()));

        }
        return convertView;
    }

    /**
     * Holds the three TextViews of one row, so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public TextView radio;
        public TextView telefono;
        public TextView importe;
    }


    private void setFonts(ViewHolder holder) {
        FontChanger.setOmnes_ATT_II_Regular(holder.radio, contexto);
        FontChanger.setOmnes_ATT_II_Regular(holder.telefono, contexto);
        FontChanger.setOmnes_ATT_II_Regular(holder.importe, contexto);

    }

}
