/*
 * Supplies a list of neighbourhood names read from the ColXCPSepomexVO held by Singleton, with one
 * centred text view per name. The constructor, getCount, getItem and clear each create an empty
 * ColXCPSepomexVO in the Singleton when none is there, so reads don't hit a null. clear empties
 * that shared list and refreshes the list view. Every screen reading the same Singleton sees the
 * change.
 */
package com.att.miatt.Modulos.mMisDomicilios;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ColXCPSepomexVO;
import com.att.miatt.VO.ColoniaVO;

public class ColoniasAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Height of the first row that reported a measured height above 0, exposed through gethView.
     */
    int hView = 0;
    View.OnClickListener clickEliminar;

    public ColoniasAdapter(Context context, View.OnClickListener eliminar) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clickEliminar = eliminar;
        if (Singleton.getInstance().getColXCPSepomexVO() == null) {
            ColXCPSepomexVO coloniasVO = new ColXCPSepomexVO();
            Singleton.getInstance().setColXCPSepomexVO(coloniasVO);
        }
    }

    @Override
    public int getCount() {
        if (Singleton.getInstance().getColXCPSepomexVO() == null) {
            ColXCPSepomexVO coloniasVO = new ColXCPSepomexVO();
            Singleton.getInstance().setColXCPSepomexVO(coloniasVO);
        }
        if (Singleton.getInstance().getColXCPSepomexVO() != null) {
            return Singleton.getInstance().getColXCPSepomexVO().getColonias().size();
        } else {
            return 0;
        }
    }

    @Override
    public ColoniaVO getItem(int position) {
        if (Singleton.getInstance().getColXCPSepomexVO() == null) {
            ColXCPSepomexVO coloniasVO = new ColXCPSepomexVO();
            Singleton.getInstance().setColXCPSepomexVO(coloniasVO);
        }
        if (Singleton.getInstance().getColXCPSepomexVO() != null) {
            return Singleton.getInstance().getColXCPSepomexVO().getColonias().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            AttTextView item = new AttTextView(parent.getContext());
            convertView = item;
            Utils.adjustViewtMargins(convertView, 10, 5, 10, 5);
            // New rows fill the width and wrap their height, and Utils.adjustView and the 18sp
            // text size then set their look.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Utils.adjustView(convertView, 0, 44);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            item.setGravity(Gravity.CENTER);
        }
        String colonia = getItem(position).getColonia();
        ((AttTextView) convertView).setText(colonia);
        // A newly created row has not been measured yet and gives 0, so the height is read again
        // on later calls until a positive value appears.
        if (hView <= 0) {
            hView = convertView.getMeasuredHeight();
        }
        return convertView;
    }

    public int gethView() {
        return hView;
    }

    public void clear() {
        if (Singleton.getInstance().getColXCPSepomexVO() == null) {
            ColXCPSepomexVO coloniasVO = new ColXCPSepomexVO();
            Singleton.getInstance().setColXCPSepomexVO(coloniasVO);
        }
        // Empties the list inside the shared object instead of replacing it, so any other holder
        // of that object sees it empty too.
        Singleton.getInstance().getColXCPSepomexVO().getColonias().clear();
        notifyDataSetChanged();
    }
}
