/*
 * Adapter that shows each string of a list of lines as a white text label, with no item objects or
 * ids behind the rows.
 */
package com.att.miatt.Componentes.cAlertas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;

import java.util.ArrayList;

public class LineasAdapder extends BaseAdapter{
    Context context;
    ArrayList<String> lineas;

    public LineasAdapder(Context context, ArrayList<String> lineas) {
        this.context = context;
        this.lineas = lineas;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty.
        return lineas!=null?lineas.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new label is created on every call instead of reusing the view passed in.
        AttTextView label = new AttTextView(context);
        label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setTextColor(context.getResources().getColor(R.color.blanco));
        label.setFont(1);
        // Screens at least 1440 pixels wide get text size 8 and narrower ones 12; for example, a
        // width of 1080 gives 12.
        if (Singleton.getInstance().getScreenWidth() >= 1440)
            label.setTextSize(8);
        else
            label.setTextSize(12);
        label.setText(lineas.get(i));
        return label;
    }
}
