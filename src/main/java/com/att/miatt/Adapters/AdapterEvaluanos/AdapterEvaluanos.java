/*
 * Supplies CsqSubcategoryVO subcategories to a spinner, showing each one's description in the
 * adapter_texto_simple layout. The closed spinner and its drop-down both go through getCustomView,
 * so they look the same. Item ids are taken from the part of each subcategory id before the first
 * dot.
 */
package com.att.miatt.Adapters.AdapterEvaluanos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.att.miatt.R;
import com.att.miatt.VO.naranja.CsqSubcategoryVO;

import java.util.List;

/**
 * Adapter para mostrar los subCategorias en el spinner evaluanos
 */

public class AdapterEvaluanos extends ArrayAdapter<CsqSubcategoryVO> {

    Context contexto;

    /**
     * The same list is handed to the superclass; getCustomView and getItemId index it directly.
     */
    List<CsqSubcategoryVO> listCategorias;

    public AdapterEvaluanos(Context context, int resource, List<CsqSubcategoryVO> objects) {
        super(context, resource, objects);
        contexto = context;
        listCategorias = objects;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        String nombreCategoria = listCategorias.get(position).getSubcategoryDesc();
        // A recycled view is reused and only its text is replaced; a new row is inflated against
        // the parent without attaching, so its layout params come from the parent.
        if (convertView == null) {
            LayoutInflater inflate = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflate.inflate(R.layout.adapter_texto_simple, parent,false);
        }

        TextView textView1= (TextView) convertView.findViewById(R.id.id_adapter_text_simple);
        textView1.setText(nombreCategoria);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Keeps the text before the first dot and parses it as a long, so "12.0" gives 12; an id
        // without a dot is parsed whole, and a non-numeric prefix throws NumberFormatException.
        return Long.parseLong(listCategorias.get(position).getSubcategoryId().split("\\.")[0]);
    }

    @Override
    public CsqSubcategoryVO getItem(int position) {
        return super.getItem(position);
    }
}
