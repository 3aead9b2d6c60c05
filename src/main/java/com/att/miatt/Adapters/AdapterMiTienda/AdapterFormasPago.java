/*
 * Feeds a spinner with payment configurations and shows each item's payment name in a single text
 * row. Both the closed view and the dropdown delegate to getCustomView, so they look the same.
 * Count, items and ids are read from the list the constructor receives. Each item id is taken from
 * the configuration's own commercial config id rather than from its position.
 */
package com.att.miatt.Adapters.AdapterMiTienda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;

import java.util.List;

public class AdapterFormasPago extends ArrayAdapter<CommercialConfigurationVO>
{

    Context contexto;
    List<CommercialConfigurationVO> listFormasPago;
    FormasPagoInterface sender;
    private CommercialConfigurationVO formaPago;

    public AdapterFormasPago(Context context,
                             int textViewResourceId, List<CommercialConfigurationVO> listaFormasPago)
    {

        // The same list is also kept in listFormasPago, and getCount and getItem read from it, so
        // both must refer to one list.
        super(context, textViewResourceId, listaFormasPago);
        contexto = context;
        listFormasPago = listaFormasPago;
    }

    @Override
    public View getDropDownView(int position, View convertVies, ViewGroup parent)
    {
        return getCustomView(position, convertVies, parent);
    }

    @Override
    public View getView(int position, View convertVies, ViewGroup parent)
    {
        return getCustomView(position, convertVies, parent);
    }

    /**
     * Shared by the closed spinner and its dropdown so both render alike. Position must be within
     * listFormasPago.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent)
    {

        // The name is read before any view work, so a position outside the list throws
        // IndexOutOfBoundsException before a row is inflated.
        final String Texto = listFormasPago.get(position).getPaymName();

        // Reuse the recycled view when one is available
        View vistaLista = convertView;
        if (vistaLista == null) {
            LayoutInflater inflater = (LayoutInflater) contexto
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with false applies the parent's layout params without attaching
            // the row, because the spinner adds the returned view itself.
            vistaLista = inflater.inflate(R.layout.adapter_texto_simple,
                    parent, false);
        }

        TextView txtLinea = (TextView) vistaLista
                .findViewById(R.id.id_adapter_text_simple);
        // The font is applied on every bind, recycled rows included, so each row ends up with the
        // same typeface.
        FontChanger.setOmnes_ATT_II_Light(txtLinea, contexto);
        txtLinea.setText(Texto);

        return vistaLista;
    }


    @Override
    public long getItemId(int position)
    {
        // The stable id is the configuration's commercial config id converted to long, so a
        // selected id names the configuration rather than its index; for example, a config id of 7
        // at position 0 reports 7.
        return listFormasPago.get(position).getCommercialConfigId();
    }


    @Override
    public CommercialConfigurationVO getItem(int position)
    {
        return listFormasPago.get(position);
    }


    @Override
    public int getCount()
    {
        return listFormasPago.size();
    }

    /**
     * Callback contract for handing one chosen payment configuration to a listener.
     */
    public interface FormasPagoInterface
    {
        void respuestaFormaPago(CommercialConfigurationVO obj);
    }

}
