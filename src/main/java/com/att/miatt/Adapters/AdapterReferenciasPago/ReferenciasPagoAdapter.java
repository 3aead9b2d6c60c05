/*
 * Lists bank payment references, each row showing the bank, an account or contract field, and the
 * reference. Which of account or contract appears depends on the carrier id of the customer cached
 * in EcommerceCache, and it is read again on every bind. Rows are inflated once and rebound from a
 * ViewHolder tag. Each item id is its position.
 */
package com.att.miatt.Adapters.AdapterReferenciasPago;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.VO.IusacellVO.ReferenciaBancariaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

import java.util.ArrayList;

public class ReferenciasPagoAdapter extends BaseAdapter {

    Context context;
    ArrayList<ReferenciaBancariaVO> lista;
    /**
     * Kept as a field but reassigned at the start of every getView call, so at any time it holds
     * only the last bound row's views.
     */
    private ViewHolder holder;

    public ReferenciasPagoAdapter(Context context, ArrayList<ReferenciaBancariaVO> lista) {
        this.lista = lista;
        this.context = context;

    }

    public int getCount() {
        return lista.size();
    }

    public Object getItem(int position) {
        return lista.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so it changes if the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.referencias_pago_adapter, null);

            holder.banco = (TextView) convertView.findViewById(R.id.banco);
            holder.cuenta = (TextView) convertView.findViewById(R.id.convenio);
            holder.referencias = (TextView) convertView.findViewById(R.id.referencia);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.banco.setText(lista.get(position).getBanco());

        // Iusacell customers see the account; others see the contract
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            holder.cuenta.setText(lista.get(position).getCuenta());
        } else {
            holder.cuenta.setText(lista.get(position).getContrato());
        }

        holder.referencias.setText(lista.get(position).getReferencia());
        return convertView;

    }

    /**
     * Caches the three text views of a row so that findViewById runs once for each inflated view.
     */
    private static class ViewHolder {
        public TextView banco;
        public TextView cuenta;
        public TextView referencias;
    }
}
