/*
 * Lets the signed-in customer change their password using three fields: current, new and
 * confirmation. Listeners check the fields as the user types to switch the change button on or
 * off, and validarCampos checks them again on click with rules that depend on the branding.
 * cambiarPass then chooses a back end from the cached customer's carrier id, or from the app
 * branding when no customer is cached or the id is not positive. The choices are a
 * WSeditarCuentaMobile request with MD5 hashes, a WSvalidateLoginMobileAMDOCS request, or a
 * LoginTask run with a copied LoginRecordVO. Each result comes back through a callback that
 * updates the cached customer on success and shows a SimpleDialog; closing that dialog after a
 * success leaves the screen.
 */
package com.att.miatt.Modulos.mSeguridad;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.att.miatt.Componentes.cAlertas.IngresaPassDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.MD5;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.CuentaClienteVO;
import com.att.miatt.VO.IusacellVO.PerfilVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.LoginTask;
import com.att.miatt.ws.wsAMDOCS.WSvalidateLoginMobileAMDOCS;
import com.att.miatt.ws.wsIusacell.WSeditarCuentaMobile;

public class CambioDeContrasenaActivity extends MiAttActivity implements Controllable, WSeditarCuentaMobile.WSCuentaInterface, IngresaPassDialog.IngresaPassDialogInterface , WSvalidateLoginMobileAMDOCS.validateLoginMobileAMDOCSInterface{



    AttTextView tv_bienvenido;
    AttEditText et_pass_ant,et_pass_uno,et_pass_dos;
    AttButton btn_cambiar_contrasena_cambiar;
    AttTextView txt_minimo_maximo;
    LoginTask loginTask;
    /**
     * The confirmation listener sets this to true only when the confirmation is non-empty, the new
     * password passes isLlave and the two match. The current-password listener reads it to turn
     * the button back on once that field has text again.
     */
    private boolean newConfirmAreCorrect = false;
    private PerfilVO loginDatos;
    SimpleProgress progressDlg;

    /**
     * A copy of the cached login record holding the new password. addUserLdap builds it, and
     * validateLoginAMDOCSResponse and finishCurrentActivity read it back to update the cached
     * customer.
     */
    LoginRecordVO loginRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambio_de_contrasena);

        tv_bienvenido = (AttTextView)findViewById(R.id.tv_bienvenido);
        Bundle extras = this.getIntent().getExtras();
        // The heading changes only when the boolean extra isFromMenu is true; with no extras the
        // layout's text stays.
        if( extras != null ){
            if( extras.getBoolean("isFromMenu") ){
                tv_bienvenido.setText("Ingresar contraseña");
            }
        }

        progressDlg=new SimpleProgress(this);

        et_pass_ant	= (AttEditText)findViewById(R.id.et_pass_ant);
        et_pass_uno	= (AttEditText)findViewById(R.id.et_pass_uno);
        et_pass_dos	= (AttEditText)findViewById(R.id.et_pass_dos);

        btn_cambiar_contrasena_cambiar = (AttButton)findViewById(R.id.btn_cambiar_contrasena_cambiar);
        txt_minimo_maximo = (AttTextView)findViewById(R.id.txt_minimo_maximo);



        // For NEXTEL and AMDOCS branding the hint shows the format message for isPasswordCambio;
        // other brandings keep the layout's text.
        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
            txt_minimo_maximo.setText(getResources().getString(R.string.msg_formato_correcto_naranja_pass));
        }


        et_pass_ant.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s){
            // Emptying the current password always turns the button off. Typing in it again turns
            // the button on only if the confirmation listener last found the pair matching;
            // activarBoton is not run here.
            if(s.length() == 0){
                btn_cambiar_contrasena_cambiar.setActivo(false);
            }else if(newConfirmAreCorrect)
                btn_cambiar_contrasena_cambiar.setActivo(true);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        et_pass_uno.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Any edit to the new password clears the confirmation, so a confirmation typed
                // for an earlier value cannot stay in place.
                et_pass_dos.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isPassword = false;
                // The hint is neutral when the field is empty, red "no segura" when the branding's
                // rule rejects the value, and green "segura" otherwise. NEXTEL and AMDOCS use
                // isPasswordCambio; every other branding uses isLlave.
                if(s.toString().length() == 0 )
                    et_pass_uno.setContraseñaHintTexto(R.color.attCampoTextoBack,"ingresar");
                else if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                    if (!StringValidator.isPasswordCambio(s.toString()))
                        et_pass_uno.setContraseñaHintTexto(R.color.attCampoTextoBackRed, "no segura");
                    else
                        isPassword = true;
                } else {
                    if (!StringValidator.isLlave(s.toString()))
                        et_pass_uno.setContraseñaHintTexto(R.color.attCampoTextoBackRed, "no segura");
                    else
                        isPassword = true;
                }

                if(isPassword)
                    et_pass_uno.setContraseñaHintTexto(R.color.attCampoTextoBackGreen,"segura");

                // The button state is worked out again from all three fields through activarBoton,
                // not from the hint result above.
                btn_cambiar_contrasena_cambiar.setActivo(activarBoton(et_pass_ant.getText().toString(), s.toString(), et_pass_dos.getText().toString()));

            }
        });

        et_pass_dos.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {}
            @Override
            public void afterTextChanged(Editable s) {
                Boolean isOK = false;
                // This check uses isLlave on the new password for every branding. An empty
                // confirmation, or a new password that fails isLlave, resets the hint to neutral
                // and clears newConfirmAreCorrect.
                if(s.toString().length()==0 || !StringValidator.isLlave(et_pass_uno.getText().toString()))
                {
                    et_pass_dos.setContraseñaHintTexto(R.color.attCampoTextoBack,"ingresar");
                    btn_cambiar_contrasena_cambiar.setActivo(isOK);
                    newConfirmAreCorrect = false;
                }
                else if(s.toString().equals(et_pass_uno.getText().toString()))
                {
                    btn_cambiar_contrasena_cambiar.setActivo(true);
                    et_pass_dos.setContraseñaHintTexto(R.color.attCampoTextoBackGreen,"segura");
                    newConfirmAreCorrect = true;
                }
                else
                {
                    btn_cambiar_contrasena_cambiar.setActivo(isOK);
                    et_pass_dos.setContraseñaHintTexto(R.color.attCampoTextoBackRed,"no coincide");
                    newConfirmAreCorrect = false;
                }
                // This last call replaces the setActivo calls in the branches above, so the
                // button's final state here always comes from activarBoton. The branches still
                // decide the hint and newConfirmAreCorrect.
                btn_cambiar_contrasena_cambiar.setActivo(activarBoton(et_pass_ant.getText().toString(), et_pass_uno.getText().toString(), s.toString() ));
            }
        });


        btn_cambiar_contrasena_cambiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cambiarPass(view);
            }
        });

        Utils.adjustViewtMargins(findViewById(R.id.tv_bienvenido),0,25,0,25);
    }
    /**
     * Returns true only when all three strings pass isLlave and the new password equals the
     * confirmation exactly. For example, two values that each pass but differ by one character
     * give false.
     */
    boolean activarBoton(String passActual, String passNueva, String passConfirmacion)
    {// confirmacion de contraseñas
        return ( (StringValidator.isLlave(passActual)) && (StringValidator.isLlave(passNueva)) && (StringValidator.isLlave(passConfirmacion)) && passNueva.equals(passConfirmacion) );
    }
    /**
     * Checks the trimmed field values on click. It shows a SimpleDialog for the first failure and
     * returns false. NEXTEL and AMDOCS branding check, in order: current not empty, new passes
     * isPasswordCambio, confirmation not empty, confirmation equals new, and current equals the
     * cached password. IUSACELL runs the first four checks with isLlave and skips the local
     * current-password comparison. Any other branding returns true without checks.
     */
    private boolean validarCampos() {
        String error = "";
        String pass_actual, pass, pass_confirmar;
        pass_actual = et_pass_ant.getText().toString().trim();
        pass = et_pass_uno.getText().toString().trim();
        pass_confirmar = et_pass_dos.getText().toString().trim();

        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
            if (pass_actual.length() == 0) {
                error = "Captura tu contraseña";
                new SimpleDialog(this, error, false, false).show();
                return false;
            }
            if (!StringValidator.isPasswordCambio(pass)) {
                new SimpleDialog(this, getString(R.string.msg_formato_incorrecto_naranja_pass), false, false).show();
                return false;
            }
            if (pass_confirmar.length() == 0) {
                error = "Captura la confirmación a tu contraseña";
                new SimpleDialog(this, error, false, false).show();
                return false;
            }
            if (!pass_confirmar.equals(pass)) {
                error = "Captura la confirmación a tu contraseña";
                new SimpleDialog(this, error, false, false).show();
                return false;
            }

            // Needs a cached customer with a login record at this point. A current password that
            // doesn't match the stored one is rejected before any request is sent.
            if(!pass_actual.equals(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword())){
                error = "La contraseña actual es incorrecta";
                new SimpleDialog(this, error, false, true).show();
                return false;
            }
        }else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL){
            if (pass_actual.length() == 0) {
                error = "Captura tu contraseña";
                new SimpleDialog(this, error, false, false).show();
                return false;
            }

            if (!StringValidator.isLlave(pass)) {
                new SimpleDialog(this, "La nueva contraseña es incorrecta, la longitud mínima es de 8 y máximo de 16 caracteres, compuesta por letras y números", false, false).show();
                return false;
            }

            if (pass_confirmar.length() == 0) {
                error = "Captura la confirmación a tu contraseña";
                new SimpleDialog(this, error, false, false).show();
                return false;
            }

            if (!pass_confirmar.equals(pass)) {
                error = "Captura la confirmación a tu contraseña";
                new SimpleDialog(this, error, false, false).show();
                return false;
            }
        }
        return true;
    }

    void cambiarPass(View v)
    {
        if ( validarCampos() )
        {
            // The event is recorded before any request, so it counts attempts that passed
            // validation, not confirmed changes.
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_cambio_contra));

            // With a cached customer whose carrier id is positive, the carrier id decides the
            // path: NEXTEL or AMDOCS go to addUserLdap, AMDOCSold sends nothing, and any other id
            // goes to agregarDatosIusa. Otherwise the branding decides between the same two
            // methods.
            if(EcommerceCache.getInstance().getCustomer() != null && EcommerceCache.getInstance().getCustomer().getCarrierId() > 0)
            {
                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCSold){
                    return;
                }
                else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL
                        || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
                {
                    Utils.AttLOG("CarrierId-------NEXTEL", String.valueOf(EcommerceCache.getInstance().getCustomer().getCarrierId()));
                    addUserLdap();
                    return;
                }
                else
                {
                    Utils.AttLOG("CarrierId-------IUSA", String.valueOf(EcommerceCache.getInstance().getCustomer().getCarrierId()));
                    agregarDatosIusa();
                }
            }
            else
            {
                if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                    Utils.AttLOG("CarrierId-------NEXTEL", String.valueOf(EcommerceCache.getInstance().getIdBranding()));
                    addUserLdap();
                }else{
                    Utils.AttLOG("CarrierId-------IUSA", String.valueOf(EcommerceCache.getInstance().getIdBranding()));
                    agregarDatosIusa();
                }
            }
        }
    }

    /**
     * Builds the account-edit request. The token comes from Utils.generaToken on the customer's
     * user, and the current and new passwords are sent as MD5.getMD5 hashes. The security question
     * and answer are both "ND", and the user value fills dn, user and usuarioId.
     * editarCuentaResponse receives the reply.
     */
    private void agregarDatosIusa()
    {
        CuentaClienteVO vo = new CuentaClienteVO();
        vo.setToken(Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()));
        vo.setPasswordAnt(MD5.getMD5(et_pass_ant.getText().toString()));
        vo.setRespuestaSec("ND");
        vo.setPreguntaSec("ND");
        vo.setDn(EcommerceCache.getInstance().getCustomer().getUser());
        // The new password is read from the confirmation field; validarCampos has already required
        // it to match the new-password field.
        vo.setLogin(MD5.getMD5(et_pass_dos.getText().toString()));
        vo.setUser(EcommerceCache.getInstance().getCustomer().getUser());
        vo.setUsuarioId(EcommerceCache.getInstance().getCustomer().getUser());

        new WSeditarCuentaMobile(this,vo).requestWSCuenta();
        // editarCuentaResponse is the method that closes this progress dialog.
        progressDlg.show();
    }

    /**
     * Copies the cached login record into loginRecord and puts the trimmed confirmation in as the
     * new password. The branding, not the carrier id, picks the next step: AMDOCS goes to
     * cambiarPassAmdocs. Every other branding runs the LoginTask built here, with this activity
     * passed as its Controllable, the record, and the flags true and false.
     */
    private void addUserLdap(){
        loginTask = new LoginTask( this,this, 3);
        loginRecord =  new LoginRecordVO(EcommerceCache.getInstance().getCustomer().getLoginRecordVO());
        loginRecord.setUserPassword(et_pass_dos.getText().toString().trim());
        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
            cambiarPassAmdocs();
        } else {
            loginTask.execute(loginRecord, true, false);
        }

    }

    /**
     * Depends on addUserLdap having set loginRecord first. The reply arrives in
     * validateLoginAMDOCSResponse.
     */
    void cambiarPassAmdocs(){
        WSvalidateLoginMobileAMDOCS validateLoginMobileAMDOCS = new WSvalidateLoginMobileAMDOCS(this, this);
        validateLoginMobileAMDOCS.requestValidateLoginMobile(loginRecord);
        progressDlg.show();
    }

    @Override
    public void validateLoginAMDOCSResponse(boolean isSuccess, String message){
        // Each reply closes the progress dialog if it is still showing, so a reply that comes
        // after it was already closed does not fail here.
        if(progressDlg.isShowing())
            progressDlg.dismiss();

        SimpleDialog msg;
        // On success the saved message is shown, and closing it goes back. On failure the
        // service's message is shown and the user stays on the screen. SimpleDialog gets isSuccess
        // and its negation as its two flags.
        if (isSuccess) {
            EcommerceCache.getInstance().getCustomer().getLoginRecordVO().setUserPassword(et_pass_dos.getText().toString());
            msg = new SimpleDialog(this, getString(R.string.str_perfil_dialog_saved), isSuccess,!isSuccess);
            msg.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    onBackPressed();
                }
            });

            // These writes replace the untrimmed value set above with loginRecord's trimmed
            // password. The cache then ends up holding the value that was sent to the service.
            EcommerceCache.getInstance().getCustomer().setLogin(loginRecord.getUserPassword());
            EcommerceCache.getInstance().getCustomer().getLoginRecordVO().setUserPassword(loginRecord.getUserPassword());

        } else
            msg = new SimpleDialog(this, message, isSuccess,!isSuccess);

        msg.show();
    }

    @Override
    public void editarCuentaResponse(String message, boolean isSuccess, boolean isServiceException)
    {
        if(progressDlg.isShowing())
            progressDlg.dismiss();

        SimpleDialog msg = new SimpleDialog(this, message, isSuccess, !isSuccess);
        if(isSuccess) {
            msg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    onBackPressed();
                }
            });
        }
        msg.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The back-transition animation is applied only when the activity is really finishing, not
        // when another screen just pauses it.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }



    /**
     * Runs when the LoginTask succeeds. It replaces the cached login record with loginRecord, sets
     * the cached user to its uid and the login to its password, then shows the saved message.
     * Closing that message finishes the activity.
     */
    @Override
    public void finishCurrentActivity(Bundle data, int task)
    {
        EcommerceCache.getInstance().getCustomer().setLoginRecordVO(loginRecord);
        EcommerceCache.getInstance().getCustomer().setUser(loginRecord.getUid());
        EcommerceCache.getInstance().getCustomer().setLogin(loginRecord.getUserPassword());

        SimpleDialog msg = new SimpleDialog(this, getString(R.string.str_perfil_dialog_saved), true, false);
        msg.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                finish();
            }
        });
        msg.show();

        EcommerceCache.getInstance().getCustomer().setLogin(loginRecord.getUserPassword());
        EcommerceCache.getInstance().getCustomer().getLoginRecordVO().setUserPassword(loginRecord.getUserPassword());
    }

    @Override
    public void showError(EcommerceException ecommerceException)
    {
        SimpleDialog msg = new SimpleDialog(this, ecommerceException.getMensajeUsuario(), false, true);
        msg.show();
    }

    @Override
    public void actionResponseDialog(boolean accepted, Bundle data)
    {

    }

    @Override
    public void launchNextActivity(Intent nextScreen, Bundle data, int task)
    {

    }

    @Override
    public void passConfirmado(String pass) {

    }
}
