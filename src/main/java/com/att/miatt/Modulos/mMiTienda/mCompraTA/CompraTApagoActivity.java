/*
 * Collects a saved payment card and its CVV to top up airtime for the destination and amount
 * passed in the launching Intent, then sends the charge together with a device-fingerprint session
 * id. onCreate reads the extras and wires the buttons. When the customer's carrier matches the
 * checked constant, it also loads saved cards, either from Singleton's cached list or through
 * NumerosTarjetasHelper behind a progress dialog. pagar checks the inputs and opens
 * IngresaPassDialog, whose passConfirmado callback builds the request, runs a TrustDefenderMobile
 * profile and calls WSabonoTiempoAireBitFingerP. The reply arrives in abonoTiempoAireBitFingerP,
 * which closes the progress dialog and reports the result, while onStart applies cards added or
 * removed on other screens through Singleton.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.att.miatt.Componentes.cAlertas.IngresaPassDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.RedInfo;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.AbonoTiempoAireBitMobile;
import com.att.miatt.VO.IusacellVO.DatosAbonoVO;
import com.att.miatt.VO.IusacellVO.GetMontosOR;
import com.att.miatt.VO.IusacellVO.NumerosMobileOR;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSabonoTiempoAireBitFingerP;
import com.att.miatt.ws.wsIusacell.WSabonoTiempoAireBitMobile;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as the listener for three callbacks: the password dialog, and the two airtime web services.
 * Both service callbacks react to a result in the same way.
 */
public class CompraTApagoActivity extends MiAttActivity implements WSabonoTiempoAireBitMobile.AbonoTiempoAireBitMobileInterface, IngresaPassDialog.IngresaPassDialogInterface, WSabonoTiempoAireBitFingerP.WsCompraTAInterface{

    /**
     * Deserialized from the "destinatarioVO" extra; if it is null, pagar shows a dialog and closes
     * the screen.
     */
    Destinatario destinatarioVO;

    ComboFormasPago v_combo_formas;
    AttEditText et_cvv;

    AttButton btn_forma_pago, btn_pagar;
    SimpleProgress progressDlg;

    ViewGroup vMain;

    /**
     * Kept as the String from the "monto" extra and sent unchanged as the amount. pagar treats
     * null and "" alike and closes the screen for both.
     */
    String monto;

    /**
     * Created once in onCreate and reused by every passConfirmado call, which gives it a fresh
     * session id each time.
     */
    TrustDefenderMobile profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compra_ta_pago);

        ///Obtemos datos de la pantalla anterior
        monto = getIntent().getExtras().getString("monto");
        // Both values come from the same extras Bundle, so the Intent must carry extras;
        // getExtras() returns null otherwise and these calls fail.
        destinatarioVO = (Destinatario) getIntent().getExtras().getSerializable("destinatarioVO");


        progressDlg = new SimpleProgress(this);

        vMain = (ViewGroup)findViewById(R.id.viewMain);

        v_combo_formas = (ComboFormasPago)findViewById(R.id.v_combo_formas);
        et_cvv = (AttEditText)findViewById(R.id.et_cvv);

        btn_pagar = (AttButton)findViewById(R.id.btn_pagar);
        btn_forma_pago = (AttButton)findViewById(R.id.btn_forma_pago);


        btn_pagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagar();
            }
        });

        btn_forma_pago.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostrarFormasPago();
            }
        });

        // Runs after the findViewById calls because it sets margins on v_combo_formas and et_cvv.
        adjustViews();

        // May show progressDlg while saved cards are fetched; the helper callback dismisses it.
        llenarVista();

        //Registro de navegacion en la seccion de recargas
        new NavigationTask(this , NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), 6L, NavigationVO.DEFAULT_ORDERID, NavigationVO.RETURN_SUCCESSFUL,NavigationVO.NAV_DECLARED_RECARGAS));

        //Mobile Fingerpint

        profile = new TrustDefenderMobile();

    }


    private void mostrarFormasPago() {

        // The combo holds at most three payment methods; at three or more an error is shown
        // instead of opening the add-card screen. A card added there comes back through Singleton
        // and is picked up in onStart.
        if(v_combo_formas.getCount() >= 3){
            SimpleDialog alert = new SimpleDialog(this, getResources().getString(R.string.msg_forma_pago_error_maximo), false, false);
            alert.show();
        }
        else{
            Intent intent = new Intent(this, AgregarFormaPagoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }


    /**
     * Destination and amount come from the previous screen and cannot be fixed here, so their
     * dialogs finish the activity on dismiss. A missing card or a bad CVV only shows a message and
     * leaves the screen open for correction. Only when every check passes does the password prompt
     * open.
     */
    void pagar(){

        TarjetaVO tarjeta = v_combo_formas.getTarjetaSel();

        if(destinatarioVO == null){
            SimpleDialog dlg = new SimpleDialog(this,"Selecciona un destinatario",false,false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dlg.show();
            return;
        }
        if(monto == null){
            SimpleDialog dlg = new SimpleDialog(this,"Selecciona un monto",false,false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dlg.show();
            return;
        }

        if(monto.length()==0){
            SimpleDialog dlg = new SimpleDialog(this,"Selecciona un monto",false,false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dlg.show();
            return;
        }


        if(tarjeta == null){
            new SimpleDialog(this,"Selecciona una forma de pago",false,false).show();
            return;
        }

        if(!StringValidator.isCVV(et_cvv.getText().toString())){
            new SimpleDialog(this,"CVV incorrecto",false,false).show();
            return;
        }

        // On confirmation the dialog calls passConfirmado with the typed password; nothing is sent
        // before that.
        IngresaPassDialog dlg = new IngresaPassDialog(this,this);
        dlg.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //objeto para quitar el foco al scrollview
        View view = this.findViewById(R.id.pleca);
        view.requestFocus();
        Singleton.getInstance().getDestinatarioAgregado();
        TarjetaVO tarjetaAgregada = Singleton.getInstance().getTarjetaAgregada();
        TarjetaVO tarjetaBorrada = Singleton.getInstance().getTarjetaBorrada();
        // Each Singleton value is cleared after use so the same added or removed card is applied
        // only once, even though onStart runs on every return to this screen.
        if(tarjetaAgregada != null){
            v_combo_formas.agregarTarjeta(tarjetaAgregada);
            Singleton.getInstance().setTarjetaAgregada(null);
        }
        if(tarjetaBorrada != null){
            v_combo_formas.quitarTarjeta(tarjetaBorrada);
            Singleton.getInstance().setTarjetaBorrada(null);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The back animation is used only when the activity is really closing, not when another
        // screen merely covers it.
        if(isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }

    @Override
    public void passConfirmado(String pass) {

        // Reads the selection again instead of reusing pagar's value, so it relies on the card
        // still being selected when the password is confirmed.
        TarjetaVO tarjeta = v_combo_formas.getTarjetaSel();

        AbonoTiempoAireBitMobile parametros = new AbonoTiempoAireBitMobile();

        String usuario = EcommerceCache.getInstance().getCustomer().getUser();
        parametros.setUser(usuario);
        parametros.setDispositivo(IusacellConstantes.DISPOSITIVO);
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL )
            parametros.setCompania(IusacellConstantes.Compania);
        parametros.setSistemaOrigen(IusacellConstantes.SistemaOrigen);
        parametros.setToken(Utils.generaToken(usuario));


        DatosAbonoVO datosAbonoVO = new DatosAbonoVO();

        // The CVV is encrypted once, and the same ciphertext goes into datosAbonoVO and into the
        // web-service call below.
        String cvv = Utils.encrypt(et_cvv.getText().toString());

        datosAbonoVO.setDnParaAbono(destinatarioVO.getTelefono());
        datosAbonoVO.setAnioExpira(tarjeta.getAnioVencimiento());
        datosAbonoVO.setCdgSeguridad(cvv);
        datosAbonoVO.setConcepto(IusacellConstantes.CONCEPTO_TA);
        datosAbonoVO.setImporte(monto);
        datosAbonoVO.setMesExpira(tarjeta.getMesVencimiento());
        datosAbonoVO.setNumTarjeta(tarjeta.getNumeroTarjeta());
        // The card brand id is turned into text by concatenating it with an empty string.
        datosAbonoVO.setTipoTarjeta("" + tarjeta.getMarcaTarjetaId());
        datosAbonoVO.setIp(RedInfo.getIP(this));
        datosAbonoVO.setSecuencia(Utils.getSecuenciaTA());
        datosAbonoVO.setTipoPlataforma(IusacellConstantes.TIPO_PLATAFORMA);


        parametros.setLogin(pass);
        parametros.setDatosAbono(datosAbonoVO);


        //Trust Defender Fingerprint mobile
        String timestamp = ""+Calendar.getInstance().getTimeInMillis();
        // The session id is a fixed prefix followed by the current time in milliseconds, so each
        // payment attempt gets a distinct id.
        String sessionId= "banorteixe_iusacell0010"+timestamp;
        profile.setSessionID(sessionId);
        // The profiling result is only logged: the payment is sent whether or not the status is
        // THM_OK, using whatever profile.getSessionID() returns.
        if(profile.doProfileRequest(getApplicationContext(), IusacellConstantes.TRUST_DEF_ORG_ID, "h.online-metrix.net") == TrustDefenderMobile.THMStatusCode.THM_OK){
            Utils.AttLOG("Sample","Mi ID de sesion es " + profile.getSessionID());
        }else{
            Utils.AttLOG("Sample","Mi ID de sesion FALLO ");

        }


        // The service answers through abonoTiempoAireBitFingerP on this activity. The email lookup
        // walks the customer's login data, so every link in that chain must be present.
        WSabonoTiempoAireBitFingerP ws = new WSabonoTiempoAireBitFingerP(this,this);
        //Se envian los datos del abono junto con la sesion de fingerprinting
        String correo = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo();

        // Compania is passed here for every carrier, while parametros sets it only when the
        // carrier id matches. The concept sent is the literal "AbonoTA".
        ws.requestabonoTiempoAireBitFingerP(usuario,IusacellConstantes.DISPOSITIVO,IusacellConstantes.Compania,IusacellConstantes.SistemaOrigen,
                pass,datosAbonoVO.getDnParaAbono(),datosAbonoVO.getAnioExpira(),
                cvv,"AbonoTA",datosAbonoVO.getImporte(),datosAbonoVO.getMesExpira(),datosAbonoVO.getNumTarjeta(),datosAbonoVO.getTipoTarjeta(),
                datosAbonoVO.getIp(),
                datosAbonoVO.getSecuencia(),IusacellConstantes.TIPO_PLATAFORMA,correo,profile.getSessionID());


        // Shown after the request starts and dismissed in the service callback.
        progressDlg.show();
    }



    /*
    ****************************
    * Números, tarjetas y montos
    ****************************
     */

    void llenarVista(){

        // For any other carrier nothing is loaded and the combo starts empty.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
            consultarNumerosTarjetas();
        }
    }


    void consultarNumerosTarjetas(){
        NumerosTarjetasHelper.NumerosTarjetasHelperInterface preconsulta = new NumerosTarjetasHelper.NumerosTarjetasHelperInterface() {
            @Override
            public void numerosTarjetas(NumerosMobileOR numerosMobileOR, TarjetasMobileOR tarjetasMobileOR, GetMontosOR getMontosOR) {

                // Fills the combo from the fetched cards and closes the progress dialog that
                // consultarNumerosTarjetas opened.
                v_combo_formas.setTarjetas(tarjetasMobileOR.getObjectResponse());

                if(progressDlg.isShowing())
                    progressDlg.dismiss();

                //objeto para quitar el foco al scrollview
                View view = findViewById(R.id.pleca);
                view.requestFocus();
                if(et_cvv.isFocused()){ et_cvv.clearFocus(); }
            }

            @Override
            public void errorNumerosTarjetas(String error) {
                errorWSNumerosTarjetas(error);
            }
        };




        NumerosTarjetasHelper helper;

        // A cached list in Singleton is used directly, without a progress dialog or a network
        // call; only a null list triggers the remote query.
        ArrayList<TarjetaVO> tarjetas = Singleton.getInstance().getTarjetasList();
        if(tarjetas == null){
            helper = new NumerosTarjetasHelper(this, preconsulta);
            String usuario = EcommerceCache.getInstance().getCustomer().getUser();
            helper.consultaNumerosYTarjetas(usuario);
            progressDlg.show();
        }
        else{
            v_combo_formas.setTarjetas(tarjetas);
        }

    }


    /**
     * Dismisses the progress dialog before showing the error, then closes the screen when the
     * alert is dismissed, because the screen cannot work without the card list.
     */
    void errorWSNumerosTarjetas(String mensajeError){
        SimpleDialog alerta = new SimpleDialog(this,mensajeError,false,true);
        alerta.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        if(progressDlg.isShowing()) progressDlg.dismiss();
        alerta.show();
    }








    @Override
    public void abonoTiempoAireBitMobile(boolean exito, String mensaje) {

        if(progressDlg.isShowing())
            progressDlg.dismiss();

        if(exito) {
            SimpleDialog alerta = new SimpleDialog(this, mensaje, true, false);
            alerta.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Singleton.getInstance().setUpdateWallets(true);
                    finish();
                }
            });
            alerta.show();
        }
        else{
            SimpleDialog alerta = new SimpleDialog(this,mensaje,false,true);
            alerta.show();
        }

    }

    /**
     * On success the screen closes only after the alert is dismissed, and Singleton's
     * updateWallets flag is set first. On failure the alert stays and the screen remains open so
     * the user can retry.
     */
    @Override
    public void abonoTiempoAireBitFingerP(boolean exito, String mensaje) {

        if(progressDlg.isShowing())
            progressDlg.dismiss();

        if(exito) {
            SimpleDialog alerta = new SimpleDialog(this, mensaje, true, false);
            alerta.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Singleton.getInstance().setUpdateWallets(true);
                    finish();
                }
            });
            alerta.show();
        }
        else{
            SimpleDialog alerta = new SimpleDialog(this,mensaje,false,true);
            alerta.show();
        }
    }

    void adjustViews(){
        Utils.adjustViewtMargins(findViewById(R.id.tv_bienvenido) , 0, 25, 0, 25);
        Utils.adjustViewtMargins(v_combo_formas,20,0,20,0);
        Utils.adjustView(et_cvv,200,0);
    }

    /**
     * While the combo's list is open, back does nothing here; the activity closes only when the
     * combo is collapsed.
     */
    @Override
    public void onBackPressed() {

        //Verificamos si el combo esta activo
        boolean visible = v_combo_formas.isComboVisible();

        if(!visible){
            super.onBackPressed();
        }
    }
}
