/*
 * Shows a shared-plan line held in EcommerceCache in three parts: a pager of parent numbers with
 * dot indicators, a list of children already associated with the selected parent, and a list of
 * children that can still be added. onCreate binds the views, and vistaGeneral wires the add
 * button, then runs vistaPadre, vistaHijos and vistaSociados in that order, so the pager has its
 * adapter before the other two read its current item. Each of those reads the line from the cache
 * and writes back derived data: the children lists, the suspended flag and the composite
 * association, which the adapters and ComparteTask then read. Page changes rerun the child and
 * associate views. confiramacionCompartir builds the association to add and starts the task, whose
 * outcome comes back through the Controllable callbacks.
 */
package com.att.miatt.Modulos.mComparte;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.att.miatt.Adapters.AdapterFragmentComparteUsuarios.ComparteUsuariosPagerAdapter;
import com.att.miatt.Adapters.AdaptersComparte.AdapterComparte;
import com.att.miatt.Adapters.AdaptersComparte.AdpaterComparteAsociados;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ComparteCompuestoAsociadoVO;
import com.att.miatt.VO.naranja.ComparteHijoVO;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.VO.naranja.CompartePadreVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.ComparteTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Controllable so ComparteTask can report back to this activity; getControl hands out
 * this same instance through the stored context.
 */
public class ComparteUsuariosActivity extends FragmentActivity implements Controllable {
    /** Panel en el que se muestra el padre de la linea */
    ViewPager vpPager;
    /** adaptador del padre*/
    ComparteUsuariosPagerAdapter adapterViewPager;
    /** adaptador de la lista de hijos*/
    AdapterComparte adapter = null;
    /** Lista de hijos*/
    ListView listaUsuarios;
    /** Total de paginas dentro del contenedor*/
    int totalPager;
    /**Contenedor de indicadores del paginador*/
    LinearLayout linearindicator;
    /**Lista de asociados a comparte*/
    ListView ltAsociados;
    /** Linear de seleccion de hijos a compartir*/
    LinearLayout lyselectorComparte;
    /** Defecto Wrap*/
    LinearLayout.LayoutParams layoutPara;
    /** Linear de seleccion de usuarios a compartir*/
    LinearLayout btnAgregarNum;
    /** Contenedor de la vista en la se muestran los asociados*/
    LinearLayout lyVistaAsociados;
    /** contexto*/
    Context contexto;
    /** dialogo*/
    SimpleDialog dlg;
    /** Texto que se muestra si no hay datos*/
    TextView asociadosNoData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before vistaPadre counts the pages, which sets how many dots the indicator row
        // gets.
        totalPager = 0;
        setContentView(R.layout.activity_att_comparte_usuarios);
        asociadosNoData = (TextView) findViewById(R.id.asociados_no_data);
        // lyselectorComparte and btnAgregarNum are bound to the same view id, so hiding the
        // selector in vistaHijos also hides the add button.
        lyselectorComparte = (LinearLayout) findViewById(R.id.lyComparteAdapterDN);
        lyVistaAsociados = (LinearLayout) findViewById(R.id.lyVistaAsociados);
        btnAgregarNum = (LinearLayout) findViewById(R.id.lyComparteAdapterDN);
        ltAsociados = (ListView) findViewById(R.id.listView_usuariosAsociados);
        listaUsuarios = (ListView) findViewById(R.id.listView_usuarios);
        vpPager = (ViewPager) findViewById(R.id.vpPager);
        linearindicator = (LinearLayout) findViewById(R.id.indicator);
        contexto = this;
        // Wrap-content params that vistaSociados applies to the associates container when it has
        // children to show.
        layoutPara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        vistaGeneral();
    }

    /** Metodo en el que se llama la funciones donde se cargan los datos*/
    private void vistaGeneral(){
        // A one-element array lets the anonymous listener change the toggle state; false means the
        // associates view is showing, true means the addable-children list is showing.
        final boolean[]activado = {false};
        btnAgregarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activado[0]) {
                    activado[0] = true;
                    btnAgregarNum.setBackgroundResource(R.drawable.dlg_btn_x);
                    lyVistaAsociados.setVisibility(View.GONE);
                    listaUsuarios.setVisibility(View.VISIBLE);
                    // The adapter is built from the cached list only when none exists yet; later
                    // opens keep the adapter that vistaSociados or an earlier click left.
                    if(adapter == null ){
                        adapterHijos(EcommerceCache.getInstance().getListaHijos());
                    }
                }else{
                    activado[0] = false;
                    btnAgregarNum.setBackgroundResource(R.drawable.plus5);
                    lyVistaAsociados.setVisibility(View.VISIBLE);
                    // Rerunning vistaSociados refreshes the associates for the current parent and
                    // may replace the children adapter with a newly filtered list.
                    vistaSociados();
                }

            }
        });
        // vistaPadre must run first because the other two read vpPager.getCurrentItem, and
        // vistaHijos fills the cached list that the add button reads on its first open.
        vistaPadre();
        vistaHijos();
        vistaSociados();
    }

    /** Metodo donde se cargan los datos del adaptador con los datos de la lista de asociados*/
    private void vistaSociados(){
        asociadosNoData.setVisibility(View.VISIBLE);
        final ComparteLineaVO linea = EcommerceCache.getInstance().getComparteNextel();
        List<ComparteHijoVO> hijosAsociados = new ArrayList<>();
        // Falls back to page 0 if reading the pager throws; the index must exist in the line's
        // parent list, or List.get throws.
        Integer posicion = 0;
        try{ posicion = vpPager.getCurrentItem(); }catch (Exception e){}
        CompartePadreVO padre =linea.getPadres().get(posicion);
        ComparteCompuestoAsociadoVO asociado = new ComparteCompuestoAsociadoVO();
        asociado.setPadreAsociado(padre);
        asociado.setListaAsociados(hijosAsociados);

        // The composite is cached with a new empty list before the search, so the cached
        // association points to the selected parent even when no associated children are found.
        EcommerceCache.getInstance().setSociedad(asociado);

        // Takes the children of the first associate whose number equals the selected parent's and
        // whose child list is not empty; break leaves only the inner loop, so every outer pass
        // finds that same entry.
        if (linea.getAsociados() !=null && !linea.getAsociados().isEmpty()){
            for (CompartePadreVO as : linea.getAsociados()){
                for (CompartePadreVO asociados : linea.getAsociados()){
                    if (asociados.getMsisdn().equals(padre.getMsisdn())
                            && asociados.getHijos() != null && !asociados.getHijos().isEmpty()){
                        if (asociados.getHijos() != null && !asociados.getHijos().isEmpty() ){
                            hijosAsociados = asociados.getHijos();
                            break;
                        }
                    }
                }


            }
        }

        // An empty result hides the container and leaves the children adapter and the cached
        // associate list as they were.
        if (hijosAsociados.isEmpty()){
            asociadosNoData.setVisibility(View.VISIBLE);//Texto que se muestra si no hay datos
            lyVistaAsociados.setVisibility(View.GONE);//Contenedor de los datos de asociados
        }else{
            asociadosNoData.setVisibility(View.GONE);//Texto que se muestra si no hay datos
            lyVistaAsociados.setVisibility(View.VISIBLE);//Contenedor de los datos de asociados
            lyVistaAsociados.setLayoutParams(layoutPara);
            // The associate list is cached before its adapter is built.
            EcommerceCache.getInstance().setListaAsociados(hijosAsociados);
            adapterAsociados(hijosAsociados);

            // Builds the children that can still be added. For every parent that matches an
            // associate, each line child missing from that associate's children is collected.
            // Example: line children A, B, C and a matching associate with child B give A, C. All
            // parents are scanned, not only the selected one.
            List<ComparteHijoVO> list = new ArrayList<>();
            List<ComparteHijoVO> hijosPadreSeleccionado = new ArrayList<>();
            hijosPadreSeleccionado = linea.getHijos();//Lista de hijos de la linea

            for(CompartePadreVO pad : linea.getPadres()){
                if (linea.getAsociados() != null){
                    for (int i = 0; i < linea.getAsociados().size(); i++){
                        CompartePadreVO asociadosActual = linea.getAsociados().get(i);//Obtenemos cada uno de los asociados de la linea
                        if (pad.getMsisdn().equals(asociadosActual.getMsisdn())){
                            for(ComparteHijoVO hijo : linea.getHijos()){
                                boolean encontrado = false;
                                for(int j =0; j<asociadosActual.getHijos().size(); j++){//Recorremos cada uno de los hijos de esa lista
                                    if (hijo.getMsisdn().equals(asociadosActual.getHijos().get(j).getMsisdn())){
                                        encontrado = true;
                                        break;
                                    }
                                }
                                if (!encontrado){
                                    list.add(hijo);//no encontró un duplicado en esa lista la regresamos en esta lista
                                }
                            }

                        }
                    }
                }
            }
            // Replaces the children adapter, so the add list now shows this filtered list rather
            // than the one vistaHijos cached.
            adapterHijos(list);

        }

    }

    /** Metodo donde se le pasan datos al adaptador de las pantallas de compartir*/
    private void adapterAsociados(List<ComparteHijoVO> hijosAsociados){
        // Refreshes the suspended flag in the cache for the current parent before the associates
        // adapter is created.
        suspendido();
        ltAsociados.setAdapter(new AdpaterComparteAsociados(contexto,R.layout.ingresa_pass_dlg_layout,hijosAsociados));
        ltAsociados.deferNotifyDataSetChanged();
    }

    /**Metodo en el que se recorre el bucle para agregar la lista a hijos a la linea a compartir*/
    private void vistaHijos(){
        ComparteTask comparteTask = new ComparteTask(contexto, null, 0);
        ComparteLineaVO linea = EcommerceCache.getInstance().getComparteNextel();
        List<ComparteHijoVO> list = new ArrayList<>();
        Integer posicion = 0;
        try{
            posicion = vpPager.getCurrentItem();
        }catch (Exception e){}
        // The same page-to-parent lookup as vistaSociados, so both work on the parent currently
        // shown in the pager.
        CompartePadreVO padre = linea.getPadres().get(posicion);

        // A parent with getPending equal to Y, status s and getAddedInCurrentBC equal to Y gets no
        // addable children, so the list stays empty and the selector is hidden.
        if (padre.getPending().equals("Y") && padre.getStatus().equals("s") && padre.getAddedInCurrentBC().equals("Y")){

        }else if (linea.getHijos() != null && !linea.getHijos().isEmpty()){
            // Keeps each line child whose number appears in no associate's child list, checking
            // across all associates. Example: line children A, B and an associate holding B leave
            // A.
            for (ComparteHijoVO ch: linea.getHijos() ) {
                boolean existeAsociado = false;
                if (linea.getAsociados() != null && !linea.getAsociados().isEmpty()){
                    for (CompartePadreVO cp : linea.getAsociados()){
                        if (cp.getHijos() != null && !cp.getHijos().isEmpty() ){
                            for (ComparteHijoVO cph : cp.getHijos()){
                                if (cph.getMsisdn().equals(ch.getMsisdn())){
                                    existeAsociado = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!existeAsociado) {
                    list.add(ch);
                }
            }

        }

        // When nothing can be added, the cached children list is left as it was rather than
        // cleared.
        if (list.isEmpty()){
            lyselectorComparte.setVisibility(View.GONE);//Linear que se muestra si se va agregar mas hijos
        }else{
            EcommerceCache.getInstance().setListaHijos(list);
        }

    }

    /**Metodo que agrega las listas de hijos que se pueden compartir*/
    private void adapterHijos(List<ComparteHijoVO> list){
        // On null, a message is shown and performClick runs the add-button listener again, which
        // switches the screen back to the associates view.
        if (list != null) {
            adapter = new AdapterComparte(contexto, R.layout.adapter_b_mi_factura, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            listaUsuarios.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            new SimpleDialog(contexto, "No hay números para agregrar disponibles",false, false).show();
            btnAgregarNum.performClick();

        }


    }

    /**Metodo en el que se crea una liga para agregar a hijo y mezclar con la linea que se cargo*/
    public void confiramacionCompartir(){
        // Shows the plus icon, the one the add-button listener uses for the associates state.
        btnAgregarNum.setBackgroundResource(R.drawable.plus5);
        ComparteLineaVO linea = EcommerceCache.getInstance().getComparteNextel();
        Integer posicion = 0;
        try{
            posicion = vpPager.getCurrentItem();
        }catch (Exception e){}
        CompartePadreVO compartePadre = linea.getPadres().get(posicion);
        ComparteCompuestoAsociadoVO asociado = new ComparteCompuestoAsociadoVO();
        asociado.setPadreAsociado(compartePadre);
        // The child list for the new association depends on the associates. A matching associate
        // with children gives those children plus the cached target child. A matching associate
        // without children gives a new list holding only the target, and a line with no associates
        // gives the same single-item list. Example: children B, C and target D give B, C, D. If
        // associates exist but none matches the parent, setListaAsociados is not called.
        List<CompartePadreVO> asociados = EcommerceCache.getInstance().getComparteNextel().getAsociados();
        List<ComparteHijoVO> listaHijos = null;
        if (asociados != null && !asociados.isEmpty()) {
            for (CompartePadreVO padres : asociados){
                if (compartePadre.getMsisdn().equals(padres.getMsisdn())){
                    listaHijos = padres.getHijos();
                    if (listaHijos != null) {
                        // Appends the cached target child to the matching associate's child list
                        // before it is stored as the new association.
                        listaHijos.add(EcommerceCache.getInstance().getHijoTarjet());
                        asociado.setListaAsociados(listaHijos);
                    }else{
                        listaHijos = new ArrayList<>();
                        listaHijos.add(EcommerceCache.getInstance().getHijoTarjet());
                        asociado.setListaAsociados(listaHijos);
                    }
                    break;
                }
            }

        }else{
            listaHijos = new ArrayList<>();
            listaHijos.add(EcommerceCache.getInstance().getHijoTarjet());
            asociado.setListaAsociados(listaHijos);
        }
        // The composite must be in the cache before the task runs.
        EcommerceCache.getInstance().setSociedad(asociado);
        // OPERATION_AGREGAR_ASOCIADO with this activity as the Controllable; results come back through
        // launchNextActivity and finishCurrentActivity.
        ComparteTask task = new ComparteTask(contexto, getControl(), ComparteTask.OPERATION_AGREGAR_ASOCIADO);
        task.execute();
    }

    /** Metodo en el que se carga el paginador y los datos de este*/
    private void vistaPadre(){
        adapterViewPager = new ComparteUsuariosPagerAdapter(getSupportFragmentManager());
        // One indicator dot per page; the first starts blue because page 0 is shown first.
        totalPager = adapterViewPager.getCount();

        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        para.setMargins(0, 1, 5, 0);
        for (int i=0; i<totalPager; i++){
            ImageView circulo = new ImageView(this);
            circulo.setImageResource(R.drawable.circulo_gris_pager);
            circulo.setLayoutParams(para);
            if (i == 0)
                circulo.setImageResource(R.drawable.circulo_azul);
            Utils.adjustView(circulo, 8, 8);
            linearindicator.addView(circulo);
        }

        vpPager.setAdapter(adapterViewPager);
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled is called repeatedly while a page is dragged or settling, so
                // vistaSociados reruns on each call and the selector is made visible again.
                vistaSociados();
                lyselectorComparte.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageSelected(int pos) {
                // Recolors every dot so only the one at the selected position is blue.
                int cantidad = linearindicator.getChildCount();
                for (int i=0; i<cantidad; i++){
                    if (i == pos) {
                        ImageView imageView = (ImageView) linearindicator.getChildAt(i);
                        imageView.setImageResource(R.drawable.circulo_azul);
                    }else{
                        ImageView imageView = (ImageView) linearindicator.getChildAt(i);
                        imageView.setImageResource(R.drawable.circulo_gris_pager);
                    }
                }
                // vistaHijos runs before vistaSociados, so the cached addable list is refreshed
                // for the new parent first.
                vistaHijos();
                vistaSociados();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public Controllable getControl() {
        // contexto is set to this in onCreate, so the cast returns this activity.
        return (Controllable) this.contexto;
    }

    @Override
    public void launchNextActivity(Intent newActivity, Bundle params, int resultCode) {
        // Only RESULT_OK is handled: a confirmation dialog is shown, and the activity finishes
        // when it is dismissed.
        if (resultCode == RESULT_OK) {
            String titleText = contexto.getString(R.string.str_tittle_registro_exitoso);
            String msgConfirmacion =  contexto.getString(R.string.title_activity_comparte_info_comparte)+" " +contexto.getString(R.string.title_activity_comparte_valida_datos_validacion_confirmacion);



            final SimpleDialog dialog = new SimpleDialog(this, msgConfirmacion, true, false);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.show();


        }
    }

    @Override
    public void finishCurrentActivity(Bundle params, int resultCode) {
        // On success the associates container is made visible again; other result codes change
        // nothing.
        if (resultCode == RESULT_OK){
            lyVistaAsociados.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(EcommerceException ecommerceException) {

    }

    @Override
    public void actionResponseDialog(boolean confirmationValue, Bundle params) {

        if (confirmationValue) {
            // SINGLE_TOP with CLEAR_TOP brings an existing home activity to the front and removes
            // the activities above it, instead of stacking a new instance.
            Intent intent = new Intent(getBaseContext(), MainHomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }

    public void suspendido(){
        ComparteLineaVO linea = EcommerceCache.getInstance().getComparteNextel();
        Integer posicion = 0;
        try{
            posicion = vpPager.getCurrentItem();
        }catch (Exception e){}
        // Only status s counts as suspended; the flag is written to the cache on every call, so it
        // is reset to false for other parents.
        CompartePadreVO compartePadre = linea.getPadres().get(posicion);
        boolean suspendido = false;
        if (compartePadre.getStatus().equals("s")){
            suspendido = true;
        }
        EcommerceCache.getInstance().setIsSuspendido(suspendido);
    }

    /** Metodo OnClick que muestra u oculta la lista de hijos*/
    public void showAsociados(View v){
        // Toggles the children list between GONE and VISIBLE; a list in the INVISIBLE state is
        // treated as visible and becomes GONE.
        if (listaUsuarios.getVisibility() == View.GONE){
            listaUsuarios.setVisibility(View.VISIBLE);
        }else{
            listaUsuarios.setVisibility(View.GONE);
        }
    }
}
