/*
 * The adapter keeps three lists: items and direcciones as given, and filtrados, the rows now
 * shown. getCount and getItem read only filtrados, so the list reflects the last filter result.
 * Each getFilter call builds a new Filter: performFiltering matches items against direcciones by
 * index, and publishResults swaps in the matches and redraws.
 */
package com.att.miatt.Modulos.mUbicanos;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Suggestions for the store search. Each row shows a store ("AT&T " plus its name, from items);
 * what the user types is looked for, ignoring case, in that text and in the store's name and
 * address (direcciones, the list parallel to items).
 */
public class CustomAdapterMapa extends ArrayAdapter<String> {

    ArrayList<String> items;
    ArrayList<String> direcciones;
    ArrayList<String> filtrados;

    public CustomAdapterMapa(Context context, int resource, int textViewResourceId, ArrayList<String> items, ArrayList<String> direcciones) {
        super(context, resource, textViewResourceId, items);
        this.items = items;
        this.direcciones = direcciones;
        // Starts as a copy of items, so every store is listed before the first filter runs.
        this.filtrados = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return filtrados.size();
    }

    @Override
    public String getItem(int position) {
        return filtrados.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<String> encontrados = new ArrayList<>();
                // A null constraint becomes "", and every string contains "", so clearing the text
                // brings all stores back.
                String texto = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                for (int i = 0; i < items.size(); i++) {
                    // If direcciones is shorter than items, the missing addresses count as "" and
                    // only the name is matched.
                    String direccion = i < direcciones.size() ? direcciones.get(i) : "";
                    // For example, typing "centro" keeps "AT&T Centro" and also any store whose
                    // address contains "Centro". Case is folded with the device locale.
                    if (items.get(i).toLowerCase(Locale.getDefault()).contains(texto)
                            || direccion.toLowerCase(Locale.getDefault()).contains(texto)) {
                        encontrados.add(items.get(i));
                    }
                }
                FilterResults results = new FilterResults();
                results.values = encontrados;
                results.count = encontrados.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the main thread and this method on it, so the
                // shown list is replaced only here.
                filtrados = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // When a suggestion is picked, the field gets the row's own text.
                return (String) resultValue;
            }
        };
    }
}
