/*
 * Lets the customer switch to another plan. onCreate shows the customer's number and current plan,
 * then requests the plan catalog for the number, service class and carrier id. A successful,
 * non-empty catalog builds CambioPlanRvAdapter in the RecyclerView and shows the change button.
 * Pressing the button needs a plan selected in the adapter, then opens IngresaPassDialog. Its
 * confirmation reaches passConfirmado, which sends the plan id, cost and password, and cambioPlan
 * reports the outcome. adapter is only set by a successful, non-empty catalog response, and
 * cambiarPlan and passConfirmado both read it.
 */
package com.att.miatt.Modulos.mCambioPlan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.miatt.Componentes.cAlertas.IngresaPassDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.AlgoritmoAes;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.rojo.CambioPlanVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.cambioPlan.WScambioPlan;
import com.att.miatt.ws.wsIusacell.cambioPlan.WSgetCatalogoCambioPlan;

import java.util.ArrayList;

public class CambioPlanActivity extends AppCompatActivity implements   WSgetCatalogoCambioPlan.WSgetCatalogoCambioPlanInterface, WScambioPlan.WScambioPlanInterface,
        IngresaPassDialog.IngresaPassDialogInterface {

    /**
     * A single progress dialog covers both the catalog request and the plan-change request.
     */
    SimpleProgress progressDlg = null;
    IngresaPassDialog passDlg = null;
    CambioPlanRvAdapter adapter;
    AttButton btnCambiar;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambio_plan);
        progressDlg = new SimpleProgress(this);

       btnCambiar = findViewById(R.id.btnCambiar);
       btnCambiar.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                cambiarPlan();
           }
       });

        AttTextView tvNumero = (AttTextView) findViewById(R.id.tvNumero);
        tvNumero.setText(EcommerceCache.getInstance().getCustomer().getUser());
        AttTextView tvPlan = (AttTextView) findViewById(R.id.tvPlan);
        tvPlan.setText(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosPlan().getNombreCortoPlan());

        progressDlg.show();
        // The carrier id is turned into a string by concatenation with an empty string before it
        // is sent.
        new WSgetCatalogoCambioPlan(this,
                EcommerceCache.getInstance().getCustomer().getUser(),
                EcommerceCache.getInstance().getCustomer().getSerivieClass(),
                "" + EcommerceCache.getInstance().getCustomer().getCarrierId(),
                this).requestGetCatalogoCambioPlan();
    }

    /**
     * Without a selection the user only gets a warning and the screen stays open; with one, the
     * password dialog follows.
     */
    void cambiarPlan(){
       if(adapter.getPlanSeleccionado() == null){
           SimpleDialog dlg = new SimpleDialog(this,"Debe seleccionar un plan", false, false);
           dlg.show();
       }else{
            passDlg = new IngresaPassDialog(this, this);
            passDlg.show();
       }
    }



    @Override
    public void passConfirmado(String password) {
       progressDlg.show();

       // A failure to construct AlgoritmoAes is only logged and does not stop the change request
       // below.
       try{
           new AlgoritmoAes();
       }catch(Exception e){
           Utils.AttLOG(e);
       }
        // The plan and cost are read from the adapter's selection at the moment the password is
        // confirmed.
        new WScambioPlan(this, EcommerceCache.getInstance().getCustomer().getUser(),
                adapter.getPlanSeleccionado().getIdPlan(),adapter.getPlanSeleccionado().getCosto(),password,this).requestcambioPlan();
    }

    @Override
    public void getCatalogoCambioPlan(ArrayList<CambioPlanVO> catalogoPlanes, boolean status, String msgError) {
       if(status){
           // A null or empty catalog hides the list and the button and shows the "not available"
           // text, but leaves the screen open.
           if(catalogoPlanes != null && catalogoPlanes.size() >0){
               RecyclerView rcyvPlanes = (RecyclerView) findViewById(R.id.rcyvPlanes);
               RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
               adapter = new CambioPlanRvAdapter(catalogoPlanes);
               rcyvPlanes.setLayoutManager(layoutManager);
               rcyvPlanes.setAdapter(adapter);
               findViewById(R.id.tvNoDisponilbe).setVisibility(View.GONE);
               findViewById(R.id.lyContainerPlanes).setVisibility(View.VISIBLE);
               btnCambiar.setVisibility(View.VISIBLE);
           }else{
               findViewById(R.id.tvNoDisponilbe).setVisibility(View.VISIBLE);
               findViewById(R.id.lyContainerPlanes).setVisibility(View.INVISIBLE);
               btnCambiar.setVisibility(View.INVISIBLE);
           }
       }else{
           // A failed catalog request leaves nothing to choose from, so dismissing the error
           // closes the screen.
           SimpleDialog dlg = new SimpleDialog(this,msgError, false, true);
           dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
               @Override
               public void onDismiss(DialogInterface dialog) {
                   finish();
               }
           });
           dlg.show();
       }
       // The isShowing check lets this run safely even if the progress dialog is already gone.
       if(progressDlg.isShowing())
           progressDlg.dismiss();
    }

    @Override
    public void cambioPlan(Boolean compromiso, boolean status, String msgError) {

      // Only a successful change with compromiso set closes the screen when its dialog is
      // dismissed; the other outcomes leave the user on the list.
      if(status){
          if(compromiso){
              SimpleDialog dlg = new SimpleDialog(this, msgError, true, false);
              dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                      finish();
                  }
              });
              dlg.show();
          }else{
              SimpleDialog dlg = new SimpleDialog(this, msgError, false, true);
              dlg.show();
          }
      }else {
          SimpleDialog dlg = new SimpleDialog(this, msgError, false, true);
          dlg.show();
      }

        if(progressDlg.isShowing())
            progressDlg.dismiss();
    }
}
