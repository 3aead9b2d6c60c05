/*
 * Drives the password-recovery screen: the user enters a phone or modem number, a carrier lookup
 * picks a recovery web service, and a temporary PIN is then entered by hand or read from an
 * incoming SMS before moving on to the change-password screen. onCreate wires the number, modem
 * and PIN fields to their buttons, and recuperarContrasena starts every recovery through
 * WSgetOfferAndColorl. carrierResponse stores the operator code in operador and branches to one of
 * the recuperarContra* methods, whose callbacks (finishCurrentActivity, getPinResult,
 * recoverPasswordAMDOCSResponse) switch to the PIN view. validaPin later reuses operador and
 * isRouter to pick the validation service, so the lookup must finish before a PIN is checked.
 */
package com.att.miatt.Modulos.mLogin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.MySMSBroadcastReceiver;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.SimpleJsonResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.LoginTask;
import com.att.miatt.ws.wsAMDOCS.WSconfirmPassword;
import com.att.miatt.ws.wsAMDOCS.WSgetOfferAndColorl;
import com.att.miatt.ws.wsAMDOCS.WSrecoverPasswordAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSReservaPin;
import com.att.miatt.ws.wsIusacell.WSValidaPin;
import com.att.miatt.ws.wsNextel.WSvalidateLoginMobile;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class RecuperaContrasena extends MiAttActivity implements Controllable,
        WSValidaPin.WSValidaPinInterface, WSReservaPin.WSReservaPinInterface, WSgetOfferAndColorl.getCarrierMobileInterface,
        WSrecoverPasswordAMDOCS.RecoverPasswordAMDOCSInterface, WSconfirmPassword.confirmPasswordInterface,
        WSvalidateLoginMobile.validateLoginMobileInterface,  MySMSBroadcastReceiver.SmsListener{

    Context contexto;
    /**
     * Public static copy of the last number submitted for recovery, written in recuperarContrasena
     * after validation succeeds, so other classes can read it after this screen is gone.
     */
    public static String dnRecuperar;

    //Tab
    RelativeLayout linea_tab1,linea_tab2;

    //ScrollViews
    ScrollView sv_mi_numero,sv_internet_casa,sv_ingresa_pin;


    //AttEditTexts
    AttEditText etxt_dn;
    AttEditText etxt_modem_ic;
    AttEditText etxt_email_ic;
    AttEditText etxt_bloqueo_num_modem;
    AttEditText etxt_pin;



    AttButton btn_registro_contrasena_num,btn_recuperar_contrasena_modem,btn_pin_verification;

    LinearLayout tabs;
    RelativeLayout tab1,tab2;

    AttTextView texttab1, texttab2;

    SimpleHeader simpleHeader;

    /**
     * Tab label colours read once in onCreate; the selected tab's label is painted blue and the
     * other gray by showNumberView and showModemView.
     */
    int  textTabGrayColor, textTabBlueColor;

    SimpleDialog glogbalDlg;
    /**
     * True while the phone-number tab is selected, false while the modem tab is; it is updated
     * only when a tab is shown.
     */
    boolean isDnViewShowing;

    String reservaPin;
    String validaPin;
    /**
     * Phone number taken from the number field when its button is pressed; it is the value used
     * for the PIN view and for validation when isRouter is false.
     */
    String dn;
    String modem;
    String email;
    /**
     * Chooses between the phone-number and modem flows: it is passed to the carrier and recovery
     * services and decides whether validaPin sends modem or dn.
     */
    private boolean isRouter;
    SimpleProgress progressDlg;

    final int MY_PERMISSIONS = 6;

    /**
     * Operator code from the last carrier lookup; it starts empty, so a PIN checked before any
     * lookup falls to the 6-character branch of validaPin.
     */
    String operador = "";

    /**
     * Selects the hint of the locked number field in showPinView; any value other than TYPE_DN
     * gets the modem hint.
     */
    private int TYPE_DN = 0;
    private int TYPE_MODEM = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Raises a global flag that other screens can read to know a password recovery is in
        // progress.
        EcommerceConstants.RECUPERAR_CONTRASENA = true;


        setContentView(R.layout.activity_att_recuperar_contrasenia);

        contexto = this;
        reservaPin = null;
        validaPin = null;
        dn = "";
        isRouter = false;
        // Created here so that callbacks reached before any request can still call isShowing and
        // dismiss on it.
        progressDlg = new SimpleProgress(this);




        simpleHeader = (SimpleHeader) findViewById(R.id.pleca);
        simpleHeader.setTitulo("Recupera contraseña");

        sv_mi_numero = (ScrollView) findViewById(R.id.sv_mi_numero);
        sv_internet_casa = (ScrollView) findViewById(R.id.sv_internet_casa);
        sv_ingresa_pin = (ScrollView) findViewById(R.id.sv_ingresa_pin);

        //TAB------------------------------------------------------------------------
        tabs = (LinearLayout) findViewById(R.id.tabs);


        tab1 = (RelativeLayout) findViewById(R.id.tab1);
        tab2 = (RelativeLayout) findViewById(R.id.tab2);

        linea_tab1 = (RelativeLayout) findViewById(R.id.linea_tab1);
        linea_tab2 = (RelativeLayout) findViewById(R.id.linea_tab2);


        texttab1 = (AttTextView) findViewById(R.id.texttab1);
        texttab2 = (AttTextView) findViewById(R.id.texttab2);
        textTabGrayColor = getResources().getColor(R.color.att_gris_ligth);
        textTabBlueColor = getResources().getColor(R.color.attAzul);


        //TAB------------------------------------------------------------------------
        etxt_dn = (AttEditText) findViewById(R.id.etxt_dn);
        etxt_modem_ic = (AttEditText) findViewById(R.id.etxt_modem_ic);
        etxt_email_ic = (AttEditText) findViewById(R.id.etxt_email_ic);
        // The e-mail field is hidden from the start; the modem tab shows only the modem number.
        etxt_email_ic.setVisibility(View.GONE);
        etxt_bloqueo_num_modem = (AttEditText) findViewById(R.id.etxt_bloqueo_num_modem);
        etxt_pin = (AttEditText) findViewById(R.id.etxt_pin);

        btn_registro_contrasena_num = (AttButton) findViewById(R.id.btn_registro_contrasena_num);
        btn_recuperar_contrasena_modem = (AttButton) findViewById(R.id.btn_registro_contrasena_modem);

        btn_pin_verification = (AttButton) findViewById(R.id.btn_pin_verification);

        //Evento Tab
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showNumberView(true);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModemView(true);
            }
        });


        etxt_dn.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after each edit, so the number button is enabled only while the text
                // passes isCellNumber; validarCampos repeats the check when the button is pressed.
                if(StringValidator.isCellNumber(s.toString())){
                    btn_registro_contrasena_num.setActivo(true);
                }
                else{
                    btn_registro_contrasena_num.setActivo(false);
                }
            }
        });

        etxt_modem_ic.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
                // The modem button follows the same cell-number rule as the phone field, so a
                // modem number must also pass isCellNumber.
                if(StringValidator.isCellNumber(s.toString())){
                    btn_recuperar_contrasena_modem.setActivo(true);
                }
                else{
                    btn_recuperar_contrasena_modem.setActivo(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This field only echoes the number the PIN was requested for; showPinView fills it, and
        // disabling it keeps the user from changing that number.
        etxt_bloqueo_num_modem.disable();

        etxt_pin.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the PIN button; length and format are checked later
                // in validaPin.
                if(s.length() > 0){
                    btn_pin_verification.setActivo(true);
                }
                else{
                    btn_pin_verification.setActivo(false);
                }
            }
        });


        btn_registro_contrasena_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.AttLOG("Boton:", "btn_registro_contrasena_num");
                // Stores the number in dn before the request, because the later callbacks build
                // their messages and PIN view from dn rather than from the field.
                dn = etxt_dn.getText().toString();
                recuperarContrasena(dn);
            }
        });
        btn_recuperar_contrasena_modem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.AttLOG("Boton:", "btn_recuperar_contrasena_modem");
                // The modem value is kept in its own field so that validaPin and the sendToMail
                // branch of the recovery response can use it when isRouter is true.
                modem = etxt_modem_ic.getText().toString();
                recuperarContrasena(modem);
            }
        });
        btn_pin_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validaPin();
            }
        });

        try {

            // A launch with this action starts recovery at once with the "dn" extra; a missing
            // action or extras throws and is caught, leaving the number field empty.
            if (getIntent().getAction().equals("recuperaConFromUne")){
                String dnRec = getIntent().getExtras().getString("dn");
                etxt_dn.setText(dnRec);
                isRouter = false;
                dn = etxt_dn.getText().toString();
                recuperarContrasena(dn);

                // Clears the action so a later check of this same intent no longer matches and
                // does not start a second recovery.
                getIntent().setAction("");
            }
        }
        catch (Exception e){
            etxt_dn.setText("");
        }

        try {
            // Any intent carrying a "dn" extra pre-fills the number field and moves the cursor to
            // the end, e.g. a 10-digit value puts the cursor at index 10.
            String dnRec = getIntent().getExtras().get("dn").toString();

            etxt_dn.setText(dnRec);
            etxt_dn.getEt_txt().setSelection(dnRec.length());

        }
        catch (Exception e){
            etxt_dn.setText("");
        }



        try {
            // When the "migrado" extra is true, recovery starts as if the user had tapped the
            // number button, with the same validation; a missing extra is ignored.
            Boolean condicion = getIntent().getExtras().getBoolean("migrado");
            if (condicion){
                btn_registro_contrasena_num.performClick();
            }
        }
        catch (Exception e){

        }

        //Ajustar tamaños vistas
        ajustarVistas();


        // Runs last so the screen always opens on the phone-number tab with isRouter false,
        // whatever the intent handling above did.
        showNumberView(true);
    }


    @Override
    protected void onStart(){
        super.onStart();
        // Registers this activity as the static listener of the SMS receiver, so a retrieved
        // message is delivered to messageReceived; onDestroy removes it again.
        MySMSBroadcastReceiver.setmListener(this);
        Utils.AttLOG(getClass().getSimpleName(), " ******************************** A **********************************");

        // Starts Google Play services' SMS Retriever, which listens for one matching incoming SMS
        // and delivers it as a broadcast; the two listeners below only log whether it started.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();


        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Utils.AttLOG(getClass().getSimpleName(), " Successfully started retriever, expect broadcast intent");
            }
        });


        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Utils.AttLOG(getClass().getSimpleName(), "Failed to start retriever, inspect Exception for more details");
                Utils.AttLOG(e);

            }
        });
    }
    @Override
    protected void onStop(){
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        // Clears the static listener before teardown so the receiver cannot call back into a
        // destroyed activity.
        MySMSBroadcastReceiver.setmListener(null);
        super.onDestroy();
    }

    /**
     * Shows or hides the phone-number panel; showing it hides the modem panel and resets isRouter,
     * while hiding it only changes visibility, so the two methods do not call each other
     * endlessly.
     */
    private void showNumberView(boolean show){
        int vis;
        if (show){
            vis = View.VISIBLE;
            isDnViewShowing = true;

            texttab1.setTextColor(textTabBlueColor);
            texttab2.setTextColor(textTabGrayColor);

            showModemView(false);
            isRouter = false;
        }
        else {
            vis = View.GONE;
        }
        linea_tab1.setVisibility(vis);
        btn_registro_contrasena_num.setVisibility(vis);
        sv_mi_numero.setVisibility(vis);
    }

    /**
     * Mirror of showNumberView for the modem tab: showing it hides the number panel first and then
     * sets isRouter to true.
     */
    private void showModemView(boolean show){
        int vis;
        if (show){
            vis = View.VISIBLE;
            isDnViewShowing = false;

            texttab1.setTextColor(textTabGrayColor);
            texttab2.setTextColor(textTabBlueColor);


            showNumberView(false);
            isRouter = true;
        }
        else {
            vis = View.GONE;
        }
        linea_tab2.setVisibility(vis);
        btn_recuperar_contrasena_modem.setVisibility(vis);
        sv_internet_casa.setVisibility(vis);
    }

    /**
     * Switches to the PIN step whatever show is: hides both tab panels and the tab bar, shows the
     * verification button and copies the target number into the locked field with a hint that
     * matches type.
     */
    private void showPinView(boolean show, String val, int type){
            showNumberView(false);
            showModemView(false);
            tabs.setVisibility(View.GONE);
            btn_pin_verification.setVisibility(View.VISIBLE);

            etxt_bloqueo_num_modem.setText(val);

            if (type == TYPE_DN){
                etxt_bloqueo_num_modem.setHint("Número celular (10 dígitos)");
            }
            else{
                etxt_bloqueo_num_modem.setHint("Número de modem");
            }

        sv_ingresa_pin.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the code from an SMS as the first space-separated word after the last colon, e.g.
     * "Code: 482913 valid" gives body "482913 valid" and the PIN "482913"; a message without a
     * colon is ignored and any failure is only logged.
     */
    @Override
    public void messageReceived(String message) {
        try {
            // El PIN es la primera palabra después del último ':'
            if (message.contains(":")) {
                String body = message.substring(message.lastIndexOf(":") + 1, message.length()).trim();
                Utils.AttLOG("SMS: ","recibido");
                String[] splitted = body.split(" ");
                Utils.AttLOG("SMS: ","codigo extraido");
                revisarPINsms(splitted[0]);
            }
        }
        catch (Exception e){
            Utils.AttLOG(e);
        }
    }

    /**
     * Shows progress and asks the recovery service for a temporary password for val; the reply
     * arrives in recoverPasswordAMDOCSResponse, which hides the progress.
     */
    void recuperarContraAMDOCS(String val){
        progressDlg.show();
        WSrecoverPasswordAMDOCS recoverPassword = new WSrecoverPasswordAMDOCS(contexto,this);
        recoverPassword.requestRecoverPassword(val,isRouter);
    }

    /**
     * Common entry for both tabs: logs an analytics event, validates val, records it as the
     * current user and in dnRecuperar, then asks for the number's carrier; carrierResponse
     * continues the flow.
     */
    private void recuperarContrasena(String val){

        Utils.registroFirebaseAnalytics(this,getResources().getString(R.string.rfb_recuperar_contra));

        if(validarCampos(val)){
            // A new progress dialog replaces the earlier one, so every later isShowing and dismiss
            // call refers to this request's dialog.
            progressDlg = new SimpleProgress(this);
            Singleton.getInstance().setUser(val);
            dnRecuperar = val;


            new WSgetOfferAndColorl(this, this).requestGetCarrier(val, isRouter);

            progressDlg.show();
        }
    }
    /**
     * First step of this carrier's flow: looks the user up by the number field with a LoginTask in
     * BUSCAR_USUARIO mode; finishCurrentActivity receives the result.
     */
    void recuperarContraNextel(){
        if (progressDlg.isShowing())
            progressDlg.dismiss();
        CustomerVO usuario =  new CustomerVO();
        usuario.setUser(etxt_dn.getText().toString());

        LoginTask miLoginTask = new LoginTask(contexto, getControl(), LoginTask.BUSCAR_USUARIO);
        usuario.setUser(etxt_dn.getText().toString());

        miLoginTask.execute(usuario);
    }
    /**
     * Reserves a PIN for the number field, with a token generated from the same number;
     * getPinResult handles the reply and closes the progress left open by recuperarContrasena.
     */
    void recuperarContraIusacell(){
        WSReservaPin wsRpin = new WSReservaPin(contexto, this);
        wsRpin.requestReservaPIN(etxt_dn.getText().toString(),Utils.generaToken(etxt_dn.getText().toString()));
    }

    /**
     * Rejects blank or whitespace-only input with one message and anything failing isCellNumber
     * with another; either case shows a dialog and stops the request.
     */
    private boolean validarCampos(String val){
        if(val.trim().length() == 0){
            new SimpleDialog(this,getString(R.string.msg_numero_celular),false,false).show();
            return false;
        }
        if(!StringValidator.isCellNumber(val)){
            new SimpleDialog(this,getResources().getString(R.string.label_numero_no_valido),false,false).show();
            return false;
        }
        return true;
    }

    @Override
    public void finishCurrentActivity(Bundle finishBundle, int type) {
        // LoginTask completion callback; the cached branding chooses the flow, and for the first
        // branch a user lookup is followed by a recovery request, forming a two-step chain through
        // this method.
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL){
            if(type == LoginTask.BUSCAR_USUARIO){
                // A null cached login record after the lookup means the number has no registered
                // account, so the chain stops with a dialog.
                if (EcommerceCache.getInstance().getLoginRecord() == null){
                    new SimpleDialog(this , getString(R.string.msg_alert_num_no_registrado), false, false).show();
                } else {
                    LoginTask miLoginTask = new LoginTask(contexto, getControl(), LoginTask.RECUPERARCONTRASENA); //paso 2 Recuperar Contrasena Nextel
                    miLoginTask.execute(EcommerceCache.getInstance().getLoginRecord());
                }

            } else if (type == LoginTask.RECUPERARCONTRASENA){
                Utils.AttLOG("PIN","Se envio pin Naranja");
                String mensaje = "Se ha enviado una contraseña temporal al " + Utils.formatDN(dn);
                glogbalDlg = new SimpleDialog(this, mensaje, true, false);
                glogbalDlg.show();
                showPinView(true, dn, TYPE_DN);
            }
        }
        else if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL){
            // For this branding any completed task leads to a PIN reservation for dn, with
            // progress shown until getPinResult answers.
            progressDlg.show();
            WSReservaPin wsRpin = new WSReservaPin(this, this);
            wsRpin.requestReservaPIN(dn,Utils.generaToken(dn));
        }

    }

    @Override
    public void actionResponseDialog(boolean isAccept, Bundle actionBundle) {
        // Accepting the dialog opens the login screen; dialogs built with their third argument
        // true, such as the "temporary password sent" ones, appear to lead here.
        if(isAccept){
            Intent intento = new Intent(this, LoginActivity.class);
            startActivity(intento);
        }
    }

    @Override
    public void launchNextActivity(Intent nextActivity, Bundle nextActivityBundle, int operation) {
    }

    @Override
    public void showError(EcommerceException exc) {
        glogbalDlg = new SimpleDialog(this, exc.getMessage(), false, true);
        glogbalDlg.show();
    }

    @Override
    protected void onPause(){
        super.onPause();

        // The back transition is used only when the activity is really finishing, not when it is
        // merely paused.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter , R.anim.onback_exit);
        }
    }



    /**
     * Called with the PIN read from an SMS: fills the PIN field, switches to the PIN view for dn
     * and shows a confirmation dialog whose dismissal runs validaPin, so the check starts without
     * a button press.
     */
    void revisarPINsms(String pinSms){
        Utils.AttLOG(getClass().getName(), "revisarPINsms");
        etxt_pin.setText(pinSms);
        showPinView(true, dn, TYPE_DN);
        SimpleDialog sd = new SimpleDialog(this, "!Fantástico ! \n \n \n Importando código(" + pinSms + ")", true, false);
        sd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                validaPin();
            }
        });

        // Closes any earlier message and the progress dialog so the SMS confirmation is the only
        // dialog left on screen.
        if (glogbalDlg != null )
            if (glogbalDlg.isShowing())
                glogbalDlg.dismiss();
        sd.show();
        if (progressDlg != null )
            if (progressDlg.isShowing())
                progressDlg.dismiss();

    }

    @Override
    public void getPinResult(SimpleJsonResponseVO obj, boolean estatus, String message) {
        if (progressDlg.isShowing())
            progressDlg.dismiss();
        try {
            if (!estatus){
                glogbalDlg = new SimpleDialog(this, message , false, true);
                glogbalDlg.show();
                return;
            }
            String val = obj.getObjectResponse();
            if (val != null){
                if (val.length() ==6){
                    reservaPin = val;
                    Utils.AttLOG("PIN: ", "recibido");
                    String mensaje = "Se ha enviado una contraseña temporal al " + Utils.formatDN(dn);
                    glogbalDlg = new SimpleDialog(this, mensaje, true, false);
                    glogbalDlg.show();
                    showPinView(true, dn, TYPE_DN);
                }
                else{
                    glogbalDlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO , false, true);
                    glogbalDlg.show();
                }
            }
            else{
                glogbalDlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO , false, true);
                glogbalDlg.show();
            }
        }
        catch (Exception e){
            Utils.AttLOG(e);
            glogbalDlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO , false, true);
            glogbalDlg.show();

        }


    }

    /**
     * Checks the typed PIN against the service matching operador, for the modem when isRouter is
     * set and for dn otherwise; an empty PIN stops with a prompt before any request is sent.
     */
    public void validaPin(){
        String val = "";
        if (isRouter){
            val = modem;
        }
        else{
            val = dn;
        }


        validaPin = etxt_pin.getText().toString();
        if (validaPin == null || (validaPin != null && validaPin.trim().length() == 0)){
            glogbalDlg = new SimpleDialog(this, "Introduce la contraseña enviada" , false, false);
            glogbalDlg.show();
            return;
        }


        // Operator codes are compared as strings, so each constant is turned into text by
        // appending an empty string.
        if (operador.equals(EcommerceConstants.NEXTEL+"")){
            progressDlg.show();
            EcommerceCache.getInstance().getLoginRecord();

            WSvalidateLoginMobile ws = new WSvalidateLoginMobile(this, this);
            CustomerVO cvo = new CustomerVO();
            cvo.setUser(val);
            cvo.setLogin(validaPin);
            cvo.setToken(Utils.generaToken(val));
            cvo.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT);
            cvo.setSystemId(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
            ws.requestvalidateLoginMobile(cvo);
        }
        else if (operador.equals(EcommerceConstants.AMDOCS+"")){
            progressDlg.show();
            new WSconfirmPassword(this, this).requestConfirmPassword(val, validaPin);
        }
        else{
            // The remaining operators need a PIN of at least 6 characters, e.g. "12345" is
            // rejected here without calling the service.
            if (validaPin == null || validaPin.length() < 6 ){
                glogbalDlg = new SimpleDialog(this, "Contraseña incorrecta" , false, true);
                glogbalDlg.show();
                return;
            }
            progressDlg.show();
            WSValidaPin wsVpin = new WSValidaPin(this, this);
            wsVpin.requestValidaPIN(val, validaPin);
        }




    }

    @Override
    public void confirmPasswordResponse(boolean success, boolean pinValid, String message, ArrayList<ContingencyVO> contingencyVOS) {
        progressDlg.dismiss();
        if (success){
            if (pinValid){
                Intent intento = new Intent(contexto, CambiarContrasenaActivity.class);
                intento.putExtra("operador", operador);
                intento.putExtra("pass", etxt_pin.getText().toString());
                intento.putExtra("isRouter", isRouter);
                startActivity(intento);
            }
            else{
                glogbalDlg = new SimpleDialog(this, "Contraseña incorrecta", false, true);
                glogbalDlg.show();
            }
        }
        else{
            glogbalDlg = new SimpleDialog(this,message, false, true);
            glogbalDlg.show();
        }
    }

    @Override
    public void isPinValid(boolean val) {
        progressDlg.dismiss();
        if (val){
            Intent intento = new Intent(contexto, CambiarContrasenaActivity.class);
            intento.putExtra("isFromRecPas", true);
            startActivity(intento);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        else{
            glogbalDlg = new SimpleDialog(this, "Contraseña incorrecta", false, true);
            glogbalDlg.show();
        }
    }

    @Override
    public void recoverPasswordAMDOCSResponse(boolean response, String jsonObjReponse, boolean sendToMail) {
        if (progressDlg.isShowing())
            progressDlg.dismiss();

        if (response){
            if(jsonObjReponse != null && jsonObjReponse.length() > 0){
                reservaPin = jsonObjReponse;
                Utils.AttLOG("PIN: ", "recibido");
                reservaPin = jsonObjReponse;
                Utils.AttLOG("PIN: ", "recibido");
                Utils.AttLOG("PIN","Se envio pin Naranja");
                String msg = "Se ha enviado una contraseña temporal al " + Utils.formatDN(dn);
                String val = dn;

                if (sendToMail){
                    msg = "Se ha enviado una contraseña temporal a tu cuenta de correo electrónico registrada";
                    val = modem;
                }

                glogbalDlg = new SimpleDialog(this, msg, true, false);
                glogbalDlg.show();

                showPinView(true, val, (sendToMail?TYPE_MODEM:TYPE_DN));
            }
            else{
                glogbalDlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO , false, true);
                glogbalDlg.show();
            }
        }
        else{
            glogbalDlg = new SimpleDialog(this, jsonObjReponse , false, true);
            glogbalDlg.show();
        }
    }

    /**
     * Sets fixed margins (left, top, right, bottom) on three header views of the layout.
     */
    private void ajustarVistas()
    {
        Utils.adjustViewtMargins(findViewById(R.id.tv_bienvenido_numero), 0, 25,0,25);
        Utils.adjustViewtMargins(findViewById(R.id.tv_ingresa), 30, 0,30,30);
        Utils.adjustViewtMargins(findViewById(R.id.ly_bienvenido_linea), 20, 0,20,30);
    }


    /**
     * Returns this activity as the Controllable that LoginTask reports back to through
     * finishCurrentActivity.
     */
    public Controllable getControl(){
        return this;
    }

    @Override
    public void carrierResponse(boolean response, String operator) {
        operador = operator;
        if (response){
            // Numbers of these two operators get a registration message and no recovery, so the
            // progress is closed here.
            if (operator.equals(EcommerceConstants.UNEFON+"") || operator.equals(EcommerceConstants.UNEFON_AZUL+"")){
                SimpleDialog sgDlg = new SimpleDialog(this, getString(R.string.login_miunefon_register), false, true);
                sgDlg.show();

                if (progressDlg.isShowing())
                    progressDlg.dismiss();
            }
            else if (operator.equals(EcommerceConstants.NEXTEL+"")){
                recuperarContraNextel();
            }
            else if (operator.equals(IusacellConstantes.OPERADOR_IUSACELL)){
                recuperarContraIusacell();
            }
            else if (operator.equals(EcommerceConstants.AMDOCS+"")){
                // This path recovers the modem or the phone number according to the tab that
                // started the request.
                recuperarContraAMDOCS((isRouter?modem:dn));
            }
        }
        else{
            if (progressDlg.isShowing())
                progressDlg.dismiss();

            SimpleDialog sd;
            if (operator.contains("no pertenece a AT&T")){
                sd = new SimpleDialog(this, operator, false, true);
            }
            else{
                sd = new SimpleDialog(this, operator, false, true);
            }
            sd.show();
        }
    }

    @Override
    public void validateLoginMobileInterfaceResponse(boolean response, CustomerVO rsvo, String message) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        // Success opens the change-password screen when the message equals the success constant or
        // a customer object came back; otherwise the service message is shown.
        if(response){
            EcommerceCache.getInstance().getLoginRecord();
            if(message.equals(EcommerceConstants.OPERACION_CAMBIO_CORRECTA) || rsvo != null){
                    Intent intento = new Intent(contexto, CambiarContrasenaActivity.class);
                    intento.putExtra("operador", operador);
                    intento.putExtra("pass", etxt_pin.getText().toString());
                    startActivity(intento);
            }
            else{
                SimpleDialog sgDlg = new SimpleDialog(this, message, false, true);
                sgDlg.show();
            }
        }else{
            // A failure text reporting the attempt limit shows the attempts message and closes
            // this screen once the dialog is dismissed; other failures only show their message.
            if(message.contains("El usuario alcanzó el 4° intento attempt")){

                SimpleDialog dlogAux = new SimpleDialog(this, getResources().getString(R.string.msg_error_contrasenia_intentos) , false, true);
                dlogAux.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                });
                dlogAux.show();
            }
            else{
                SimpleDialog sgDlg = new SimpleDialog(this, message, false, true);
                sgDlg.show();
            }
        }


    }

}
