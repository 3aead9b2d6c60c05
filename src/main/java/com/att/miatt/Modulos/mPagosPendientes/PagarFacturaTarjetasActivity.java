/*
 * Lets the user pay an outstanding bill with a saved card. onCreate branches on the cached
 * customer's carrier id, fills the amount from an Intent extra and asks a web service for saved
 * cards; the reply fills the ComboFormasPago or opens the add-card screen. Tapping pay runs
 * pagar's checks and then a password dialog, whose passConfirmado callback runs a
 * TrustDefenderMobile profiling request and submits the payment with the profiling session id.
 * Payment callbacks dismiss the shared progress dialog, show the result, request the receipt mail
 * on success, and on dismissal return to a cleared home screen.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.IngresaPassDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ComboFormasPago;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.RedInfo;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.LastTotalBillAMDOCSVO;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreditCardData;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileItem;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileMethodsItem;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileResponse;
import com.att.miatt.VO.IusacellVO.DatosFacturaEnvioMail;
import com.att.miatt.VO.IusacellVO.PagarFacturaTarjetaVO;
import com.att.miatt.VO.IusacellVO.PagarFacturaVO;
import com.att.miatt.VO.IusacellVO.PagoFacturaVO;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.VO.rojo.DetalleSaldoVO;
import com.att.miatt.VO.rojo.FacturaVirtualDetalleVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WScreatePaymentAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSretrievePaymentProfileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoFacturaDetalleMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneTarjetasMobile;
import com.att.miatt.ws.wsIusacell.WSpagarFacturaFingerP;
import com.att.miatt.ws.wsIusacell.WSpagarFacturaMobile;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen that collects amount, card and CVV, and receives the replies of every web service it
 * starts through the listener interfaces it implements.
 */
public class PagarFacturaTarjetasActivity extends MiAttActivity implements WSobtieneTarjetasMobile.ObtieneTarjetasMobileInterface, IngresaPassDialog.IngresaPassDialogInterface, WSpagarFacturaMobile.PagarFacturaMobileInterface, WSenviarCorreoFacturaDetalleMobile.EnviarCorreoFacturaDetalleMobilInterface, WSpagarFacturaFingerP.WSpagarFacturaFingerPInterface, WSretrievePaymentProfileAMDOCS.RetrievePaymentProfileAMDOCSInterface, WScreatePaymentAMDOCS.WScreatePaymentAMDOCSInterface {

    /**
     * Shared by all requests; each callback dismisses it only if it is still showing.
     */
    SimpleProgress progressDlg;
    TextView tv_pagar;
    ComboFormasPago v_combo_formas;
    TarjetasMobileOR tarjetasOR;
    EditText et_total_pagar, et_cvv;
    View ly_agregar_forma;
    TextView tv_agregar_forma;
    ImageView iv_info_cvv, iv_ico_cvv;
    /**
     * Set only when the carrier id is EcommerceConstants.AMDOCS and null otherwise; pagar falls
     * back to it when detalleSaldoVO is null.
     */
    LastTotalBillAMDOCSVO lastTotalBillAMDOCSVO;
    /**
     * Set only in the EcommerceConstants.IUSACELL branch; pagar and enviarCorreo read its pending
     * amount.
     */
    DetalleSaldoVO detalleSaldoVO;
    /**
     * Also set only in the IUSACELL branch; enviarCorreo takes the cut-off date and bill link from
     * it.
     */
    DatosUltimasFacturasVO datosUltimasFacturasVO;
    /**
     * Created once and reused for every payment attempt, each with a new session id set in
     * passConfirmado.
     */
    TrustDefenderMobile profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagar_factura_tarjetas);
        progressDlg = new SimpleProgress(PagarFacturaTarjetasActivity.this);
        v_combo_formas = (ComboFormasPago) findViewById(R.id.v_combo_formas);
        tv_pagar = (TextView) findViewById(R.id.tv_pagar);
        et_total_pagar= (EditText) findViewById(R.id.et_total_pagar);
        et_cvv = (EditText) findViewById(R.id.et_cvv);
        ly_agregar_forma=findViewById(R.id.ly_agregar_forma);
        tv_agregar_forma= (TextView) findViewById(R.id.tv_agregar_forma) ;
        tv_pagar = (TextView) findViewById(R.id.tv_pagar);
        iv_ico_cvv = (ImageView)findViewById(R.id.iv_ico_cvv);
        iv_info_cvv = (ImageView) findViewById(R.id.iv_info_cvv);

        profile = new TrustDefenderMobile();

        // Tapping the CVV illustration hides it again.
        iv_ico_cvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_ico_cvv.setVisibility(View.INVISIBLE);
            }
        });
        // The info icon toggles the illustration: shown when it is hidden, hidden when it is
        // shown.
        iv_info_cvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iv_ico_cvv.getVisibility() != View.VISIBLE)
                    iv_ico_cvv.setVisibility(View.VISIBLE);
                else
                    iv_ico_cvv.setVisibility(View.INVISIBLE);
            }
        });
        tv_pagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagar();
            }
        });
        ly_agregar_forma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarFormasPago();
            }
        });
        // Carrier branch. Each branch reads its own balance extra and starts its own card request.
        // A carrier id matching neither constant leaves the amount blank and the combo without
        // cards.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS){
            lastTotalBillAMDOCSVO =(LastTotalBillAMDOCSVO)getIntent().getSerializableExtra("lastTotalBillAMDOCSVO");
            // The balance goes through Utils.parseDouble and back to text, so the field holds the
            // Double's string form, such as 150.0.
            et_total_pagar.setText(Utils.parseDouble(lastTotalBillAMDOCSVO.getGetBalance().toString()).toString());
            WSretrievePaymentProfileAMDOCS wSretrievePaymentProfileAMDOCS= new WSretrievePaymentProfileAMDOCS(PagarFacturaTarjetasActivity.this,PagarFacturaTarjetasActivity.this);
            // The customer id is turned into a String by concatenating it with an empty string.
            wSretrievePaymentProfileAMDOCS.requestPaymentProfile(EcommerceCache.getInstance().getCustomer().getUser(),""+EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId(),"User");
            // The service's own error dialog is turned off because retrievePaymentProfileResponse
            // shows one on failure.
            wSretrievePaymentProfileAMDOCS.setShowErrorDialog(false);
            progressDlg.show();
            progressDlg.show();
        }else if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.IUSACELL){
            detalleSaldoVO =(DetalleSaldoVO)getIntent().getSerializableExtra("DetalleSaldoVO");
            datosUltimasFacturasVO =(DatosUltimasFacturasVO)getIntent().getSerializableExtra("DatosUltimasFacturasVO");
            et_total_pagar.setText(Utils.parseDouble(detalleSaldoVO.getO8pendientePago().toString()).toString());
            WSobtieneTarjetasMobile tarjetasMobile= new WSobtieneTarjetasMobile(PagarFacturaTarjetasActivity.this, EcommerceCache.getInstance().getCustomer().getUser(), PagarFacturaTarjetasActivity.this);
            tarjetasMobile.requestObtieneTarjetas();
            progressDlg.show();
        }
        // Runs for every carrier, including one that matches neither branch.
        ajustarVistas();
    }

    void ajustarVistas() {
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.subtitulo), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.et_total_pagar), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.subtitulo), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.et_cvv), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tv_agregar_forma), this);
        Utils.adjustView(findViewById(R.id.tv_pagar),0,40);

        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tv_elige_forma), this);
        Utils.adjustViewtMargins(findViewById(R.id.tv_pagar),30,0,30,15);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Picks up a card left in the Singleton while this screen was in the background. The slot
        // is cleared after use so a later onStart does not add the same card twice.
        TarjetaVO tarjetaVO =Singleton.getInstance().getTarjetaAgregada();

        if(tarjetaVO!=null){
            v_combo_formas.agregarTarjeta(tarjetaVO);
            Singleton.getInstance().setTarjetaAgregada(null);
        }
    }

    /**
     * On failure only the progress dialog is dismissed. An empty list sends the user straight to
     * the add-card flow.
     */
    @Override
    public void obtieneTarjetasMobile(boolean exito, TarjetasMobileOR tarjetasMobileOR, String mensaje) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        if(exito){
            if(tarjetasMobileOR.getObjectResponse().size()>0){
                v_combo_formas.setTarjetas(tarjetasMobileOR.getObjectResponse());
            }
            else{
                sinTarjetas();
            }
        }
    }

    void sinTarjetas(){
        mostrarFormasPago();
    }


    /**
     * Checks run in a fixed order and the first failure shows a dialog and returns: parsable
     * amount, amount above zero, amount not over the pending balance, a card selected, CVV format.
     * Only then is the password requested.
     */
    void pagar() {
        String montoTxt= et_total_pagar.getText().toString();
        // Parsed before validation. validarMonto trims the text and drops "$", so input like "$
        // 250.00" passes.
        Double montoPagar = Utils.parseDouble(et_total_pagar.getText().toString());
        if(!validarMonto(montoTxt)){
            new SimpleDialog(this, "Captura un monto válido", false, false).show();
            return;

        }
        // Reached for an input of 0.0, which is also the text validarMonto writes back after a
        // parse failure.
        if(montoPagar<=0){
            new SimpleDialog(this, "Captura el monto a pagar de tu factura", false, false).show();
            return;
        }
        // AMDOCS opens this screen with lastTotalBillAMDOCSVO and no DetalleSaldoVO.
        Double saldoPendiente = Utils.parseDouble(detalleSaldoVO != null ? detalleSaldoVO.getO8pendientePago() : lastTotalBillAMDOCSVO.getGetBalance());
        if(montoPagar>saldoPendiente) {
            new SimpleDialog(this, "El monto máximo a pagar es\n$ "+ saldoPendiente, false, false).show();
            return;
        }

        if (v_combo_formas.getTarjetaSel() == null) {
            new SimpleDialog(this, "Selecciona una tarjeta", false, false).show();
            return;
        }

        if (!StringValidator.isCVV(et_cvv.getText().toString())) {
            new SimpleDialog(this, "CVV incorrecto", false, false).show();
            return;
        }

        // Payment goes ahead only once the dialog calls back passConfirmado with the entered
        // password.
        IngresaPassDialog di = new IngresaPassDialog(this, this);
        di.setTitulo("Pagar");
        di.show();
    }

    @Override
    public void passConfirmado(String pass) {
        PagarFacturaVO pagarFacturaVO = new PagarFacturaVO();

        String user =EcommerceCache.getInstance().getCustomer().getUser();
        String amount = et_total_pagar.getText().toString();
        // The CVV is encrypted by Utils.encrypt before use. tarjetaVO therefore carries the
        // encrypted code, and that is what the request on the later call receives.
        String cvv = Utils.encrypt(et_cvv.getText().toString());
        pagarFacturaVO.setUser(user);

        pagarFacturaVO.setDispositivo(IusacellConstantes.DISPOSITIVO);
        pagarFacturaVO.setCompania(IusacellConstantes.Compania);
        pagarFacturaVO.setSistemaOrigen(IusacellConstantes.SistemaOrigen);
        pagarFacturaVO.setTipoPlataforma(IusacellConstantes.TIPO_PLATAFORMA);
        pagarFacturaVO.setToken(Utils.generaToken(user));
        pagarFacturaVO.setLogin(pass);

        PagarFacturaTarjetaVO tarjetaVO = new PagarFacturaTarjetaVO();
        tarjetaVO.setAmount(amount);
        tarjetaVO.setCardExpiryMonth(v_combo_formas.getTarjetaSel().getMesVencimiento());
        tarjetaVO.setCardExpiryYear(v_combo_formas.getTarjetaSel().getAnioVencimiento());
        tarjetaVO.setCardNumber(v_combo_formas.getTarjetaSel().getNumeroTarjeta());
        tarjetaVO.setCardSecurityCode(cvv);

        pagarFacturaVO.setCard(tarjetaVO);

        Calendar calendar = Calendar.getInstance();
        long milliS= calendar.getTimeInMillis();
        // The session id is a fixed prefix plus the current epoch milliseconds, so attempts made
        // in different milliseconds get different ids.
        String SessionID = "banorteixe_iusacell0010"+milliS;
        profile.setSessionID(SessionID); //asignando el session  a mano
        // The profiling status is only logged. The payment request below is sent whatever status
        // is returned.
        TrustDefenderMobile.THMStatusCode exitoPerfilado = profile.doProfileRequest(getApplicationContext(),IusacellConstantes.TRUST_DEF_ORG_ID, "h.online-metrix.net");
        if (exitoPerfilado==TrustDefenderMobile.THMStatusCode.THM_OK) {
            Utils.AttLOG("Sample", "Mi ID de sesion es " + profile.getSessionID());
        }

        // The password and card fields are passed as separate arguments, along with the device IP
        // and the profiling session id. The mail address comes from LoginVO's user data, or from
        // the customer's own email when LoginVO is null.
        new WSpagarFacturaFingerP(this,this).requestPagarFactura(EcommerceCache.getInstance().getCustomer().getUser(),IusacellConstantes.DISPOSITIVO,IusacellConstantes.Compania,IusacellConstantes.SistemaOrigen,
                IusacellConstantes.TIPO_PLATAFORMA, pass, amount, tarjetaVO.getCardExpiryMonth(), tarjetaVO.getCardExpiryYear(),
                tarjetaVO.getCardNumber(), tarjetaVO.getCardSecurityCode(), RedInfo.getIP(this)
                ,EcommerceCache.getInstance().getCustomer().getLoginVO() == null ? EcommerceCache.getInstance().getCustomer().getEmail() // AMDOCS: no LoginVO
                        : EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo(),
                profile.getSessionID());
        progressDlg.show();

    }

    /**
     * Accepts any text that Double.parseDouble can read after trimming and removing "$".
     */
    boolean validarMonto(String montoTxt) {
        try {
            Double.parseDouble(montoTxt.trim().replace("$",""));
            return true;

        } catch (Exception e) {
            Utils.AttLOG(e);
            // Resetting to "0.0" means the next tap passes this check but stops at the
            // amount-above-zero check.
            et_total_pagar.setText("0.0");
            return false;
        }
    }

    private  void mostrarFormasPago(){
        // At three or more cards in the combo, only the limit message is shown; otherwise the
        // add-card screen opens.
        if (v_combo_formas.getCount() >= 3) {
            new SimpleDialog(this, getResources().getString(R.string.msg_forma_pago_error_maximo), false, false).show();
        }else
        {
            Intent intent = new Intent(this, AgregarFormaPagoActivity.class);
            // The add-card screen is started with FLAG_ACTIVITY_NEW_TASK. Any card it leaves in
            // the Singleton is picked up here in onStart.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void pagarFacturaMobile(boolean exito, PagoFacturaVO  pagoFacturaVO, String mensaje) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }

        SimpleDialog exitoDlg = new SimpleDialog(this, mensaje, exito, !exito);
        if (exito) {
            // The receipt mail is requested before the dialog is shown. Its failure is swallowed
            // inside enviarCorreo, so the dialog is always shown.
            enviarCorreo(pagoFacturaVO);
            exitoDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The Singleton flag is set to false before going home. The finish call then
                    // removes this screen.
                    Singleton.getInstance().setFacturaHaSidoPagada(false);
                    goHome();
                    finish();
                }
            });
        }
        exitoDlg.show();
    }

    void goHome(){
        Intent home = new Intent(this, MainHomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the existing activities of the task, so Back
        // from home cannot return to this payment screen.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
    }

    /**
     * Builds the receipt data from the login data, the bill extras and the payment response, then
     * sends it by mail. Any exception, such as a null in the LoginVO chain or in the bill objects,
     * is logged and no mail is sent.
     */
    void enviarCorreo(PagoFacturaVO  pagoFacturaVO){
        try{
            WSenviarCorreoFacturaDetalleMobile wSenviarCorreoFacturaDetalleMobile= new  WSenviarCorreoFacturaDetalleMobile(this,this);

            DatosFacturaEnvioMail datosFacturaEnvioMail= new DatosFacturaEnvioMail();

            String nombre =EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre();
            String apPaterno =EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno();
            String apMaterno =EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno();
            // Second-surname placeholders ("s/n" anywhere, or exactly "sn") are blanked so they do
            // not appear in the printed name.
            if(apMaterno.toLowerCase().contains("s/n") || apMaterno.trim().equalsIgnoreCase("sn") )
                apMaterno = "";
            String dn = EcommerceCache.getInstance().getCustomer().getUser();
            String mesCorteMail = Utils.capitalizarTexto(Utils.formatoFechaMailFacturaPagada(datosUltimasFacturasVO.getFechaCorte()));
            String monto = et_total_pagar.getText().toString();
            monto = Utils.formatoMonto_zero(monto);
            // Remaining balance is the pending amount minus the paid amount, floored at zero. For
            // example, 500 − 200 gives 300, and any negative result becomes 0.
            Double saldoPendiente= Utils.parseDouble(detalleSaldoVO.getO8pendientePago())-Utils.parseDouble(monto);
            if(saldoPendiente<0){
                saldoPendiente=new Double(0);
            }
            // An "n/a" second surname is also blanked. The full name is still joined with spaces,
            // so "Ana López " keeps a trailing space.
            if(apMaterno.toLowerCase().contains("n/a")){
                apMaterno="";
            }



           datosFacturaEnvioMail.setToken(Utils.generaToken(dn));
            datosFacturaEnvioMail.setIdServicios("4");
            datosFacturaEnvioMail.setTipoEvento("2");
            datosFacturaEnvioMail.setUrlFactura(datosUltimasFacturasVO.getLink());
            datosFacturaEnvioMail.setUser(dn);


            FacturaVirtualDetalleVO facturaVO= new FacturaVirtualDetalleVO();
            facturaVO.setAjustes("");
            facturaVO.setConsumosPeriodo("");
            facturaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            facturaVO.setIva("");
            facturaVO.setMail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
            facturaVO.setNombre(nombre +" "+ apPaterno+ " " + apMaterno);
            facturaVO.setOtrosCargos("");
            facturaVO.setPagoAntesDe("");
            facturaVO.setPeriodoXFecha("");
            String fechaCorte = Utils.formatoFecha(datosUltimasFacturasVO.getFechaCorte());
            fechaCorte= fechaCorte.substring(0, 1).toUpperCase()+fechaCorte.substring(1,fechaCorte.length());
            // The period by month uses the capitalized mail-formatted cut-off date computed above.
            facturaVO.setPeriodoXMes(mesCorteMail);
            facturaVO.setPorcentajeIVA("");
            facturaVO.setRentas("");
            facturaVO.setServiciosAdicionales("");
            facturaVO.setSubtotal("");
            facturaVO.setTotalPagar("");
            facturaVO.setFechaPago(Utils.fechaPago());
            facturaVO.setFechaCorte(Utils.fechaCorte(datosUltimasFacturasVO.getFechaCorte()));
            // SaldoCorte is the balance before this payment, while SaldoPendiente is the remainder
            // computed above.
            facturaVO.setSaldoCorte(Utils.formatoMonto_zero(detalleSaldoVO.getO8pendientePago()));
            facturaVO.setSaldoPendiente(Utils.formatoMonto_zero(saldoPendiente.toString()));
            // The authorization code comes from the payment response. A response without an object
            // reaches the catch block, and no mail is sent.
            facturaVO.setCodigoAutorizacion(pagoFacturaVO.getObjectResponse().getNumAutBmx());
            facturaVO.setPago(monto);

            datosFacturaEnvioMail.setFacturaVirtualDetalle(facturaVO);
            wSenviarCorreoFacturaDetalleMobile.requestEnviarCorreoFacturaDetalleMobile(datosFacturaEnvioMail);
        }catch (Exception e){
            Utils.AttLOG(e);
        }
    }

    @Override
    public void pagarFacturaMobileFP(boolean exito, PagoFacturaVO pagoFacturaVO, String mensaje) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }

        SimpleDialog exitoDlg = new SimpleDialog(this, mensaje, exito, !exito);
        if (exito) {
            enviarCorreo(pagoFacturaVO);
            exitoDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Singleton.getInstance().setFacturaHaSidoPagada(false);
                    goHome();
                    finish();
                }
            });
        }
        exitoDlg.show();
    }

    @Override
    public void retrievePaymentProfileResponse(boolean exito, PaymentProfileResponse paymentProfileResponse, String mensaje) {
        if(exito){
            ArrayList<TarjetaVO> listaTarjetas= new ArrayList<>();
            // The cards are read only when the response exists, has the success code, and has
            // payment profiles and an item. Otherwise the list stays empty and the add-card flow
            // opens.
            if(paymentProfileResponse!=null && paymentProfileResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO) && paymentProfileResponse.getObjectResponse().getPaymentProfiles() !=null
                    && paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem()!=null){
                PaymentProfileItem paymentProfileItem =paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem().getPaymentProfileItem();
                for(PaymentProfileMethodsItem paymentProfileMethodsItem : paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem().getPaymentProfileMethods().getItem()){
                    TarjetaVO tarjetaVO = new TarjetaVO();
                    CreditCardData creditCardData = paymentProfileMethodsItem.getCreditCard().getCreditCardData();

                    tarjetaVO.setPaymentProfileItem(paymentProfileItem);
                    tarjetaVO.setCreditCard(paymentProfileMethodsItem.getCreditCard());
                    // Expiry month and year are turned into Strings by concatenation, since
                    // pagar's path sends them as text.
                    tarjetaVO.setMesVencimiento("" + creditCardData.getExpirationDate().getMonth());
                    tarjetaVO.setAnioVencimiento(""+creditCardData.getExpirationDate().getYear());
                    tarjetaVO.setUltimosDigitos(creditCardData.getUltimos4digitos());
                    tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                    // Brand codes are matched case-insensitively: visa gives 1, mastercard gives
                    // 2, and any other type gives 3.
                    if (creditCardData.getCreditCardType().equalsIgnoreCase ("visa"))
                        tarjetaVO.setMarcaTarjeta(1);
                    else if (creditCardData.getCreditCardType().equalsIgnoreCase("mastercard"))
                        tarjetaVO.setMarcaTarjeta(2);
                    else
                        tarjetaVO.setMarcaTarjeta(3);
                    tarjetaVO.setNumeroTarjeta(creditCardData.getCardNumber());
                    listaTarjetas.add(tarjetaVO);
                }
            } else {
                Utils.AttLOG("PaymentProfileResponse", "PaymentProfileResponse Item nullo");
            }
            // Replaces the combo contents only when at least one card was built.
            if(listaTarjetas.size()>0){
                v_combo_formas.setTarjetas(listaTarjetas);
            }else {
                sinTarjetas();
            }
        }else {
            // On a failed request, dismissing the error leaves this screen, because a payment is
            // impossible without saved cards.
            SimpleDialog alert = new SimpleDialog(this, mensaje, false , true);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onBackPressed();
                    finish();
                }
            });
            alert.show();
        }
        // Progress is dismissed last, after the combo is filled or the dialog is shown.
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
    }
    @Override
    public void WScreatePaymentResponse(boolean exito, ResponseVO responseVO, String mensaje) {
        if(exito){
            SimpleDialog exitoDlg = new SimpleDialog(this, mensaje, true , false);
            exitoDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Singleton.getInstance().setFacturaHaSidoPagada(false);
                    goHome();
                    finish();
                }
            });
            exitoDlg.show();
        }else{
            SimpleDialog errorDlg = new SimpleDialog(this, mensaje, false, true);
            errorDlg.show();
        }
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
    }

    @Override
    public void respuestaEnvioCorreo(String mensaje, boolean isOk) {

    }
}
