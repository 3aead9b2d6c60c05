/*
 * Binds a list of TransactionVO records into item_list_bitacora rows. A row is inflated only when
 * no recycled view is passed in, and its text views are cached in a ViewHolder stored as the view
 * tag. On every call, getView rebinds the description, amount and date from the element at the
 * given position.
 */
package com.att.miatt.Adapters.AdaptersBitacora;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.TransactionVO;

import java.util.List;

public class BitacoraAdapter extends BaseAdapter {

    /**
     * Holds the row's text views so a recycled row skips the findViewById lookups. One instance
     * lives in each inflated row's tag.
     */
    public static class ViewHolder {

        ////elementos usados en el view
        public AttTextView description;
        public AttTextView date;
        public AttTextView monto;
    }
    private Context contexto;

    /**
     * Kept by reference, so getCount and getView see the list's current size and elements on each
     * call.
     */
    private List<TransactionVO> list;


    public BitacoraAdapter(Context contexto, List<TransactionVO> list) {

        this.contexto = contexto;
        this.list = list;


    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        View v = view;
        ViewHolder holder = null;


        // A null view means there is nothing to recycle. Fonts are applied only here, once per
        // inflated row, and recycled rows keep them.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) contexto
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.item_list_bitacora, null);

            holder = new ViewHolder();
            holder.description = (AttTextView) v.findViewById(R.id.item_description);
            holder.date = (AttTextView) v.findViewById(R.id.item_date);
            holder.monto = (AttTextView) v.findViewById(R.id.item_monto);

            setFonts(holder);

            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();


        if (list.size() <= 0) {

            holder.description.setText("No Data");

        } else {

            // The amount is set only when it is present and non-empty. Otherwise the amount
            // text is cleared.
            if (list.get(i).getMonto() != null && !list.get(i).getMonto().equals("")) {

                // The raw amount is normalised by Utils.homogenizePrice. The else branch clears
                // any amount a recycled row still shows from its previous item.
                holder.monto.setText(Utils.homogenizePrice(list.get(i).getMonto()));

            } else {

                holder.monto.setText("");

            }

            holder.description.setText(list.get(i).getTransaccion());

           // A non-empty preformatted date string takes priority. Otherwise the date is built from
           // getFecha through Utils.formatDateCalendar.
           if(list.get(i).getFechaString().length() > 0){

               holder.date.setText(list.get(i).getFechaString());
           }else {

               holder.date.setText(Utils.formatDateCalendar(list.get(i).getFecha()));
           }

        }

        return v;

    }

    /**
     * Only the description and date get the regular font; the amount view keeps the layout's font.
     */
    private void setFonts(BitacoraAdapter.ViewHolder holder) {

        FontChanger.setOmnes_ATT_II_Regular(holder.description, this.contexto);
        FontChanger.setOmnes_ATT_II_Regular(holder.date, this.contexto);

    }


}
