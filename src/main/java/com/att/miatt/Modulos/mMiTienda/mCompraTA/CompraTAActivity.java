/*
 * Runs the airtime top-up purchase screen: the user picks a recipient line, an amount and a saved
 * card, types the CVV and pays. onCreate binds the views and listeners, then llenarVista loads
 * recipients, cards and amounts through NumerosTarjetasHelper, whose callback fills the selectors.
 * pagar validates the choices and the account email, then either calls passConfirmado directly
 * (AMDOCS) or asks for a password through IngresaPassDialog, which calls passConfirmado back. Both
 * routes end in a WSEnhancedTopUpRS request carrying a CardVO with a TrustDefenderMobile session
 * ID, and the result returns through enhancedTopUpRSResponse. onStart picks up recipients and
 * cards that other screens leave in Singleton.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import com.att.miatt.Componentes.cAlertas.IngresaPassDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.AgregarFPintTarjeta;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoActivity;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoPBActivity;
import com.att.miatt.Modulos.mMisDomicilios.MisDomiciliosActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.RedInfo;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.GetMontosOR;
import com.att.miatt.VO.IusacellVO.MontoVO;
import com.att.miatt.VO.IusacellVO.NumerosMobileOR;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSEnhancedTopUpRS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSabonoTiempoAireBitFingerP;
import com.att.miatt.ws.wsIusacell.WSabonoTiempoAireBitMobile;
import com.att.miatt.ws.wsIusacell.login.WSvalidateLoginSplitMobile;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.ArrayList;
import java.util.Calendar;

public class CompraTAActivity extends MiAttActivity implements
        WSabonoTiempoAireBitMobile.AbonoTiempoAireBitMobileInterface,
        WSabonoTiempoAireBitFingerP.WsCompraTAInterface, IngresaPassDialog.IngresaPassDialogInterface,
        WSEnhancedTopUpRS.enhancedTopUpRSInterface{

    ViewGroup vMain;
    SelectorDestinatario v_selector_des;
    SelectorMonto v_selector_monto;
    ComboFormasPago v_combo_formas;
    Destinatario destinatarioVO;
    AttButton btn_pagar, btn_forma_pago;
    AttTextView tv_elige_des, tv_elige_monto;
    AttEditText et_cvv;
    /**
     * Amount captured by pagar and read later by passConfirmado and confirmPasswordResponse, so
     * pagar must run before either of them builds the CardVO.
     */
    String monto;
    SimpleDialog dlgSinDOmicilio = null;
    /**
     * Card response kept from the last successful card load and passed to the add-payment screen;
     * it stays null until the first load returns.
     */
    GetCardByPBResponseVO cardByPBResponseVO = null;
    /**
     * Shared progress dialog; the load and payment paths show it, and every result or error
     * callback dismisses it only if it is still showing.
     */
    SimpleProgress progressDlg;
    /**
     * Device profiler whose session ID is reset before each payment and sent as the card's
     * fingerprint.
     */
    TrustDefenderMobile profile;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compra_ta);
        progressDlg = new SimpleProgress(this);
        vMain = (ViewGroup)findViewById(R.id.viewMain);
        v_selector_des = (SelectorDestinatario)findViewById(R.id.v_selector_des);
        v_selector_monto = (SelectorMonto)findViewById(R.id.v_selector_monto);
        tv_elige_des = (AttTextView)findViewById(R.id.tv_elige_des);
        tv_elige_monto = (AttTextView)findViewById(R.id.tv_elige_monto);
        v_selector_des.setOncliclAddDestinatario(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agregarDestinatario();
            }
        });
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
        // Logs a navigation event for this screen on a background task; the screen does not wait
        // for its result.
        new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION)
                .execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), 6L, NavigationVO.DEFAULT_ORDERID, NavigationVO.RETURN_SUCCESSFUL,NavigationVO.NAV_DECLARED_RECARGAS));

        profile = new TrustDefenderMobile();
        // CVV entry stays hidden until the card combo reports a selection, which also hides the
        // add-card button.
        et_cvv.setVisibility(View.GONE);
        et_cvv.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable editable) {
                activarBtnPagar();
            }

            @Override
            public void onTextChanged(CharSequence charSequence) {
                activarBtnPagar();
            }
        });
        v_combo_formas.setListener(new ComboFormasPago.ComboFormasPagoInterface() {
            @Override
            public void tarjetaSeleccionada() {
                et_cvv.setVisibility(View.VISIBLE);
                btn_forma_pago.setVisibility(View.GONE);
                activarBtnPagar();
            }
        });

        v_selector_monto.setListener(new SelectorMonto.SelectorMontolistener() {
            @Override
            public void montoSeleccionado() {
                activarBtnPagar();
            }
        });

        v_selector_des.setListener(new SelectorDestinatario.SelectorDestinatarioListener() {
            @Override
            public void destinatarioSeleccionado() {
                activarBtnPagar();
            }
        });

        // Pay starts disabled; activarBtnPagar re-evaluates it whenever the amount, recipient,
        // card or CVV changes.
        btn_pagar.setActivo(false);

        // For AMDOCS and IUSACELL the recipient is fixed to the customer's own line and the
        // selector is hidden; any other carrier chooses from the recipient selector instead.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            recargaAzulDestinatarios();
        }else {
            findViewById(R.id.tv_elige_des).setVisibility(View.VISIBLE);
            findViewById(R.id.v_selector_des).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_dnAzulMiLinea).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_dn_recargar).setVisibility(View.INVISIBLE);
        }

        // Sizing runs after all views are bound, and the data load starts last so the helper
        // callback finds every selector ready.
        adjustViews();
        llenarVista();
    }

    /**
     * Enables pay only when an amount and a card are chosen and the CVV has at least three
     * characters, e.g. "12" keeps it off and "123" turns it on. The recipient is not checked here;
     * pagar checks it.
     */
    void activarBtnPagar(){
        if(v_selector_monto.getMonto()!=null && v_combo_formas.getTarjetaSel()!=null && et_cvv.getText().length()>2){
            btn_pagar.setActivo(true);
        }else{
            btn_pagar.setActivo(false);
        }
    }

    /**
     * Opens the add-payment screen, refusing once three cards are listed, e.g. a count of 3 shows
     * the maximum-reached dialog and returns.
     */
    private void mostrarFormasPago(){
        //-- Agregar la forma de pago --//
        if(v_combo_formas.getCount()>=3){
            SimpleDialog maximo = new SimpleDialog(this,getResources().getString(R.string.msg_forma_pago_error_maximo),false,false);
            maximo.show();
            return;
        }
        Intent intent = null;
        // Non-NEXTEL carriers get the international or standard card screen depending on a static
        // flag, plus the cached card response; NEXTEL gets the plain screen with no extra.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()!=EcommerceConstants.NEXTEL){
            if(IusacellConstantes.bTarjetaInternacional)
                intent = new Intent(this,AgregarFPintTarjeta.class);
            else
                intent = new Intent(this,AgregarFormaPagoPBActivity.class);

            intent.putExtra("cardByPBResponseVO",cardByPBResponseVO);
        }else{
            intent = new Intent(this,AgregarFormaPagoActivity.class);
        }
        // The screen is started with FLAG_ACTIVITY_NEW_TASK, and a card added there is picked up
        // through Singleton in onStart rather than through an activity result.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Checks recipient, amount, card and CVV in that order; the first failure shows its dialog and
     * returns, so only one message appears per tap.
     */
    void pagar(){
        monto = v_selector_monto.getMonto();
        if(destinatarioVO==null){
            SimpleDialog dlg = new SimpleDialog(this,"Selecciona un destinatario",false,false);
            dlg.show();
            return;
        }
        if(monto==null){
            SimpleDialog dlg = new SimpleDialog(this,"Selecciona un monto",false,false);
            dlg.show();
            return;
        }
        // An empty amount string gets the same message as a null one.
        if(monto.length()==0){
            SimpleDialog dlg = new SimpleDialog(this,"Selecciona un monto",false,false);
            dlg.show();
            return;
        }
        if(v_combo_formas.getTarjetaSel()==null){
            SimpleDialog dlg = new SimpleDialog(this,"Selecciona una forma de pago",false,false);
            dlg.show();
            return;
        }
        String cvv = et_cvv.getText().toString();
        // activarBtnPagar only counts characters, so StringValidator.isCVV is the actual format
        // check before any request is sent.
        if(!StringValidator.isCVV(cvv)){
            SimpleDialog dlg = new SimpleDialog(this,"CVV incorrecto",false,false);
            dlg.show();
            return;
        }
        //--- Validamos que se tenga un correo en la cuenta y no sea el generico ---//
        String correo = "";
        // The email comes from the login data for IUSACELL and from the customer record for
        // AMDOCS; other carriers keep the empty string.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            correo= EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo();
        }
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            correo = EcommerceCache.getInstance().getCustomer().getEmail();
        }

        // A placeholder or generic address stops the payment and asks the user to update their
        // email first.
        if( correo.contains("mi.correo@empresa.example") ||
                correo.contains(EcommerceConstants.EMAIL) || correo.contains("usuario.generico@empresa.example") ) {
            SimpleDialog dialog = new SimpleDialog(this,getResources().getString(R.string.actualizar_correo),false,false);
            dialog.show();
            return;
        }

        // AMDOCS skips the password prompt and jumps straight to passConfirmado with a null
        // password. Other carriers get a dialog that calls passConfirmado through
        // IngresaPassDialogInterface once the user confirms.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            passConfirmado(null);
        }
        else {
            IngresaPassDialog dlg = new IngresaPassDialog(this, this);
            // The password is sent without MD5 hashing because it goes to the login service as
            // typed.
            dlg.setNoMd5(true);
            dlg.setTitulo("MIS RECARGAS");
            dlg.show();
        }
    }



    /**
     * Fixes the recipient to the customer's own line: the selector is hidden, and destinatarioVO
     * is built from the customer's name and user number. This method is the only place in this
     * class that assigns destinatarioVO, which pagar requires to be non-null.
     */
    void recargaAzulDestinatarios(){
        findViewById(R.id.tv_elige_des).setVisibility(View.INVISIBLE);
        findViewById(R.id.v_selector_des).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_dnAzulMiLinea).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_dn_recargar).setVisibility(View.VISIBLE);

        destinatarioVO = new Destinatario();
        destinatarioVO.setNombre(EcommerceCache.getInstance().getCustomer().getName());
        destinatarioVO.setTelefono(EcommerceCache.getInstance().getCustomer().getUser());
        AttTextView tv_milinea = (AttTextView)findViewById(R.id.tv_milinea);
        tv_milinea.setText(destinatarioVO.getTelefono());

    }

    /**
     * Opens the address screen with the card under the "asociar" extra so an address can be linked
     * to it.
     */
    void asociarDomicilio(TarjetaVO tarjetaVO){
        Intent intent = new Intent(this,MisDomiciliosActivity.class);
        intent.putExtra("asociar",tarjetaVO);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Entry point after the password step. IUSACELL first validates the password by logging in
     * again and then continues in confirmPasswordResponse. AMDOCS sends the top-up here directly.
     * For any other carrier this method sends no request.
     */
    @Override
    public void passConfirmado(String password) {
        final TarjetaVO tarjetaVO = v_combo_formas.getTarjetaSel();
        final String usuario =EcommerceCache.getInstance().getCustomer().getUser();
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            progressDlg.show();
            WSvalidateLoginSplitMobile ws = new WSvalidateLoginSplitMobile(this, new WSvalidateLoginSplitMobile.WSvalidateLoginSplitMobileInterface() {
                public void validateLoginSplitMobileResponse(boolean ok, String usuario, String msg, CustomerVO customerVO){
                    // A successful login becomes exito and passOK both true; a failed one passes
                    // the service message through as the error shown to the user.
                    if(ok)
                        confirmPasswordResponse(true,true, IusacellConstantes.ERROR_GENERICO, new ArrayList<ContingencyVO>());
                    else
                        confirmPasswordResponse(false,false,msg,new ArrayList<ContingencyVO>());
                }
            });
            ws.requestLogin(EcommerceCache.getInstance().getCustomer().getUser(),password,EcommerceCache.getInstance().getCustomer().getCarrierId());
        }else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){

            // The session ID is a fixed prefix plus the current epoch milliseconds, so each
            // payment attempt gets a new ID.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            String timestamp =  "" + cal.getTimeInMillis();
            String sessionId = "SESSION_PREFIX_PLACEHOLDER" + timestamp;
            profile.setSessionID(sessionId);

            // The profiling result is only logged; the top-up is sent whether or not profiling
            // returned THM_OK.
            TrustDefenderMobile.THMStatusCode result = profile.doProfileRequest(
                    getApplicationContext(),
                    IusacellConstantes.TRUST_DEF_ORG_ID,
                    "h.online-metrix.net");

            if (result == TrustDefenderMobile.THMStatusCode.THM_OK) {

                Utils.AttLOG("Sample", "Mi ID de sesion es " + profile.getSessionID());

            } else {
                Utils.AttLOG("Sample", "Mi ID de sesion FALLO ");

            }

            WSEnhancedTopUpRS ws = new WSEnhancedTopUpRS(this,this);
           CardVO cardVO = new CardVO();
            cardVO.setCvv2(et_cvv.getText().toString());
            // "TA" is the operation code for this purchase, and the amount is parsed from the
            // string kept in monto.
            cardVO.setOperationId("TA");
            cardVO.setCardId(tarjetaVO.getCardPBVO().getCardId());
            cardVO.setChargeAmount(Utils.parseDouble(monto));
            cardVO.setFingerPrint(profile.getSessionID());
            cardVO.setIpAddress(RedInfo.getIP(this));

            // When the offer's subscription type is "1", no customer code is sent. Otherwise the
            // code from the payment response is sent if that response exists, and null if it does
            // not.
            if(Singleton.getInstance().getOfferVO() != null &&
                    Singleton.getInstance().getOfferVO().getSubscriptionTypeId() != null &&
                    Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("1")){
                ws.requestEnhancedTopUpRS( usuario,destinatarioVO.getTelefono(), null,2,2,cardVO);
            }else{
                ws.requestEnhancedTopUpRS( usuario,destinatarioVO.getTelefono(), (EcommerceCache.getInstance().getCustomer().getPaymentRespVO() != null ?
                        EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode() : null),2,2,cardVO);
            }
            // The progress dialog is shown after the request is issued; enhancedTopUpRSResponse
            // dismisses it.
            progressDlg.show();
        }
    }

    /**
     * Continues the IUSACELL path after the login check. On success it builds the same CardVO as
     * the AMDOCS branch but always sends a null customer code. A wrong password or a failed call
     * shows a message and dismisses the progress dialog that passConfirmado opened.
     */
    public void confirmPasswordResponse(boolean exito, boolean passOK, String mensaje, ArrayList<ContingencyVO> arrContingencyVO) {
        if(exito){
            if(passOK){
                final TarjetaVO tarjetaVO = v_combo_formas.getTarjetaSel();
                final String usuario =EcommerceCache.getInstance().getCustomer().getUser();

                java.util.Calendar cal = java.util.Calendar.getInstance();
                String timestamp =  "" + cal.getTimeInMillis();
                String sessionId = "SESSION_PREFIX_PLACEHOLDER" + timestamp;
                profile.setSessionID(sessionId);

                TrustDefenderMobile.THMStatusCode result = profile.doProfileRequest(
                        getApplicationContext(),
                        IusacellConstantes.TRUST_DEF_ORG_ID,
                        "h.online-metrix.net");

                if (result == TrustDefenderMobile.THMStatusCode.THM_OK) {

                    Utils.AttLOG("Sample", "Mi ID de sesion es " + profile.getSessionID());

                } else {
                    Utils.AttLOG("Sample", "Mi ID de sesion FALLO ");

                }

                WSEnhancedTopUpRS ws = new WSEnhancedTopUpRS(this,this);
                CardVO cardVO = new CardVO();
                cardVO.setCvv2(et_cvv.getText().toString());
                cardVO.setOperationId("TA");
                cardVO.setCardId(tarjetaVO.getCardPBVO().getCardId());
                cardVO.setChargeAmount(Utils.parseDouble(monto));
                cardVO.setFingerPrint(profile.getSessionID());
                cardVO.setIpAddress(RedInfo.getIP(this));
                // The progress dialog opened in passConfirmado stays up until
                // enhancedTopUpRSResponse dismisses it.
                ws.requestEnhancedTopUpRS( usuario,destinatarioVO.getTelefono(), null,2,2,cardVO);

            }else{
                SimpleDialog dialog = new SimpleDialog(this,"Contraseña incorrecta",false,true);
                dialog.show();
                if(progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }
            }
        }else{
            // mensaje holds the service's error text in this branch; on the success path it is
            // ignored.
            SimpleDialog dialog = new SimpleDialog(this,mensaje,false,true);
            dialog.show();
            if(progressDlg.isShowing()) {
                progressDlg.dismiss();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Moves focus to the header view so no input field holds focus when the screen returns.
        findViewById(R.id.pleca).requestFocus();
        // Picks up a recipient that another screen left in Singleton. The field is cleared right
        // after adding it, so a later onStart does not add it again.
        Destinatario destinatario = Singleton.getInstance().getDestinatarioAgregado();
        Singleton.getInstance().getTarjetaAgregada();
        Singleton.getInstance().getTarjetaBorrada();
        if(destinatario!=null){
            v_selector_des.addDestinatario(destinatario);
            Singleton.getInstance().setDestinatarioAgregado(null);
        }

        // A newly added card clears its flag before reloading, and the reload callback clears both
        // card flags again.
        if(Singleton.getInstance().getTarjetaAgregada()!=null){
            Singleton.getInstance().setTarjetaAgregada(null);
            consultarTarjetas();
        }
    }


    /**
     * Reloads the full list of recipients, cards and amounts after a card change.
     */
    void consultarTarjetas(){
        progressDlg.show();
        consultarTarjetasAMDOCS();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The back animation is used only when the screen is actually closing, not when another
        // screen covers it.
        if(isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }



    /**
     * Caps recipients at five, e.g. a count of 5 shows the limit dialog. Otherwise it passes the
     * current list to the add screen, and the new number comes back through Singleton in onStart.
     */
    void agregarDestinatario(){
        if(v_selector_des.getCount()>=5){
            SimpleDialog dlg = new SimpleDialog(this,"Sólo puedes agregar\n5 números frecuentes",false,false);
            dlg.show();
        }else{
            Intent intent = new Intent(this,AgregarDestinatarioActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("destinatarios",v_selector_des.getDestinatarios());
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }


    /**
     * The initial load uses the same call as a reload after a card change.
     */
    void llenarVista(){
        consultarTarjetasAMDOCS();

    }


    /**
     * Shows progress and fetches recipients, cards and amounts in one helper call. On success it
     * refills all three selectors, clears the Singleton card flags and caches the card response
     * for the add-payment screen. On error the screen closes.
     */
    void consultarTarjetasAMDOCS(){
        NumerosTarjetasHelper.NumerosTarjetasHelperInterface helperListener = new NumerosTarjetasHelper.NumerosTarjetasHelperInterface() {
            @Override
            public void numerosTarjetas(NumerosMobileOR numerosMobileOR, TarjetasMobileOR tarjetasMobileOR, GetMontosOR getMontosOR) {
                llenarDestinatarios(numerosMobileOR.getObjectResponse());
                v_combo_formas.setTarjetas(tarjetasMobileOR.getObjectResponse());
                llenarMontos(getMontosOR.getObjectResponse());
                Singleton.getInstance().setTarjetaBorrada(null);
                Singleton.getInstance().setTarjetaAgregada(null);
                if(progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }
                cardByPBResponseVO = tarjetasMobileOR.getCardByPBResponseVO();
                findViewById(R.id.pleca).requestFocus();
            }

            @Override
            public void errorNumerosTarjetas(String s) {
                errorWSNumerosTarjetas(s);
            }
        };
        progressDlg.show();
        NumerosTarjetasHelper helper = new NumerosTarjetasHelper(this,helperListener);
        helper.consultaNumerosYTarjetas(EcommerceCache.getInstance().getCustomer().getUser());
    }

    /**
     * Same load as consultarTarjetasAMDOCS, except that it does not update cardByPBResponseVO and
     * it shows progress after issuing the request.
     */
    void consultarNumerosTarjetas() {
        NumerosTarjetasHelper.NumerosTarjetasHelperInterface helperListener = new NumerosTarjetasHelper.NumerosTarjetasHelperInterface() {
            @Override
            public void numerosTarjetas(NumerosMobileOR numerosMobileOR, TarjetasMobileOR tarjetasMobileOR, GetMontosOR getMontosOR) {
                llenarDestinatarios(numerosMobileOR.getObjectResponse());
                v_combo_formas.setTarjetas(tarjetasMobileOR.getObjectResponse());
                llenarMontos(getMontosOR.getObjectResponse());
                Singleton.getInstance().setTarjetaBorrada(null);
                Singleton.getInstance().setTarjetaAgregada(null);
                if(progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }
                findViewById(R.id.pleca).requestFocus();
            }

            @Override
            public void errorNumerosTarjetas(String s) {
                errorWSNumerosTarjetas(s);
            }
        };
        NumerosTarjetasHelper helper = new NumerosTarjetasHelper(this,helperListener);
        helper.consultaNumerosYTarjetas(EcommerceCache.getInstance().getCustomer().getUser());
        progressDlg.show();
    }

    /**
     * A load failure ends the screen: the dialog's dismiss listener calls finish, since nothing
     * can be paid without the lists.
     */
    void errorWSNumerosTarjetas(String s){
        SimpleDialog dialog = new SimpleDialog(this,s,false,true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        if(progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        dialog.show();
    }

    /**
     * Clears the selector first so a reload does not duplicate entries. It then adds the
     * customer's own line as a non-deletable first entry and appends the service's numbers after
     * it.
     */
    void llenarDestinatarios(ArrayList<Destinatario> arrNumerosMobileVO){
        v_selector_des.clear();

        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {

            // On AMDOCS the own line is added only when an offer exists and its subscription type
            // is not "2".
            if(Singleton.getInstance().getOfferVO() != null &&
                    !Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("2")) {
                Destinatario destinatario = new Destinatario();
                // Removes "n/a" markers from the name, e.g. "Ana N/A" becomes "Ana " with the
                // trailing space kept.
                String name = EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getCommonName() + " " + EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName();
                name = name.replace("n/a", "");
                name = name.replace("N/A", "");
                destinatario.setNombre(name);
                destinatario.setTelefono(EcommerceCache.getInstance().getCustomer().getUser());
                destinatario.setBorrable(false);
                v_selector_des.addDestinatario(destinatario);
            }
        }else {
            // On other carriers the own line is added unless the plan is "pospago"
            // (case-insensitive); the name joins first name and both surnames.
            if (!EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().equalsIgnoreCase("pospago")) {
                Destinatario destinatario = new Destinatario();
                String name = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre() +
                        " " + EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno() + " " + EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno();
                name = name.replace("n/a", "");
                name = name.replace("N/A", "");
                destinatario.setNombre(name);
                destinatario.setTelefono(EcommerceCache.getInstance().getCustomer().getUser());
                destinatario.setBorrable(false);
                v_selector_des.addDestinatario(destinatario);
            }
        }
        for(Destinatario numerosMobileVO : arrNumerosMobileVO){
            v_selector_des.addDestinatario(numerosMobileVO);
        }
        v_selector_des.setElevationAnimation();
    }


    /**
     * Replaces the amount list with each entry's cantidad, then sorts it through the selector.
     */
    void llenarMontos(ArrayList<MontoVO> arrMontosVO){
        v_selector_monto.clear();
        for(MontoVO montoVO : arrMontosVO){
            v_selector_monto.addMonto(montoVO.getCantidad());
        }
        v_selector_monto.ordenarMontos();
    }

    /**
     * Result of the mobile airtime request. Success shows a dialog whose dismissal sets the
     * Singleton updateWallets flag and closes the screen; failure leaves the screen open so the
     * user can retry.
     */
    @Override
    public void abonoTiempoAireBitMobile(boolean exito, String mensaje) {
        if(progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if(exito){
            SimpleDialog dialog = new SimpleDialog(this,mensaje,true,false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Singleton.getInstance().setUpdateWallets(true);
                    finish();
                }
            });
            dialog.show();
        }else{
            SimpleDialog dialog = new SimpleDialog(this,mensaje,false,true);
            dialog.show();
        }
    }

    /**
     * Same handling as abonoTiempoAireBitMobile, but it also records an analytics event for
     * success or failure.
     */
    @Override
    public void abonoTiempoAireBitFingerP(boolean exito, String mensaje) {
        if(progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if(exito){
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_compra_ta_e));
            SimpleDialog dialog = new SimpleDialog(this,mensaje,true,false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Singleton.getInstance().setUpdateWallets(true);
                    finish();
                }
            });
            dialog.show();
        }else{
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_compra_ta_no_e));
            SimpleDialog dialog = new SimpleDialog(this,mensaje,false,true);
            dialog.show();
        }
    }

    @Override
    public void enhancedTopUpRSResponse(boolean exito, String mensaje, String invoiceId) {

        if(progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if(exito){
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_compra_ta_e));
            SimpleDialog dialog = new SimpleDialog(this,mensaje,true,false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Singleton.getInstance().setUpdateWallets(true);
                    finish();
                }
            });
            dialog.show();
        }else{
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_compra_ta_no_e));
            SimpleDialog dialog = new SimpleDialog(this,mensaje,false,true);
            dialog.show();
        }
    }


    /**
     * Applies fixed sizes and margins to the labels, selectors and CVV field through Utils after
     * binding; it must run after the views are found.
     */
    void adjustViews(){
        Utils.adjustViewtMargins(tv_elige_des, 40, 0, 0, 0);
        Utils.adjustView(v_selector_des, 0, 100);
        Utils.adjustViewtMargins(v_selector_des, 20, 10, 20, 0);
        Utils.adjustViewtMargins(tv_elige_monto, 0, 15, 0, 0);
        Utils.adjustView(v_selector_monto, 0, 100);
        Utils.adjustViewtMargins(v_selector_monto, 20, 10, 20, 0);
        Utils.adjustViewtMargins(findViewById(R.id.et_cvv), 0, 100, 0, 0);

    }
}
