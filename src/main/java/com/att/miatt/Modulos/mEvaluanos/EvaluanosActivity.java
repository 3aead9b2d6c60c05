/*
 * First screen of the feedback flow: the user picks a service from a collapsible list of cached
 * subcategories, then touches a star on AttRatingBar. A star touch is accepted only after a list
 * item has been clicked. It then packs the login id, category, navigation id and chosen
 * subcategory into a SugerenciasVO and starts ComentariosEvaClass with that VO and a star text.
 * onCreate also records a navigation event for the suggestions screen. In the Controllable
 * callbacks, action 2 opens the ticket screen; other actions show a success dialog that finishes
 * the activity when dismissed.
 */
package com.att.miatt.Modulos.mEvaluanos;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterEvaluanos.AdapterEvaluanos;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cRatingBar.AttRatingBar;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.VO.naranja.CsqSubcategoryVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.SugerenciasVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;

import java.util.List;

public class EvaluanosActivity extends MiAttActivity implements Controllable, AdapterView.OnItemSelectedListener, AttRatingBar.AttRatingBarTouchEvents {

    AttRatingBar rBarEvaluanos;
    /**
     * Subcategory id sent with the feedback. It is preset to the first item's id when the list
     * loads and is replaced by the id of each clicked or selected item.
     */
    long subcategory=0;
    int rating=0;
    AdapterEvaluanos adapter;
    ListView combo;
    Context contexto;
    TextView txtEvaluanosDescripcion2, lblMensaje;
    /**
     * Set only by a click on the list, not by the preset in llenarCategorias, so star touches are
     * refused until the user has actually chosen a service.
     */
    boolean serviceIsSelected = false;

    // Override Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluanos);
        contexto = this;
        txtEvaluanosDescripcion2 = (TextView) findViewById(R.id.txtEvaluanosDescripcion2);
        rBarEvaluanos = (AttRatingBar) findViewById(R.id.rBarEvaluanos);
        rBarEvaluanos.setSender(this);
        combo = (ListView)findViewById(R.id.spinner_combo_formas);
        lblMensaje = (TextView)findViewById(R.id.lbl_mensaje);
        lblMensaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label works as a toggle that shows or hides the list.
                if(combo.getVisibility()==View.GONE)
                    combo.setVisibility(View.VISIBLE);
                else {
                    combo.setVisibility(View.GONE);
                }
            }
        });
        combo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int posicion, long id) {

                // For a ListView the id is the adapter's getItemId(posicion), so subcategory holds
                // whatever id AdapterEvaluanos gives that row.
                subcategory = id;
                // Replaces the prompt with the chosen description and collapses the list, so the
                // label now shows the current choice.
                lblMensaje.setText("" + adapter.getItem(posicion).getSubcategoryDesc());
                lblMensaje.setTextColor(contexto.getResources().getColor(R.color.attAzul));
                combo.setVisibility(View.GONE);
                serviceIsSelected = true;
            }
        });
        ajustarVistas();
        // If the cache holds no list, a notice is shown instead. No item can then be clicked, so
        // every star touch is refused.
        llenarCategorias(EcommerceCache.getInstance().getLstCsqSubcategoryVO());
        // Registro de navegacion del buzon de sugerencias
        new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), NavigationVO.Buzon_Sugerencias, NavigationVO.DEFAULT_ORDERID, NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_BUZON_SUGERENCIAS));
    }

    @Override
    public void finishCurrentActivity(Bundle b, int action) {
        // Action 2 opens the ticket screen; any other action shows the success dialog.
        if(2 == action) {
            Intent intent = new Intent(this, TicketEvaluanosActivity.class);
            startActivity(intent);
        }
        else {
            SimpleDialog dialog;
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                dialog = new SimpleDialog(this, getControl(), "Se ha enviado exitosamente tu ticket", true, false);
            } else {
                dialog = new SimpleDialog(this, getControl(), "Se ha enviado exitosamente tu ticket", true, false);
            }
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((Activity)contexto).finish();
                }
            });
        }
    }

    @Override
    public void showError(EcommerceException e) {
        SimpleDialog popupdialog;
        popupdialog = new SimpleDialog(this, e.getMensajeUsuario(), false, true);
        popupdialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selection events also overwrite subcategory, but they do not set serviceIsSelected.
        subcategory = id;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void AttRatingBarTouchedStar(int _rating) {
        // Without a clicked service, the bar is cleared and the user is asked to choose one. With
        // one, the touched value (for example 4) becomes rating and the comment screen opens.
        if(serviceIsSelected){
            rating = _rating;
            sugerencias();
        }else{
            rBarEvaluanos.showEmptyRatingBar();
            new SimpleDialog(EvaluanosActivity.this, "Elige el servicio a evaluar", false, false).show();
        }
    }

    @Override
    public void actionResponseDialog(boolean continuar, Bundle resultbdl) {

    }

    @Override
    public void launchNextActivity(Intent i, Bundle b, int action) {

    }

    // Methods
    private void sugerencias() {
        // Variables
        String nivelStrellas = "Estrellas:" + rating;
        // Creando objeto
        SugerenciasVO sugerenciasVO = new SugerenciasVO();
        // Each accepted touch builds a new VO; its message is filled in later on the comment
        // screen.
        sugerenciasVO.setLoginId(EcommerceCache.getInstance().getLoginID());
        sugerenciasVO.setCategory(EcommerceConstants.RESPONSE_CSQ_CATEGORIES_DESC);
        // Same navigation id that onCreate records for this screen.
        sugerenciasVO.setNavigationId(NavigationVO.Buzon_Sugerencias);
        // Uses the last clicked or selected id, which after loading is at least the first item's
        // id.
        sugerenciasVO.setSubcategoryId(this.subcategory);
        // Enviar putExtra
        Intent intent = new Intent(contexto, ComentariosEvaClass.class);
        // These keys must match the ones read in ComentariosEvaClass.onCreate. The star text reads
        // "Estrellas:3" for three stars.
        intent.putExtra("sugerenciasVO", sugerenciasVO);
        intent.putExtra("nivelStrellas", nivelStrellas);
        // Ejecutar activity
        contexto.startActivity(intent);
    }
    // Ajustar vistas
    private void ajustarVistas(){
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtEvaluanosDescripcion1), contexto);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtEvaluanosDescripcion2), contexto);
    }

    /**
     * A null list leads to a dialog and leaves adapter unset.
     */
    private void llenarCategorias(List<CsqSubcategoryVO>  lstEvaluanos) {
        if (lstEvaluanos != null) {
            adapter = new AdapterEvaluanos(contexto, R.layout.adapter_b_mi_factura, lstEvaluanos);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            combo.setAdapter(adapter);
            combo.setOnItemSelectedListener(this);
            lblMensaje.setText("Elige el servicio a evaluar");
            lblMensaje.setTextColor(contexto.getResources().getColor(R.color.attAzul));
            // Sets the first row's id as the default subcategory before any choice is made.
            subcategory = adapter.getItemId(0);
        }
        else{
            new SimpleDialog(EvaluanosActivity.this, getControl(), "No hay categorias disponibles", false, false).show();
        }
    }

    /**
     * Returns this activity itself for use as the Controllable of the dialogs.
     */
    public Controllable getControl() {
        return this;
    }

}// Fin activity
