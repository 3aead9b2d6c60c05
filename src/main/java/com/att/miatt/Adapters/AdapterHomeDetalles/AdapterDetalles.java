/*
 * Renders detail rows from AdapterDetallesVO entries and picks the row layout by the tipo_detalle
 * given at construction. Type 1 uses item_b_home_detalle with eight fields, 2 uses
 * item_msg_detalle with five, and 3 uses item_a_home_detalle with two. Each position is declared
 * as its own view type, so the list only hands back a recycled view built for that same position.
 * getView therefore fills in text only when it inflates a new row and returns a recycled row as it
 * is. ordenaFecha and ordenaMB only request a redraw.
 */
package com.att.miatt.Adapters.AdapterHomeDetalles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import java.util.ArrayList;

public class AdapterDetalles extends BaseAdapter {


    Context context;
    /**
     * These label fields are shared by all rows and point at the views of the row inflated most
     * recently; each is used only inside the getView call that inflated it.
     */
    TextView labelNumero;
    TextView labelFecha;
    TextView labelMinutos;
    TextView labelHoras;
    TextView labelCompanias;
    TextView labelDestino;
    TextView labelLocalidad;
    TextView labelCosto;

    // Identificador del tipo de la vista
    int tipo_detalle;

    String tipoOrdenamiento= "";

    ArrayList<AdapterDetallesVO> detalleGeneral;



    /**
     * The resource argument is not stored; the row layout is chosen from tipo_detalle.
     */
    public  AdapterDetalles(Context context, int resource, ArrayList<AdapterDetallesVO> detalleGeneral , int tipo_detalle){

        this.context=context;
        this.detalleGeneral=detalleGeneral;
        this.tipo_detalle = tipo_detalle;

    }



    @Override
    public Object getItem(int position) {
        return detalleGeneral.get(position);

    }

    /**
     * The row id comes from each entry's getIdColumna, not from its position.
     */
    @Override
    public long getItemId(int position) {
        return detalleGeneral.get(position).getIdColumna();
    }


    /**
     * Both methods only call notifyDataSetChanged, so rows are redrawn in detalleGeneral's current
     * order.
     */
    public void ordenaFecha(){
        notifyDataSetChanged();
    }
    public void ordenaMB(){
        notifyDataSetChanged();
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    /**
     * The adapter must report at least one view type, so an empty list yields 1; with 5 entries it
     * yields 5, which matches getItemViewType giving each position its own type.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    @Override
    public int getCount() {
        return detalleGeneral.size();
    }

    /**
     * Returning the position as the type (0 to count-1) ties each recycled view to the one
     * position it was built for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterDetallesVO hd = detalleGeneral.get(position);

        if (tipo_detalle == 1) {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_b_home_detalle, parent, false);
                labelNumero = (TextView) convertView.findViewById(R.id.textVNuemro);
                labelFecha = (TextView) convertView.findViewById(R.id.textVFecha);
                labelMinutos = (TextView) convertView.findViewById(R.id.textVMinutos);
                labelHoras = (TextView) convertView.findViewById(R.id.textVHora);
                labelCompanias = (TextView) convertView.findViewById(R.id.textVCompania);
                labelDestino = (TextView) convertView.findViewById(R.id.textVDestino);
                labelLocalidad = (TextView) convertView.findViewById(R.id.textVLocalidad);
                labelCosto = (TextView) convertView.findViewById(R.id.textVCosto);

                // Fonts are applied by looking the same views up again by id.
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVNuemro), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVFecha), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVMinutos), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVHora), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVCompania), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVDestino), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVLocalidad), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVCosto), context);


                labelNumero.setText(hd.getNumero());
                labelFecha.setText(hd.getFecha());
                labelMinutos.setText(hd.getMinutos());
                labelHoras.setText(hd.getHora());
                labelCompanias.setText(hd.getCompania());
                labelDestino.setText(hd.getDestino());
                labelLocalidad.setText(hd.getLocalidad());
                // A cost containing "disponible" is shown as it is; any other cost gets a "$ "
                // prefix, so "15.30" shows "$ 15.30".
                if (hd.getCosto().contains("disponible"))

                    labelCosto.setText(hd.getCosto());
                else
                    labelCosto.setText("$ " + hd.getCosto());

                // When IusacellConstantes.bDesNOM184 is false, the location and cost rows are
                // hidden, although their text was set above.
                if (!IusacellConstantes.bDesNOM184) {
                    convertView.findViewById(R.id.lyLocalidad).setVisibility(View.GONE);
                    convertView.findViewById(R.id.lyCosto).setVisibility(View.GONE);
                }


                Utils.AttLOG("Lista", "Pintado");
            }

        } else if (tipo_detalle == 2) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Message rows carry no minutes, location or cost fields.
                convertView = inflater.inflate(R.layout.item_msg_detalle, parent, false);
                labelNumero = (TextView) convertView.findViewById(R.id.textVNuemro);
                labelFecha = (TextView) convertView.findViewById(R.id.textVFecha);
                labelHoras = (TextView) convertView.findViewById(R.id.textVHora);
                labelCompanias = (TextView) convertView.findViewById(R.id.textVCompania);
                labelDestino = (TextView) convertView.findViewById(R.id.textVDestino);

                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVNuemro), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVFecha), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVHora), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVCompania), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVDestino), context);

                labelNumero.setText(hd.getNumero());
                labelFecha.setText(hd.getFecha());
                labelHoras.setText(hd.getHora());
                labelCompanias.setText(hd.getCompania());
                labelDestino.setText(hd.getDestino());


                Utils.AttLOG("Lista", "Pintado");
            }

        } else if (tipo_detalle == 3) {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_a_home_detalle, parent, false);
                // In this layout the views with ids textVHora and textVCompania show the entry's
                // fecha and minutos, through the labelNumero and labelFecha fields.
                labelNumero = (TextView) convertView.findViewById(R.id.textVHora);
                labelFecha = (TextView) convertView.findViewById(R.id.textVCompania);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVHora), context);
                FontChanger.setOmnes_ATTW02Light(convertView.findViewById(R.id.textVCompania), context);
                labelNumero.setText(hd.getFecha());
                labelFecha.setText(hd.getMinutos());

                Utils.AttLOG("Lista", "Pintado");
            }

        }

        // For a tipo_detalle other than 1, 2 or 3, no layout is inflated and convertView is
        // returned unchanged.
        return convertView;

    }

}
