/*
 * Fills a ListView with ServicioVO rows. getView inflates item_custom_service, or reuses the
 * recycled row, then writes the service title and its actual status date. The date is written as
 * two-digit day, two-digit month and four-digit year, formatted with a Mexican Spanish locale. A
 * service with no status date gets an empty date, so a recycled row never keeps the previous
 * service's date.
 */
package com.att.miatt.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.VO.naranja.ServicioVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists services: the title ("Content", item_list_content) and the date of its current status
 * ("Vigencia", item_list_vigencia).
 */
public class CustomAdapterService extends BaseAdapter {

    Context context;
    ArrayList<ServicioVO> lista;
    Resources res;

    public CustomAdapterService(Context context, ArrayList<ServicioVO> lista, Resources res) {
        this.context = context;
        this.lista = lista;
        this.res = res;
    }

    @Override
    public int getCount() {
        return lista != null ? lista.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lista.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_service, parent, false);
        }
        ServicioVO servicio = lista.get(position);
        ((TextView) convertView.findViewById(R.id.item_list_content)).setText(servicio.getTitle());
        // Starting from "" clears whatever date a recycled row still shows when this service has
        // none.
        String vigencia = "";
        if (servicio.getActualStatusDate() != null) {
            // getTime() turns the stored status date into a Date for the formatter, so the row
            // shows only the day, not the time.
            vigencia = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "MX")).format(servicio.getActualStatusDate().getTime());
        }
        ((TextView) convertView.findViewById(R.id.item_list_vigencia)).setText(vigencia);
        return convertView;
    }
}
