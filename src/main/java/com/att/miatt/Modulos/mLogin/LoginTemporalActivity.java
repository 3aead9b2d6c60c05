/*
 * Signs a user in with a temporary password sent to their phone number or, on the router path, to
 * an email address. The number comes from the launching intent and is locked; the password is
 * typed or filled in from an SMS caught by SmsRetriever, whose receiver reports here only between
 * onStart and onStop. On accept, the fields are checked and the branding in EcommerceCache picks
 * one of three web-service checks, each answering through this class's callbacks. Success stores a
 * LoginRecordVO in EcommerceCache and the number and password in Singleton, then opens
 * TerminosCondicionesActivity; the progress dialog shown on click is dismissed by whichever
 * callback ends the chain.
 */
package com.att.miatt.Modulos.mLogin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.MySMSBroadcastReceiver;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSconfirmPassword;
import com.att.miatt.ws.wsAMDOCS.WSsearchInfoUserLdapMobile;
import com.att.miatt.ws.wsAMDOCS.WSsearchInfoUserLdapMobileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSValidaPin;
import com.att.miatt.ws.wsNextel.WSvalidateLoginMobile;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * Implements every callback interface of the services it calls, so each request can take this
 * activity as its listener and the next step runs inside the matching callback.
 */
public class LoginTemporalActivity extends MiAttActivity
        implements WSValidaPin.WSValidaPinInterface
                            , WSconfirmPassword.confirmPasswordInterface
                            , WSsearchInfoUserLdapMobileAMDOCS.searchInfoUserLdapMobileAMDOCSInterface
                            , WSvalidateLoginMobile.validateLoginMobileInterface, WSsearchInfoUserLdapMobile.searchInfoUserLdapMobileInterface
                            , MySMSBroadcastReceiver.SmsListener {

    AttEditText et_dn;
    AttEditText et_pass;
    TextView iniciarSesion;
    TextView registrarse;
    TextView tv_codigo;
    /**
     * Set to this in onCreate so the anonymous listeners can reach the activity as a Context,
     * since inside them this refers to the listener.
     */
    Context contexto;
    /**
     * Holds this activity typed as the PIN callback for the same reason, so the click listener can
     * hand it to WSValidaPin.
     */
    WSValidaPin.WSValidaPinInterface valida;
    AttButton btnAceptar;
    /**
     * Shown when a request starts on accept; every failure branch and the final success step
     * dismiss it, so it stays up across chained requests such as login followed by the directory
     * lookup.
     */
    SimpleProgress progressDlg;
    /**
     * The first notice, saying where the temporary password went; revisarPINsms closes it if it is
     * still open when an SMS code arrives.
     */
    SimpleDialog smplDlg;
    boolean echizo = false;

    /**
     * Destination address for the router path; it stays empty when the intent has no extras, and
     * otherwise takes the email extra, which is null if that key is absent.
     */
    private String email = "";
    /**
     * True when the temporary password went by email for a router account; it changes the notice
     * text, the placeholder login record and the extra passed to the terms screen.
     */
    private boolean isRouter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_temporal);
        contexto = this;
        valida = this;
        // Without extras, dn stays null, isRouter false and email empty.
        Bundle extras = getIntent().getExtras();
        String dn = null;
        if (extras != null) {
            dn = extras.getString("dn");
            isRouter = extras.getBoolean("isRouter");
            email = extras.getString("email");
        }

        Utils.AttLOG(getClass().getSimpleName()," ******************************** AA **********************************");

        et_dn = (AttEditText) findViewById(R.id.et_dn);
        et_pass = (AttEditText) findViewById(R.id.et_pass);
        btnAceptar = (AttButton) findViewById(R.id.btn_entrar);
        iniciarSesion = (TextView) findViewById(R.id.iniciar_sesion);
        registrarse = (TextView) findViewById(R.id.registrarse);
        tv_codigo = (TextView) findViewById(R.id.tv_codigo);
        // Both watchers keep the accept button active only while the number passes isCellNumber
        // and the password is non-empty; each one reads the other field's current text.
        et_dn.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable s) {
                btnAceptar.setActivo(StringValidator.isCellNumber(s.toString()) && et_pass.getText()
                        .toString().length() > 0);
            }

            @Override
            public void onTextChanged(CharSequence s) {

            }
        });

        et_pass.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable s) {
                btnAceptar.setActivo(StringValidator.isCellNumber(et_dn.getText().toString()) && s.length() > 0);
            }

            @Override
            public void onTextChanged(CharSequence s) {

            }
        });


        // The number is fixed to the one the password was sent to, so only the password can be
        // edited.
        et_dn.setText(dn);
        et_dn.disable();

        progressDlg = new SimpleProgress(this);

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /** Revisar datos de la pantalla */
                if(validarCamposLogin()){
                    // With echizo set, the terms screen opens at once through isPinValid(true),
                    // and the branding request below is still sent.
                    if (echizo) {
                        isPinValid(true);
                    }
                    // The branding id in EcommerceCache decides which back end checks the
                    // temporary password; an id that matches none of the three leaves the click
                    // with no request and no progress dialog.
                    if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL){
                        progressDlg.show();
                        // The result comes back through isPinValid.
                        new WSValidaPin(contexto, valida).requestValidaPIN(et_dn.getText().toString(), et_pass.getText().toString());
                    }else if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
                        progressDlg.show();
                        // The result comes back through confirmPasswordResponse.
                        validarPassAMDOCS();
                    }else if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL){
                        // The result comes back through validateLoginMobileInterfaceResponse; on
                        // this branch the progress dialog is shown after the request starts.
                        validarPassNaranja();
                        progressDlg.show();
                    }
                }
            }
        });
        ajustarVistas();
        // Example: with isRouter false and a ten-digit dn, the notice ends with "al " and
        // Utils.formatDN of that number; with isRouter true it ends with "a " and the email.
        String destino = isRouter ? "a " + email : "al " + Utils.formatDN(dn);
        smplDlg = new SimpleDialog(this, "Se ha enviado una contrase\u00f1a temporal " + destino,true,false);
        smplDlg.show();

        // desactivar botón
        btnAceptar.setActivo(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity as the receiver's static listener; onStop clears it, so the
        // receiver has no listener while the screen is stopped. The retriever itself is started
        // again on every onStart.
        MySMSBroadcastReceiver.setmListener(this);
        Utils.AttLOG(getClass().getSimpleName()," ******************************** A **********************************");

        // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(this /* context */);
        // Starts SmsRetriever, which waits for a matching SMS message.
        Task<Void> task = client.startSmsRetriever();

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
                Utils.AttLOG(getClass().getSimpleName()," Successfully started retriever, expect broadcast intent");
            }
        });

        // A failed start is only logged; the password can still be typed by hand.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failed to start retriever, inspect Exception for more details
                Utils.AttLOG(getClass().getSimpleName(),"Failed to start retriever, inspect Exception for more details");
                Utils.AttLOG(e);
            }
        });
    }

    @Override
    public void messageReceived(String body) {
        // Example: a body ending in "clave: 4821 vigente" gives " 4821 vigente" after the last
        // colon, "4821 vigente" after trim, and "4821" after the split. A body with no colon is
        // ignored, and any exception, including one from a null body, is logged and dropped.
        try {
            // El código va después del último ':' y termina en el primer espacio
            if (body.contains(":")) {
                body = body.substring(body.lastIndexOf(":") + 1, body.length()).trim();
                Utils.AttLOG("SMS: ", body);
                body = body.split(" ")[0];
                Utils.AttLOG("SMS: ", body);
                revisarPINsms(body);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
        }
    }
    /**
     * Puts the SMS code into the password field and shows a confirmation dialog; dismissing it
     * clicks accept, which runs the same validation and branding request as a manual click.
     */
    void revisarPINsms(String body) {
        Utils.AttLOG(getClass().getName(), "revisarPINsms body" + body);
        et_pass.setText(body);
        SimpleDialog smp = new SimpleDialog(this, "!Fant\u00e1stico ! \n \n \n Importando c\u00f3digo", true, false);

        smp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                btnAceptar.performClick();
            }
        });
        smp.show();
        // Closes the first notice so it does not stay over the confirmation.
        if (smplDlg != null && smplDlg.isShowing()) {
            smplDlg.dismiss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isFinishing();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the static listener set in onStart so the receiver holds no reference to a
        // stopped activity.
        MySMSBroadcastReceiver.setmListener(null);
    }

    /**
     * Sends the number and the typed password for confirmation; the answer arrives in
     * confirmPasswordResponse.
     */
    void validarPassAMDOCS() {
        new WSconfirmPassword(this, this).requestConfirmPassword(et_dn.getText().toString(), et_pass.getText().toString());

    }

    /**
     * Builds a CustomerVO with the number as user, the password in the login field, a token
     * generated from the number, a business unit made by joining three constants, and the system
     * id, then sends it; the answer arrives in validateLoginMobileInterfaceResponse.
     */
    void validarPassNaranja() {
        WSvalidateLoginMobile.validateLoginMobileInterface listener = this;
        WSvalidateLoginMobile validateLoginMobile = new WSvalidateLoginMobile(contexto, listener);
        CustomerVO customer = new CustomerVO();
        customer.setUser(et_dn.getText().toString());
        customer.setLogin(et_pass.getText().toString());
        customer.setToken(Utils.generaToken(et_dn.getText().toString()));
        customer.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT + IusacellConstantes.SistemaOrigen + IusacellConstantes.DISPOSITIVO);
        customer.setSystemId(EcommerceConstants.ID_SISTEMA_ECOMMERCE);

        validateLoginMobile.requestvalidateLoginMobile(customer);
    }


    @Override
    public void validateLoginMobileInterfaceResponse(boolean success, CustomerVO user, String msgError) {
        // Success alone is not enough: the response must also carry the change-correct message
        // (ignoring case) or a user object before the directory lookup starts, and the progress
        // dialog stays up until searchInfoUserLdapMobile ends.
        if(success) {
            if (msgError.equalsIgnoreCase(EcommerceConstants.OPERACION_CAMBIO_CORRECTA) || user != null) {
                //************************************************** GENERAMOS LA SESION ANAT  *****************************
                WSsearchInfoUserLdapMobile.searchInfoUserLdapMobileInterface listener = this;
                WSsearchInfoUserLdapMobile searchInfoUserLdapMobile = new WSsearchInfoUserLdapMobile(contexto, listener);
                searchInfoUserLdapMobile.requestSearchInfoUserLdapMobile(et_dn.getText().toString());
            } else {
                // The fourth-attempt message brings up a warning whose dismissal leads to password
                // recovery; any other message is simply shown.
                if (msgError.trim().contains("El usuario alcanz\u00f3 el 4\u00b0 intento attempt")) {
                    // Avisar de los intentos y al cerrar ir a recuperar la contraseña
                    SimpleDialog smDialog = new SimpleDialog(contexto,  getResources().getString(R.string.msg_error_contrasenia_intentos), false, false);
                    smDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            olvideContrasena(null);
                        }
                    });
                    smDialog.show();
                    progressDlg.dismiss();// ya no mostramos mas dialogos de procesamiento
                } else {
                    progressDlg.dismiss();// ya no mostramos mas dialogos de procesamiento
                    SimpleDialog sDialog = new SimpleDialog(contexto, msgError, false, true);
                    sDialog.show();
                }
            }
        }else{
            progressDlg.dismiss();// ya no mostramos mas dialogos de procesamiento
            SimpleDialog sDialog = new SimpleDialog(contexto, msgError, false, true);
            sDialog.show();
        }
    }

    /**
     * The View parameter matches the layout click-handler signature and is never read, so the
     * attempts warning passes null. It clears Singleton and the cache session before opening
     * RecuperaContrasena with the number.
     */
    public void olvideContrasena(View view) {
        Singleton.getInstance().reset();
        Utils.setInitValuesEcommerceCache();//Cerrar la secion
        Intent intent = new Intent(contexto, RecuperaContrasena.class);
        intent.putExtra("dn", et_dn.getText().toString());
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    
    @Override
    public void searchInfoUserLdapMobile(boolean success, LoginRecordVO loginRecord, String msgError){
        // A successful lookup with no record still continues: a placeholder record is built from
        // fixed constants, with the number as uid.
        if(success) {
            // Revisar que tenga info
            LoginRecordVO lr_aux = new LoginRecordVO();
            if (loginRecord != null) {
                lr_aux = loginRecord;
            } else {
                // Hay respuesta pero no tiene data
                lr_aux.setCommonName ("x");
                lr_aux.setLastName   ("X|X");
                lr_aux.setBusinessCategory(EcommerceConstants.BUSINESS_CATEGORY);
                lr_aux.setDescription(EcommerceConstants.DESCRIPTION_REGISTRO);
                lr_aux.setEmployeeType(EcommerceConstants.EMPLOYEETYPE);
                lr_aux.setGivenName(EcommerceConstants.GIVEN_NAME);
                lr_aux.setInitials(EcommerceConstants.INITIALS);
                lr_aux.setMail(EcommerceConstants.EMAIL);
                lr_aux.setUid(et_dn.getText().toString());
                lr_aux.setUserPassword("Nextel122");
            }

            // Colocar los datos sesion en cache
            EcommerceCache.getInstance().setLoginRecord(lr_aux);
            Singleton.getInstance().setUser(et_dn.getText().toString());
            Singleton.getInstance().setCon(et_pass.getText().toString());

            // IR A TERMINOS Y CONDICIONES
            Intent intent = new Intent(LoginTemporalActivity.this, TerminosCondicionesActivity.class);
            // Unlike isPinValid, this path does not finish the activity and passes no extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            progressDlg.dismiss();// ya no mostramos mas dialogos de procesamiento
        }else{
            progressDlg.dismiss();// ya no mostramos mas dialogos de procesamiento
            SimpleDialog sDialog = new SimpleDialog(contexto, msgError, false, true);
            sDialog.show();
        }
  }

    /**
     * Checks run in order and stop at the first failure, each showing its own dialog: empty
     * number, trimmed length other than 10, failing isCellNumber, then empty password. For
     * example, a nine-digit number stops at the length check.
     */
    private boolean validarCamposLogin() {
        String user = et_dn.getText().toString();
        String passwd = et_pass.getText().toString();

        if (!(user.trim().length() > 0)) {
            SimpleDialog smplDlg = new SimpleDialog(contexto,
                    getString(R.string.msg_numero_celular)
                    , false, false);
            smplDlg.show();
            return false;
        } else if (!(user.trim().length() == 10)) {
            SimpleDialog smplDlg = new SimpleDialog(contexto,
                    getString(R.string.msg_alert_num_invalido)
                    , false, false);
            smplDlg.show();
            return false;
        } else if(!StringValidator.isCellNumber(user)){
            SimpleDialog smplDlg = new SimpleDialog(contexto,
                    getString(R.string.msg_alert_num_invalido)
                    , false, false);
            smplDlg.show();
            return false;
        }else if (!(passwd.trim().length() > 0)) {
            SimpleDialog smplDlg = new SimpleDialog(contexto,
                    getString(R.string.msg_introduce_contrasenia)
                    , false, false);
            smplDlg.show();
            return false;
        }

        return true;
    }

    /**
     * Sets fixed margins on the welcome title and its divider line through
     * Utils.adjustViewtMargins.
     */
    private void ajustarVistas() {
        Utils.adjustViewtMargins(findViewById(R.id.tv_bienvenido), 0, 25, 0, 25);
        Utils.adjustViewtMargins(findViewById(R.id.ly_bienvenido_linea), 20, 0, 20, 45);
    }

    @Override
    public void isPinValid(boolean respuesta) {
        if (respuesta) {
            Intent intent = new Intent(this, TerminosCondicionesActivity.class);
            intent.putExtra("isReg","true");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            progressDlg.dismiss();
            finish();
        } else {
            progressDlg.dismiss();
            SimpleDialog smplDlg = new SimpleDialog(contexto, "Contrase\u00f1a incorrecta", false, true);
            smplDlg.show();
        }
    }

    @Override
    public void confirmPasswordResponse(boolean success, boolean resultado, String msg, ArrayList<ContingencyVO> configuracionSistemas) {
        if(success){
            // A matching password goes straight to searchInfoUserLdapMobileAMDOCS with a null
            // record, so this path always stores the placeholder record and makes no directory
            // request.
            if(resultado){//si la contraseña es valida, entonces muestro la de reestablecer
                //************************************************** GENERAMOS LA SESION ANAT  *****************************
                searchInfoUserLdapMobileAMDOCS(true, null, "");
            }else{
                SimpleDialog smplDlg = new SimpleDialog(contexto, "Contrase\u00f1a incorrecta", false, true);
                smplDlg.show();
                progressDlg.dismiss();
            }
        }else{
            SimpleDialog smplDlg = new SimpleDialog(contexto,msg, false, true);
            smplDlg.show();
            progressDlg.dismiss();
        }
    }

    @Override
    public void searchInfoUserLdapMobileAMDOCS(boolean success, LoginRecordVO loginRecord, String msgError){
        if(success) {
            // Revisar que tenga info
            LoginRecordVO loginRecordVO = new LoginRecordVO();
            if (loginRecord != null) {
                loginRecordVO = loginRecord;
            } else {
                // Hay respuesta pero no tiene data
                loginRecordVO.setCommonName ("x");
                loginRecordVO.setLastName   ("X|X");
                loginRecordVO.setBusinessCategory(EcommerceConstants.BUSINESS_CATEGORY);
                loginRecordVO.setDescription(EcommerceConstants.DESCRIPTION_REGISTRO);
                loginRecordVO.setEmployeeType(EcommerceConstants.EMPLOYEETYPE);
                loginRecordVO.setGivenName(EcommerceConstants.GIVEN_NAME);
                loginRecordVO.setInitials(EcommerceConstants.INITIALS);
                loginRecordVO.setMail(isRouter ? email : EcommerceConstants.EMAIL);
                loginRecordVO.setUid(et_dn.getText().toString());
                loginRecordVO.setUserPassword("Nextel122");
                loginRecordVO.setRouter(isRouter);
            }

            // Colocar los datos sesion en cache
            EcommerceCache.getInstance().setLoginRecord(loginRecordVO);
            Singleton.getInstance().setUser(et_dn.getText().toString());
            Singleton.getInstance().setCon(et_pass.getText().toString());

            // IR A TERMINOS Y CONDICIONES
            Intent intent = new Intent(LoginTemporalActivity.this, TerminosCondicionesActivity.class);
            intent.putExtra("isRouter", isRouter);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{
            SimpleDialog sDialog = new SimpleDialog(contexto, msgError, false, true);
            sDialog.show();
        }

        progressDlg.dismiss();// ya no mostramos mas dialogos de procesamiento
    }
}
