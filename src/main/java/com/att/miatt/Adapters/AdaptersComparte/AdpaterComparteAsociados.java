/*
 * Binds each associated line of a shared plan to a row of R.layout.adapter_comparte, showing its
 * number, plan, four bucket amounts and a status tag, and wires two actions per row. Tapping the
 * row's ImageView stores the cached parent plus this adapter's list in EcommerceCache, computes
 * the amounts left for that line with bucketMensual and opens ComparteDetalleAcitivy. Unchecking
 * the row's checkbox asks for confirmation and, on accept, drops the number from the cached list
 * and runs ComparteTask to remove it. Rows and listeners share mutable fields (hijo, group, v,
 * dlg, sociedad), and the context must be both an Activity and a Controllable.
 */
package com.att.miatt.Adapters.AdaptersComparte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mComparte.ComparteDetalleAcitivy;
import com.att.miatt.R;
import com.att.miatt.VO.naranja.ComparteCompuestoAsociadoVO;
import com.att.miatt.VO.naranja.ComparteHijoVO;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.VO.naranja.CompartePadreVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.ComparteTask;

import java.util.List;

public class AdpaterComparteAsociados extends ArrayAdapter<ComparteHijoVO> implements Controllable {
    Context contexto;
    Group group;
    /**
     * Holds the last row bound by getView, so its value depends on which row was drawn most
     * recently.
     */
    ComparteHijoVO hijo;
    List<ComparteHijoVO> listaAsociados;
    /**
     * Confirmation dialog currently shown, kept as a field so its own click listener can dismiss
     * it.
     */
    SimpleDialog dlg;
    /**
     * Built when a delete starts and given the shortened list before it is put in the cache for
     * ComparteTask.
     */
    ComparteCompuestoAsociadoVO sociedad = null;
    View v;

        /**
         * View holder stored as the row view's tag, so a recycled row reuses its looked-up views
         * instead of searching again.
         */
        public static class Group{
            TextView txt_comparte;
        TextView dnHijo;
        TextView PlanHijo;
        LinearLayout bukets;
        LinearLayout editarBukets;
        ImageView btnComparteAdapterComparte;
        protected  int groupPosition;
        LinearLayout lybtnComparte;
        CheckBox cBEliminar;
        TextView minutos;
        TextView txtComparteAdapterMinutosUni;
        TextView txtComparteAdapterMinutosLey;
        TextView navegacion;
        TextView txtComparteAdapterNavegacionUni;
        TextView txtComparteAdapterNavegacionLey;
        TextView sms;
        TextView txtComparteAdapterSmsUni;
        TextView txtComparteAdapterSmsLey;
        TextView telcel;
        TextView txtComparteAdapterTelcelUni;
        TextView txtComparteAdapterTelcelLey;
        TextView status;
    }

    /**
     * The same list goes to ArrayAdapter and to listaAsociados, so getCount and getItem read the
     * list the superclass was given.
     */
    public AdpaterComparteAsociados(Context context, int viewResourceId, final List<ComparteHijoVO> listaAsociados) {
        super(context,viewResourceId,listaAsociados);
        this.listaAsociados = listaAsociados;
        this.contexto = context;
    }


    @Override
    public View getView(final int groupPosition, View convertView, ViewGroup parent) {
        // A recycled row is reused when present; inflating casts the context to Activity, so any
        // other context throws.
        v = convertView;
        group = new Group();
        group.groupPosition = groupPosition;
        hijo = this.listaAsociados.get(groupPosition);

        if (v == null) {
            v = ((Activity)contexto).getLayoutInflater().inflate(R.layout.adapter_comparte, parent,false);

              group.dnHijo = (TextView)v.findViewById(R.id.txtComparteAdapterDN);
              group.PlanHijo = (TextView)v.findViewById(R.id.txtComparteAdapterPlan);
            group.status = (TextView)v.findViewById(R.id.txtComparteAdapterStatus);
              group.bukets = (LinearLayout)v.findViewById(R.id.bukets);
            group.editarBukets = (LinearLayout)v.findViewById(R.id.editarBukets);
            group.lybtnComparte = (LinearLayout)v.findViewById(R.id.lybtnComparte);
                  group.cBEliminar = (CheckBox) v.findViewById(R.id.checkBoxRecuerdameMisDatos);
            group.btnComparteAdapterComparte = (ImageView)v.findViewById(R.id.btnComparteAdapterComparte);

            group.minutos = (TextView)v.findViewById(R.id.txtComparteAdapterMinutos);
            group.txtComparteAdapterMinutosUni = (TextView)v.findViewById(R.id.txtComparteAdapterMinutosUni);
            group.txtComparteAdapterMinutosLey = (TextView)v.findViewById(R.id.txtComparteAdapterMinutosLey);
            group.navegacion = (TextView)v.findViewById(R.id.txtComparteAdapterNavegacion);
            group.txtComparteAdapterNavegacionUni = (TextView)v.findViewById(R.id.txtComparteAdapterNavegacionUni);
            group.txtComparteAdapterNavegacionLey = (TextView)v.findViewById(R.id.txtComparteAdapterNavegacionLey);
            group.sms = (TextView)v.findViewById(R.id.txtComparteAdapterSms);
            group.txtComparteAdapterSmsUni = (TextView)v.findViewById(R.id.txtComparteAdapterSmsUni);
            group.txtComparteAdapterSmsLey = (TextView)v.findViewById(R.id.txtComparteAdapterSmsLey);
            group.telcel = (TextView)v.findViewById(R.id.txtComparteAdapterTelcel);
            group.txtComparteAdapterTelcelUni = (TextView)v.findViewById(R.id.txtComparteAdapterTelcelUni);
            group.txtComparteAdapterTelcelLey = (TextView)v.findViewById(R.id.txtComparteAdapterTelcelLey);

            v.setTag(group);
        } else{
            // On a recycled row the holder saved at inflate replaces the fresh Group, so its views
            // belong to this row view.
            group = (Group)v.getTag();
        }
        final Group fila = group;
        final ComparteHijoVO item = hijo;
        // Drops the first two characters of the number, so a 12-character msisdn shows its last
        // 10; a value shorter than two characters throws.
        group.dnHijo.setText(hijo.getMsisdn().substring(2));
        group.PlanHijo.setText(hijo.getPlan());
        // The zero check reads the first entry of the list. The branch below needs at least four.
        if (hijo.getBucket() == null || hijo.getBucket().get(0).getAmount().equals("0")){
            group.bukets.setVisibility(View.GONE);

        }
        else{
            // Slots are read in the order minutes, SMS, browsing, other. A trailing ".0" or ".00" is
            // removed, so "150.0" shows as "150".
            group.minutos.setText(hijo.getBucket().get(0).getAmount().replaceAll("\\.0+$", ""));
            group.sms.setText(hijo.getBucket().get(1).getAmount().replaceAll("\\.0+$", ""));
            group.navegacion.setText(hijo.getBucket().get(2).getAmount().replaceAll("\\.0+$", ""));
            // Unlike the other three slots, this one only strips commas, so "1,500" shows as
            // "1500" and a trailing ".0" stays.
            group.telcel.setText(hijo.getBucket().get(3).getAmount().replace(",", ""));
            group.bukets.setVisibility(View.VISIBLE);
        }
        // Reset first because a recycled row keeps the visibility it had for the row it showed
        // before.
        group.status.setVisibility(View.GONE);
        group.cBEliminar.setVisibility(View.VISIBLE);
        // Only the first matching case applies: pending, then suspended line or suspended account,
        // then getAddedInCurrentBC. Pending and the last case hide the checkbox with INVISIBLE,
        // which keeps its space; a suspended line keeps the checkbox but hides the buckets.
        if (hijo.getPending().equals("Y")){
            group.status.setVisibility(View.VISIBLE);
            group.status.setText("(Movimiento pendiente)");
            group.cBEliminar.setVisibility(View.INVISIBLE);
        }
        else if (hijo.getStatus().equals("s") || EcommerceCache.getInstance().isSuspendido())
        {
            group.status.setVisibility(View.VISIBLE);
            group.status.setText("(Linea suspendida)");
            group.bukets.setVisibility(View.GONE);
        }else if (hijo.getAddedInCurrentBC().equals("Y"))
        {
            group.status.setVisibility(View.VISIBLE);
            group.status.setText("(Activo hasta el corte)");
            group.cBEliminar.setVisibility(View.INVISIBLE);
        }
        group.btnComparteAdapterComparte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached sociedad is replaced by the cached parent plus this adapter's full
                // list before the detail screen opens.
                CompartePadreVO padre = EcommerceCache.getInstance().getSociedad().getPadreAsociado();
                ComparteCompuestoAsociadoVO compuesto = new ComparteCompuestoAsociadoVO();
                compuesto.setPadreAsociado(padre);
                compuesto.setListaAsociados(listaAsociados);
                EcommerceCache.getInstance().setSociedad(compuesto);
                // hijo is shared across rows, so it is set back to this row's item before
                // bucketMensual reads it.
                hijo = item;
                bucketMensual();
                Intent compartirIntent = new Intent(contexto, ComparteDetalleAcitivy.class);
                compartirIntent.putExtra("DatosAsociado", item.getMsisdn().substring(2));
                contexto.startActivity(compartirIntent);
            }
        });
        group.cBEliminar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only unchecking starts a delete; re-checking the box on cancel fires this
                // listener with true and so does nothing.
                if (!isChecked) {
                    CompartePadreVO padre = EcommerceCache.getInstance().getSociedad().getPadreAsociado();
                    sociedad = new ComparteCompuestoAsociadoVO();
                    sociedad.setPadreAsociado(padre);
                    String mensajeEliminar = "¿Esta seguro que desea\n eliminar el\n número " + item.getMsisdn().substring(2) + "?";
                    dlg = new SimpleDialog(contexto, mensajeEliminar, true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // View.findViewById returns the view itself when its id matches, so
                            // this holds when the clicked view is the accept button.
                            if (v == v.findViewById(R.id.ly_btn_aceptar)) {
                                List<ComparteHijoVO> hijos = EcommerceCache.getInstance().getListaAsociados();

                                // Works on the list held by EcommerceCache, not this adapter's
                                // list; when no entry matches the number the dialog just closes
                                // and no task runs.
                                if(hijos.size()>0){

                                    for(ComparteHijoVO hijo:hijos){
                                        if(hijo.getMsisdn().equals(item.getMsisdn())){
                                            // The break right after remove ends the for-each,
                                            // since a further iteration over the changed list
                                            // would throw ConcurrentModificationException.
                                            hijos.remove(hijo);
                                            sociedad.setListaAsociados(hijos);
                                            EcommerceCache.getInstance().setSociedad(sociedad);
                                            // The task gets the hosting context as its
                                            // Controllable, not this adapter.
                                            new ComparteTask(contexto, getControl(), ComparteTask.OPERATION_ELIMINAR_ASOCIADO).execute();
                                            break;
                                        }
                                    }
                                    dlg.dismiss();
                                }else{
                                    dlg.dismiss();
                                    new SimpleDialog(contexto, getControl(), "No tiene mas números para eliminar",
                                            false, true).show();
                                }

                            } else {
                                fila.cBEliminar.setChecked(true);
                                dlg.dismiss();
                            }
                        }
                    });
                    dlg.show();
                }
            }
        });
        return  v;
    }

    @Override
    public int getCount() {
        return listaAsociados.size();
    }

    @Override
    public ComparteHijoVO getItem(int i) {
        return listaAsociados.get(i);
    }

    /**
     * These Controllable callbacks are empty; the shown code passes getControl, the context,
     * wherever a Controllable is needed.
     */
    @Override
    public void finishCurrentActivity(Bundle bundle, int responseCode) {

    }

    @Override
    public void launchNextActivity(Intent intent, Bundle bundle, int responseCode) {

    }

    @Override
    public void showError(EcommerceException ex) {

    }

    /**
     * Throws ClassCastException when the context does not implement Controllable.
     */
    public Controllable getControl() {
        return (Controllable)contexto;
    }

    @Override
    public void actionResponseDialog(boolean isAcept, Bundle bundle) {

    }

    public Context getContexto() {
        return contexto;
    }

    public void setContexto(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * Computes what the parent has left for the current row: the parent's four wallet amounts
     * minus those given to every other child, leaving the current child's own amounts in. Example:
     * parent minutes 500, other children 100 and 150, so buckets[0] ends at 250 whatever this
     * child holds.
     */
    public void bucketMensual(){
        double[] buckets = new double[4];
        ComparteLineaVO compListaAsociados=EcommerceCache.getInstance().getComparteNextel();
        CompartePadreVO padreVO = EcommerceCache.getInstance().getSociedad().getPadreAsociado();
        ComparteHijoVO hijoActual = hijo;
        ComparteCompuestoAsociadoVO compuesto = new ComparteCompuestoAsociadoVO();
        compuesto.setPadreAsociado(padreVO);

        // When the parent is not among the cached associates or has no children, setBuckets is
        // never called and the cache keeps its earlier buckets.
        if(compListaAsociados.getAsociados()!=null&&!compListaAsociados.getAsociados().isEmpty())
            for(CompartePadreVO comparte:compListaAsociados.getAsociados()){
                if(comparte.getMsisdn().equals(padreVO.getMsisdn())) {
                    // Slots 0 to 3 take WALLETS[3], [0], [2], [1] in turn; the subtraction below
                    // uses the same mapping so each slot stays paired.
                    buckets[0] = ComparteTask.getAmountWallet(comparte, ComparteTask.WALLETS[3]);
                    buckets[1] = ComparteTask.getAmountWallet(comparte, ComparteTask.WALLETS[0]);
                    buckets[2] = ComparteTask.getAmountWallet(comparte, ComparteTask.WALLETS[2]);
                    buckets[3] = ComparteTask.getAmountWallet(comparte, ComparteTask.WALLETS[1]);

                    // descuenta lo asignado a los demás asociados del padre
                    if (comparte.getHijos() != null && !comparte.getHijos().isEmpty()) {
                        // The loop variable shadows the field hijo, which is why the current row
                        // is held as hijoActual for the comparison.
                        for (ComparteHijoVO hijo : comparte.getHijos()) {
                            if(!hijo.getMsisdn().equals(hijoActual.getMsisdn())) {
                                buckets[0] -= ComparteTask.getAmountWallet(hijo, ComparteTask.WALLETS[3]);
                                buckets[1] -= ComparteTask.getAmountWallet(hijo, ComparteTask.WALLETS[0]);
                                buckets[2] -= ComparteTask.getAmountWallet(hijo, ComparteTask.WALLETS[2]);
                                buckets[3] -= ComparteTask.getAmountWallet(hijo, ComparteTask.WALLETS[1]);
                            }
                            // Called inside the loop with the same array, so after the last child
                            // the cache holds the fully reduced values.
                            EcommerceCache.getInstance().setBuckets(buckets);
                        }
                    }
                }
            }
    }
}
