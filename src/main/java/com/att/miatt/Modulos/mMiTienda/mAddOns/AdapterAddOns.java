/*
 * Feeds a list or spinner with one row per ServiceDescCarouselVO, and the closed view and the
 * drop-down view use the same row. Both getView and getDropDownView go through getCustomView. It
 * inflates a row only when no recycled view is given, keeps the found TextViews in a Group stored
 * as the view's tag, fills in name, region and a formatted cost, then reapplies the font through
 * adjustViews. The context must be an Activity, since the inflater is taken from it by a cast.
 */
package com.att.miatt.Modulos.mMiTienda.mAddOns;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;

import java.util.List;

public class AdapterAddOns extends BaseAdapter {
    Context contexto;
    List<ServiceDescCarouselVO> listServiciosContra;
    LinearLayout lySeparacion;

    public AdapterAddOns(Context contexto, List<ServiceDescCarouselVO> listServiciosContra) {
        this.contexto = contexto;
        this.listServiciosContra = listServiciosContra;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }




    /*********** Create a holder Class to contain inflated xml file elements ***********/
    public static class Group
    {
        TextView desc;
        TextView vig,vigText;
        TextView costo;
        TextView mensual;

        /**
         * Set only on the Group made for a freshly inflated row; a recycled row keeps whatever
         * Group its tag already holds.
         */
        protected int groupPosition;
    }
    public View getCustomView(final int groupPosition, View convertView, ViewGroup parent) {

        Group group;
        group = new Group();
        group.groupPosition = groupPosition;
        // Views are looked up once per inflated row and cached in the tag, so a recycled
        // convertView skips findViewById and the Group built just above is replaced by the tagged
        // one.
        if (convertView == null) { // si no esta reciclado
            LayoutInflater inflater = (((Activity)contexto).getLayoutInflater());
            convertView = inflater.inflate(R.layout.adapter_add_ons_por_contratar, parent, false);
            group.desc = (TextView)convertView.findViewById(R.id.nombre_test1_bloque);
            group.vig = (TextView)convertView.findViewById(R.id.vigencia_test1_bloque);
            group.costo = (TextView)convertView.findViewById(R.id.costo_test1_bloque);
            group.mensual = (TextView)convertView.findViewById(R.id.periodo_test1_bloque);
            convertView.setTag(group);

        }else{
            group = (Group)convertView.getTag();
        }

        group.desc.setText(Utils.quitarTextoNextel(listServiciosContra.get(groupPosition).getServiceName()));
        group.vig.setText(Utils.quitarTextoNextel(listServiciosContra.get(groupPosition).getPackageRegion()));

        // A cost with a decimal point is shown as it is, so "99.50" becomes "$99.50"; otherwise it
        // is parsed with Utils.parseDouble and cut to an int, so "150" becomes "$150".
        String cost = listServiciosContra.get(groupPosition).getCost();

        if(cost.contains(".")) {
            group.costo.setText("$" + cost);
        }else{
           group.costo.setText( "$" + Utils.parseDouble(cost).intValue());
        }


        // Runs on every call, recycled or not, and looks the four fields up again by id.
        adjustViews(convertView);
        return convertView;

    }




    void adjustViews(View view) {
        FontChanger.setOmnes_ATTW02Light(view.findViewById(R.id.nombre_test1_bloque), contexto);
        FontChanger.setOmnes_ATTW02Light(view.findViewById(R.id.vigencia_test1_bloque), contexto);
        FontChanger.setOmnes_ATTW02Light(view.findViewById(R.id.costo_test1_bloque), contexto);
        FontChanger.setOmnes_ATTW02Light(view.findViewById(R.id.periodo_test1_bloque), contexto);
    }


    public Context getContexto() {
        return contexto;
    }

    public void setContexto(Context contexto) {
        this.contexto = contexto;
    }


    public int getCount() {
        return listServiciosContra.size();
    }

    public Object getItem(int position) {
        return listServiciosContra.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

}
