/*
 * Runs as a standalone screen that asks for the Master PIN (or PIN under AMDOCS branding) and acts
 * on the outcome according to the pantalla extra it was started with. onCreate sets up the field,
 * header and buttons, and valideteMasterPin sends a non-blank PIN to one of two validation
 * services. Their callbacks pass completed calls to masterPinValido. Only a verified PIN with
 * pantalla "misLineas" moves on, to ActivityCuentaMisLineasNaranja. A forgotten PIN launches the
 * security-question task, and the paperless response closes the screen whatever its result.
 */
package com.att.miatt.Modulos.mCuenta.mMasterPin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mCuenta.mLineas.ActivityCuentaMisLineasNaranja;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AddRemovePaperlessVO;
import com.att.miatt.VO.naranja.QuestionVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.MasterPinTask;
import com.att.miatt.ws.wsAMDOCS.WSaddRemovePaperless;
import com.att.miatt.ws.wsAMDOCS.WSvalidateMasterPinWithoutLockMobileAMDOCS;
import com.att.miatt.ws.wsNextel.WSrecoverMasterPINMobile;
import com.att.miatt.ws.wsNextel.WSvalidateMasterPinWithLockMobile;

public class ValidarMasterPinActivity extends MiAttActivity implements
        WSaddRemovePaperless.AddRemovePaperlessInterface,
        WSvalidateMasterPinWithLockMobile.WSvalidateMasterPinWithLockMobileInterface
        ,WSrecoverMasterPINMobile.WSrecoverMasterPINMobileInterface,
        WSvalidateMasterPinWithoutLockMobileAMDOCS.ValidateMasterPinWithoutLockMobileAMDOCSInterface {

    AttButton  btnConfirmar;
    SimpleProgress progressDlg;
    TextWatcher watcher;
    AttEditText tv_hint_mp;
    AttEditText etxt_master_pin;
    ImageView iv_clear;
    String  opcion;
    String pantalla="";
    int maxLength=6;
    Context contexto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_att_confirmar_pago);
        contexto = this;
        btnConfirmar = (AttButton)findViewById(R.id.btn_confirmar_pago);
        watcher =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()==0){
                    btnConfirmar.setActivo(false);
                }else{
                    btnConfirmar.setActivo(true);
                }
            }
        };

        tv_hint_mp = (AttEditText) findViewById(R.id.tv_hint_mp);
        // Keeps the confirm button enabled only while the field is non-empty. A field of spaces
        // still enables it, and valideteMasterPin catches that case with its trimmed check.
        tv_hint_mp.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
                if(s.length()==0){
                    btnConfirmar.setActivo(false);
                }else{
                    btnConfirmar.setActivo(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_clear = (ImageView)findViewById(R.id.iv_clear);

        showHintMasterPin();

        SimpleHeader header = (SimpleHeader) findViewById(R.id.pleca);
        progressDlg = new SimpleProgress(this);

        // AMDOCS accounts accept a longer PIN
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
            // Only AMDOCS branding gets an input filter from this code, capping entry at 10
            // characters.
            maxLength=10;
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            tv_hint_mp.setFilters(FilterArray);
        }

        // pantalla stays "" when no extras are passed, which triggers the close further down.
        if(getIntent().getExtras()!=null){
            pantalla = getIntent().getExtras().getString( "pantalla" );
        }

        // EcommerceConstants.PAGAR_SERVICIO is a shared static flag. It is cleared here, so it
        // affects only the one screen that reads it. Any of the listed pantalla values also sets
        // the PIN title, chosen by the customer's carrier id.
        if( EcommerceConstants.PAGAR_SERVICIO || pantalla.equals( "Comparte" ) || pantalla.equals( "miPlan" ) || pantalla.equals( "misLineas") ) {
            EcommerceConstants.PAGAR_SERVICIO=false;
            if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                header.setTitulo("PIN");
            } else {
                header.setTitulo("MASTER PIN");
            }
        }

        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valideteMasterPin();
            }
        });

        // Runs after the title block above, so this paperless title replaces any PIN title for
        // that pantalla.
        if(pantalla.equals( "MisFacturasNaranjaActivity")) {
            header.setTitulo("ACTIVAR PAPERLESS");
        }

        // finish() only schedules the close. The rest of onCreate still runs, so every later step
        // here must tolerate an empty pantalla.
        if(pantalla.length()==0){
            Utils.AttLOG("ERROR", "pantalla no agregada a los extras");
            finish();
        }

        // The hint follows the carrier id, while the prompt texts below follow the branding id;
        // when both match AMDOCS, both blocks set the same "Pin" hint.
        if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
            tv_hint_mp.setHint("Pin");

        }

        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
            AttTextView view=(AttTextView) findViewById(R.id.iniciar_sesion);
            view.setText("Ingresa tu Pin para continuar");

            view= (AttTextView)findViewById(R.id.recupera_mp);
            view.setText("¿No recuerdas tu Pin?");

            tv_hint_mp.setHint("Pin");


        }

        findViewById(R.id.recupera_mp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passCode(v);
            }
        });
    }

    /**
     * A blank or all-space PIN only shows a prompt. A request is made only when the customer's
     * carrier id is NEXTEL or AMDOCS; for any other carrier the tap does nothing and no progress
     * indicator appears. The service is then picked by branding id, and the PIN is sent trimmed,
     * so " 1234 " is checked as "1234".
     */
    private void valideteMasterPin() {
       String strMasterPin= tv_hint_mp.getText().toString();

        if(strMasterPin.trim().length()== 0){
            SimpleDialog dialog;

            if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                dialog = new SimpleDialog( this, "Ingresa tu PIN", false, false );
            }else{
                dialog = new SimpleDialog( this, "Ingresa tu Master PIN", false, false );
            }

            if(pantalla.equals( "MisFacturasNaranjaActivity")){

            }
            dialog.show();
            return;
        }
        if(strMasterPin.trim().length()> 0 && (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) ){

            String json= "{\"customerId\":\""+EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId()+
                    "\",\"master\":\""+strMasterPin+
                    "\",\"dn\":\""+EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid()+"\"}";
            progressDlg.show();
            if(EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.AMDOCS ) {
                WSvalidateMasterPinWithoutLockMobileAMDOCS wsvalidateMasterPinWithoutLockMobileAMDOCS = new WSvalidateMasterPinWithoutLockMobileAMDOCS(this, this);
                wsvalidateMasterPinWithoutLockMobileAMDOCS.requestValidateMasterPinWithoutLockMobileAMDOCS(strMasterPin.trim());
            }else {
                WSvalidateMasterPinWithLockMobile wsvalidateMasterPin = new WSvalidateMasterPinWithLockMobile( this,
                        EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString(),
                        strMasterPin.trim(), EcommerceCache.getInstance().getCustomer().getUser(), this);
                wsvalidateMasterPin.requestvalidateMasterPinWithLockMobileInterface();
            }
        }
    }


    /**
     * Closes the progress indicator first. On a valid PIN, only the "misLineas" flow moves on: it
     * passes the same extra along and finishes this screen, while other pantalla values stay here
     * with no further action. A rejected PIN shows a branding-specific message and clears the
     * field for a retry.
     */
    void masterPinValido(boolean valido){
        progressDlg.dismiss();
                if(valido){
                    if( pantalla.equals( "misLineas") ) {
                        Intent i = new Intent( this, ActivityCuentaMisLineasNaranja.class );
                        i.putExtra( "pantalla", "misLineas" );
                        startActivity( i );
                        overridePendingTransition( R.anim.enter, R.anim.exit );
                        finish();
                    }
                }else{
                    SimpleDialog dialog;
                    if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
                        dialog = new SimpleDialog(this, "PIN incorrecto", false, true);
                    }else
                    {
                         dialog = new SimpleDialog(this, "Master PIN incorrecto", false, true);
                    }
                    dialog.show();
                    tv_hint_mp.setText("");
                }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Callback for WSaddRemovePaperless. Success closes the screen at once; failure shows the
     * service message and closes once that message is dismissed, so the screen ends either way.
     */
    @Override
    public void addRemovePaperlessResponse(boolean boolResult, AddRemovePaperlessVO addRemovePaperlessVO, String errorMessage) {
        progressDlg.dismiss();

        if(boolResult){
               finish();
        }else{
            SimpleDialog dialog =new SimpleDialog( this, errorMessage, false, true );
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }


    /**
     * Starts MasterPinTask in GET_QUESTIONS mode, asking for three security questions for the
     * cached customer code; exceptions are only logged. Unlike the dialog version, this screen
     * stays open and only the transition animation is set.
     */
    void passCode(View view){

        try {
            EcommerceCache.getInstance().getCustomer();

            QuestionVO questionVO = new QuestionVO();

            questionVO.setNumberOfQuestions(3L);
            questionVO.setCustCode(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());

            new MasterPinTask( this, null, MasterPinTask.GET_QUESTIONS).execute(questionVO);




        } catch (Exception e) {

            Utils.AttLOG( getClass().getSimpleName(), e.getMessage());

        }
        overridePendingTransition( R.anim.enter, R.anim.exit );

    }

    /**
     * Calls finish() after the default back handling; onPause then applies the back transition
     * because the activity is finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Uses the back-style animation only when the activity is closing, not when another screen
        // merely covers it.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

    /**
     * Only logs the error message; no change to the screen follows.
     */
    @Override
    public void recoverMasterPINMobileResponse(String soapResult, boolean success, String errorMessage) {
        Utils.AttLOG("MasterPIN:",errorMessage);
    }

    /**
     * success marks a completed call and ok the verdict. A failed call shows the service's message
     * and keeps the typed PIN.
     */
    @Override
    public void validateMasterPinWithLockMobileResponse(String resultado,boolean success, Boolean ok) {

        if(success){
            masterPinValido( ok );
        }else{
            SimpleDialog dialog = new SimpleDialog( this, resultado, false, true );
            dialog.show();
            progressDlg.dismiss();
        }
    }

    /**
     * Same pattern for the AMDOCS service: boolEjecucion is call completion and boolPinValidate is
     * the verdict.
     */
    @Override
    public void validateMasterPinWithoutLockMobileAMDOCSResponse(boolean boolEjecucion, boolean boolPinValidate, String errorMessage) {
        if(boolEjecucion){
           masterPinValido(boolPinValidate);
        }else{
            SimpleDialog dialog = new SimpleDialog( this, errorMessage, false, true );
            dialog.show();
            progressDlg.dismiss();
        }
    }


    private void showHintMasterPin() {
    }

    private void hideHintMasterPin() {
    }
}
