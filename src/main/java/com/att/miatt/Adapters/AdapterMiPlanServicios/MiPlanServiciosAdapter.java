/*
 * Feeds a ListView with the plan's included services. getCount sizes the rows from the given List,
 * and getView inflates item_mi_plan_servicio or reuses the row the ListView recycles, then writes
 * that service's getServIncl text into tv_servicio_incluido. The constructor keeps the caller's
 * List itself, not a copy, so later changes to it show once the adapter is told its data changed.
 */
package com.att.miatt.Adapters.AdapterMiPlanServicios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.VO.naranja.ServiciosIncluidosVO;

import java.util.List;

/**
 * Lists the services included in the plan, one name per row.
 */
public class MiPlanServiciosAdapter extends BaseAdapter {

    Context context;
    List<ServiciosIncluidosVO> lista;

    public MiPlanServiciosAdapter(Context context, List<ServiciosIncluidosVO> lista) {
        this.context = context;
        this.lista = lista;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return lista != null ? lista.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lista.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mi_plan_servicio, parent, false);
        }
        TextView tvServicio = (TextView) convertView.findViewById(R.id.tv_servicio_incluido);
        tvServicio.setText(lista.get(position).getServIncl());
        return convertView;
    }
}
