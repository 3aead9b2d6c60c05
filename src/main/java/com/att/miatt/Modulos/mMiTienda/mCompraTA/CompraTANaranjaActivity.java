/*
 * Runs a screen for buying airtime for the logged-in number, paid either by charging the bill or
 * by a registered card. On creation it disables the pay button and starts two service requests in
 * parallel: one for payment types and one for recharge amounts. When card payment (id 6) is among
 * the payment types, it also starts a card query. Three readiness flags gate a shared progress
 * dialog, which is dismissed once amounts, payment types and cards have all reported, showing any
 * collected error first. Paying then either runs a bill-charge task or sends a card top-up
 * request, whose callback shows the result and opens the ticket.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterMiTienda.AdapterFormasPago;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttCheckBox;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoPBActivity;
import com.att.miatt.Modulos.mPagosPendientes.TicketPagoAzulActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.RedInfo;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.ExecutePayResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.IusacellVO.GetMontosOR;
import com.att.miatt.VO.IusacellVO.MontoVO;
import com.att.miatt.VO.naranja.AbonoVONaranja;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.RechargeVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.CompraTATask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSEnhancedTopUpRS;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSExecutePayPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSGetCardByPPInfoPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSgetAmount;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSgetPaymentMethodRS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsNextel.WSgetPaymentTypeListMobile;
import com.att.miatt.ws.wsNextel.WSgetRechargeAmountsMobile;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CompraTANaranjaActivity extends MiAttActivity implements Controllable,WSgetPaymentMethodRS.getPaymentMethodRSInterface,
        WSgetAmount.getAmountSInterface, WSgetRechargeAmountsMobile.getAmountSInterface,
        WSgetPaymentTypeListMobile.GetPaymentTypeListMobileInterface, WSGetCardByPPInfoPB.getCardsByPPInterface,
        ComboFormasPagoNaranja.ComboFormasPagoNaranjaInterface, WSEnhancedTopUpRS.enhancedTopUpRSInterface,
        WSExecutePayPB.executePayPBInterface {

    /**
     * Info icon next to the CVV field; it is found here but given no listener in this class.
     */
    View iv_info_cvv;
    ViewGroup vMain;
    SelectorMonto v_selector_monto;
    LinearLayout ly_combo;
    private TextView tv_lbl_combo,txtCardNumber;

    AttButton btn_forma_pago;
    AttTextView tv_elige_des;
    AttCheckBox btn_mi_numero;
    AttEditText etxt_dn_ta, et_cvv;
    ListView comboFormas;
    AttButton btn_pagar;
    CommercialConfigurationVO formaPago;
    /**
     * Combo of registered cards; it becomes visible only after the card payment type (id 6) is
     * chosen, and its selection supplies the card id for the top-up.
     */
    ComboFormasPago v_combo_formas;
    /**
     * Combo of payment types filled from the payment-type response; this activity is its listener,
     * and it supplies the payment name and commercial config id at checkout.
     */
    ComboFormasPagoNaranja v_combo_fornas_naranja;
    Context contexto;
    /**
     * Device profiling client; each card purchase gives it a fresh session ID, which is then sent
     * as the card's fingerprint.
     */
    TrustDefenderMobile profile;
    SimpleProgress progressDlg;
    private String TAG_TARJETA_REGISTRADA = "Pago con Tarjeta Registrada";

    /**
     * Readiness gate checked by montosTarjetas: each service callback sets its flag, and the
     * progress dialog closes only when all three are true.
     */
    boolean montosReady = false, formasPagoReady = false, tarjetasReady = false;
    /**
     * Holds the message code of the last failed service call; montosTarjetas shows it once all
     * flags are set and then finishes the screen.
     */
    String error = "";
    /**
     * Last successful card response, passed to the add-card screen so it can work with the cards
     * already registered.
     */
    GetCardByPBResponseVO cardByPBResponseVO = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_compra_ta_naranja);
        progressDlg = new SimpleProgress(this);
        contexto = this;
        profile = new TrustDefenderMobile();
        formaPago = new CommercialConfigurationVO();
        v_combo_formas = findViewById(R.id.v_combo_formas);
        v_combo_fornas_naranja = findViewById(R.id.v_combo_formas2);
        btn_forma_pago = findViewById(R.id.btn_forma_pago);
        vMain = findViewById(R.id.viewMain);
        v_selector_monto = findViewById(R.id.v_selector_monto);
        tv_elige_des = findViewById(R.id.tv_elige_des);
        etxt_dn_ta = findViewById(R.id.etxt_dn_ta);
        iv_info_cvv = findViewById(R.id.iv_info_cvv);
        et_cvv = findViewById(R.id.et_cvv);
        comboFormas = findViewById(R.id.spinner_combo_formas);
        comboFormas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the tapped row as the list's selected item.
                comboFormas.setSelection(i);
            }
        });
        ly_combo = findViewById(R.id.ly_combo);
        tv_lbl_combo = findViewById(R.id.tv_lbl_combo);
        btn_pagar = findViewById(R.id.btn_pagar);
        btn_mi_numero = findViewById(R.id.btn_mi_numero);


        btn_pagar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validateDN();
            }
        });
        // Payment starts disabled; habilitarBoton enables it once the number, amount and CVV rules
        // are met.
        btn_pagar.setActivo(false);

        etxt_dn_ta.setAttEditTextListener(new AttEditText.AttEditTextInterface() {

            public void onTextChanged(CharSequence s) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                habilitarBoton();
                // Clearing the number also unchecks the "my number" toggle, so the toggle never
                // stays on for an empty field.
                if (s.toString().length() == 0) {
                    btn_mi_numero.setChecked(false);
                }
            }
        });

        adjustViews();
        v_selector_monto.setListener(new SelectorMonto.SelectorMontolistener() {
            @Override
            public void montoSeleccionado() {

                habilitarBoton();
            }
        });

        // Records a navigation event for the recharge section through a background task; the
        // numeric arguments are passed through unchanged.
        NavigationTask task = new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION);
        NavigationVO vo = new NavigationVO(EcommerceCache.getInstance().getLoginID(), Long.valueOf(6L), Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_RECARGAS);
        task.execute(vo);
        init();
    }


    /**
     * Fills and locks the number field, hides the card-only controls and starts the payment-type
     * and amount requests; it shows the progress dialog first because both callbacks lead to
     * montosTarjetas, which dismisses it.
     */
    void init() {

        progressDlg.show();


        // The number is prefilled from the session user and disabled, so purchases here always
        // target the logged-in line.
        etxt_dn_ta.setText(EcommerceCache.getInstance().getCustomer().getUser());
        etxt_dn_ta.disable();
        btn_forma_pago.setVisibility(View.INVISIBLE);
        v_combo_formas.setVisibility(View.INVISIBLE);
        et_cvv.setVisibility(View.GONE);

        et_cvv.setAttEditTextListener(new AttEditText.AttEditTextInterface() {

            public void onTextChanged(CharSequence s) {
                // The CVV field rechecks the pay button on every keystroke, because a visible CVV
                // shorter than three characters keeps the button disabled.
                habilitarBoton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        CommercialConfigurationVO commercialConfig = new CommercialConfigurationVO();
        commercialConfig.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
        // Builds the request body with the user's uid and a config flag of 1, which is then sent
        // to ask for the payment types available to this user.
        commercialConfig.commConfig(1);
        new WSgetPaymentTypeListMobile(this, this).requestGetPaymentTypeListMobile(commercialConfig);


        new WSgetRechargeAmountsMobile(this, this).requestGetRechargeAmountsMobile();

        v_combo_fornas_naranja.setListener(this);


        v_combo_formas.setListener(new ComboFormasPago.ComboFormasPagoInterface() {

            public void tarjetaSeleccionada() {
                // The CVV field appears only after a card is picked, which in turn makes the CVV
                // length rule apply in both habilitarBoton and validarCampos.
                et_cvv.setVisibility(View.VISIBLE);
            }
        });
        btn_forma_pago.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mostrarFormasPago();
            }
        });

    }

    /**
     * Picks up card changes made on other screens through the shared Singleton: a deleted card is
     * removed locally, and an added card triggers a fresh card query. Both markers are cleared
     * once handled, so they are not applied again on the next start.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (Singleton.getInstance().getTarjetaBorrada() != null) {
            v_combo_formas.quitarTarjeta(Singleton.getInstance().getTarjetaBorrada());
            Singleton.getInstance().setTarjetaBorrada(null);
        }

        if (Singleton.getInstance().getTarjetaAgregada() != null) {
            Singleton.getInstance().setTarjetaAgregada(null);
            consultarTarjetas();
        }

    }

    /**
     * Reloads only the cards: amounts and payment types are marked ready so that the progress gate
     * waits on the card callback alone.
     */
    void consultarTarjetas() {
        progressDlg.show();
        montosReady = true;
        formasPagoReady = true;
        tarjetasReady = false;
        Utils.AttLOG("asd", "RECARGAMOS TARJETAS");
        new WSGetCardByPPInfoPB(this, this).requestGetCardsByPP(EcommerceCache.getInstance().getCustomer().getUser(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId() + "", 7);
    }

    @Override
    public void formaSeleccionada(CommercialConfigurationVO comVO) {
        if (comVO != null) {
            // Only payment id 6 reveals the card combo and the add-card button; any other payment
            // type leaves them as they are.
            if (comVO.getPaymentId() == 6L) {
                v_combo_formas.setVisibility(View.VISIBLE);
                btn_forma_pago.setVisibility(View.VISIBLE);

            }
        }
    }

    private void mostrarFormasPago() {
        // Caps registered cards at three. With three cards a dialog explains the limit; with fewer
        // it opens the add-card screen and passes it the last card response, which is null if
        // cards have not loaded yet.
        if (v_combo_formas.getCount() >= 3) {
            SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.msg_forma_pago_error_maximo), false, false);
            dialog.show();
        } else {
            Intent intento = new Intent(this, AgregarFormaPagoPBActivity.class);
            intento.putExtra("cardByPBResponseVO", cardByPBResponseVO);
            intento.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intento);
            overridePendingTransition(R.anim.enter, R.anim.exit);

        }
    }

    /**
     * Adds each returned payment type to the payment-type combo and starts one card query for each
     * type with id 6. When no type has id 6, the card list is set empty and cards count as ready,
     * since no card callback will come. A null or empty list also shows a no-payment-methods
     * dialog.
     */
    @Override
    public void GetPaymentTypeListMobileResponse(boolean success, List<CommercialConfigurationVO> lstCommercialConfigurationVO, String MessageCode) {
        if (success) {
            if (lstCommercialConfigurationVO != null) {
                boolean flag = false;
                for (CommercialConfigurationVO item : lstCommercialConfigurationVO) {
                    if (item.getPaymentId() == 6L) {
                        flag = true;
                        Utils.AttLOG("asd", "getCommercialConfigId :" + item.getCommercialConfigId());
                        new WSGetCardByPPInfoPB(this, this).requestGetCardsByPP(EcommerceCache.getInstance().getCustomer().getUser(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId() + "", 7);
                    }

                    v_combo_fornas_naranja.agregarCommercialConfiguration(item);
                }

                if (!flag) {
                    v_combo_formas.setTarjetas(new ArrayList<TarjetaVO>());
                    Singleton.getInstance().setTarjetaAgregada(null);
                    Singleton.getInstance().setTarjetaBorrada(null);
                    tarjetasReady = true;
                }

            } else {
                // A successful but null list starts no card query, so cards are marked ready here
                // to let the gate close.
                tarjetasReady = true;
            }
        } else {
            // On failure no card query is started, so the cards count as done.
            error = MessageCode;
            tarjetasReady = true;
        }
        // Runs after either branch, so a failed call with a null list shows both this dialog and,
        // later, the error dialog.
        if (lstCommercialConfigurationVO == null || (lstCommercialConfigurationVO != null && lstCommercialConfigurationVO.size() == 0)) {
            SimpleDialog dialog = new SimpleDialog(this, "No cuentas con formas de pago", false, false);
            dialog.show();
        }
        formasPagoReady = true;
        montosTarjetas();
    }

    /**
     * Turns each returned card into a display item and replaces the card combo's contents.
     * tarjetasReady is set on success and on failure alike, so a failed card query still lets the
     * progress gate close.
     */
    @Override
    public void getCardsPBResponse(boolean success, GetCardByPBResponseVO getCardByPBResponseVO, String MessageCode) {

        if (success) {
            ArrayList<TarjetaVO> lsttarjetas = new ArrayList<TarjetaVO>();
            cardByPBResponseVO = getCardByPBResponseVO;
            if (getCardByPBResponseVO != null && getCardByPBResponseVO.getCards() != null) {
                for (CardPBVO item : getCardByPBResponseVO.getCards()) {
                    TarjetaVO tarjeta = new TarjetaVO();
                    // Keeps the last four characters of the card number, for example characters 13
                    // to 16 of a 16-character number; this requires a number of at least four
                    // characters.
                    tarjeta.setUltimosDigitos(item.getCardNumber().substring(item.getCardNumber().length() - 4));
                    tarjeta.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                    tarjeta.setCardPBVO(item);
                    tarjeta.setNombre(item.getFirstName() + " " + item.getLastName());
                    tarjeta.setNumeroTarjeta(item.getCardNumber());

                    lsttarjetas.add(tarjeta);
                }
                v_combo_formas.setTarjetas(lsttarjetas);
                // After a successful reload the shared add and delete markers are cleared, so
                // onStart does not act on them again.
                Singleton.getInstance().setTarjetaAgregada(null);
                Singleton.getInstance().setTarjetaBorrada(null);
            } else {
                Utils.AttLOG("PaymentProfileResponse", "PaymentProfileResponse Item nullo");
                // A missing response or card list still clears the combo by setting an empty list.
                v_combo_formas.setTarjetas(lsttarjetas);
            }
        } else {
            error = MessageCode;
        }
        tarjetasReady = true;
        montosTarjetas();
    }


    @Override
    public void getAmountResponse(boolean success, GetMontosOR montos, String MessageCode) {
        if (success) {
            // Amounts are added in the order received and then sorted by the selector.
            for (MontoVO item : montos.getObjectResponse()) {
                v_selector_monto.addMonto(item.getCantidad());
            }
            v_selector_monto.ordenarMontos();
            v_selector_monto.setElevationAnimation();
        } else {
            error = MessageCode;
        }
        montosReady = true;
        montosTarjetas();
    }

    @Override
    public void RechargeAmountsMobile(boolean success, GetMontosOR montos, String MessageCode) {
        if (success) {
            for (MontoVO item : montos.getObjectResponse()) {
                // Each amount is parsed and rounded to a whole number before display, so "99.5"
                // becomes "100" and "50.0" becomes "50".
                v_selector_monto.addMonto(Math.round(Utils.parseDouble(item.getCantidad())) + "");
            }
            v_selector_monto.ordenarMontos();
            v_selector_monto.setElevationAnimation();
        } else {
            error = MessageCode;
        }
        montosReady = true;
        montosTarjetas();
    }

    @Override
    public void getPaymentMethodRSResponse(boolean success, Integer idRespuesta, final String MessageCode) {
        // Only re-runs the readiness check; it sets no flag itself.
        montosTarjetas();
    }

    /**
     * Completes once all three flags are true. A non-empty error shows a dialog that closes the
     * screen when dismissed. In both cases the progress dialog is dismissed.
     */
    void montosTarjetas() {
        if (montosReady && formasPagoReady && tarjetasReady) {
            if (error.length() > 0) {
                SimpleDialog dialog = new SimpleDialog(this, error, false, true);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog.show();
            }

            progressDlg.dismiss();
        }
    }

    @Override
    public void launchNextActivity(Intent intent, Bundle extras, int operation) {
        startActivity(intent);
    }

    @Override
    public void showError(EcommerceException e) {
        SimpleDialog dialog = new SimpleDialog(this, e.getMensajeUsuario(), false, true);
        dialog.show();
    }


    @Override
    public void finishCurrentActivity(Bundle extras, int operation) {
    }


    @Override
    public void actionResponseDialog(boolean respuesta, Bundle extras) {
    }

    /**
     * Builds the amount list from the cached amounts by channel, rounding each to a long and
     * sorting the values as numbers; 200, 50 and 100 become 50, 100 and 200, which string sorting
     * would order differently.
     */
    void llenarMontos() {
        ArrayList<Long> montosLong = new ArrayList<Long>();
        AbonoVONaranja[] montos = EcommerceCache.getInstance().getAbonosXCanalVO().getAbonoVO();
        for (AbonoVONaranja abonoVO : montos) {
            montosLong.add(Math.round(abonoVO.getMonto().doubleValue()));
        }
        Collections.sort(montosLong);
        for (Long montoLong : montosLong) {
            v_selector_monto.addMonto("" + montoLong);
        }
        v_selector_monto.ordenarMontos();
        v_selector_monto.setElevationAnimation();
    }

    /**
     * Entry point of the pay button. A user still holding a generic address is stopped before any
     * field check. Otherwise, after validarCampos passes, the chosen payment name picks the route:
     * "Cargo a Factura" goes through the bill-charge task, and any other name goes to the card
     * purchase.
     */
    void validateDN() {
        String correoUsuario = EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail();
        // Con un correo genérico se pide al usuario que lo actualice antes de comprar
        if (correoUsuario.contains("mi.correo@att.com") || correoUsuario.contains(EcommerceConstants.EMAIL) || correoUsuario.contains("usuario.prueba@correo.example")) {
            SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.actualizar_correo), false, false);
            dialog.show();
        } else {
            if (validarCampos()) {
                RechargeVO rechargeVO = new RechargeVO();
                // The "52" prefix is added to the ten-digit number, so "5512345678" becomes
                // "525512345678", which is also the form compared against the user's uid below.
                String dn = "52" + etxt_dn_ta.getText().toString();
                // validarCampos has already confirmed an amount is present; a non-numeric amount
                // would still make parseDouble throw here.
                rechargeVO.setAmount(Double.parseDouble(v_selector_monto.getMonto()));
                rechargeVO.setDn(dn);
                rechargeVO.setMessageCode(v_combo_fornas_naranja.getComercialConfVO().getPaymName());
                rechargeVO.setCommercialConfigId(v_combo_fornas_naranja.getComercialConfVO().getCommercialConfigId());
                if (rechargeVO.getMessageCode().equals("Cargo a Factura")) {
                    // A bill charge is allowed only for the user's own line; any other number gets
                    // an alert and no request.
                    if (!dn.equals("52" + EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid())) {
                        SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.msg_alerta_tiempo_aire), false, true);
                        dialog.show();
                    } else {
                        new CompraTATask(contexto, getControl(), CompraTATask.VALIDATE_DN).execute(rechargeVO);
                    }

                } else {
                    // The card route builds its own CardVO, so the rechargeVO assembled above is
                    // used only on the bill-charge route.
                    compraTAazul();
                }
            }
        }

    }

    public Controllable getControl() {
        // contexto is this activity, which implements Controllable, so the cast always succeeds
        // here.
        return (Controllable) contexto;
    }

    /**
     * Performs the card top-up. It requires a selected card, builds a new profiling session, fills
     * a CardVO with the CVV, card id, amount, session ID and device IP, and sends the request.
     */
    void compraTAazul() {
        String id;
        String id_complemento;

        if (v_combo_formas.getTarjetaSel() == null) {
            SimpleDialog dialog = new SimpleDialog(this, "Selecciona una tarjeta", false, false);
            dialog.show();
            return;
        }

        // The current time in milliseconds is appended to a fixed prefix, so each attempt gets its
        // own session ID.
        id_complemento = "" + Calendar.getInstance().getTimeInMillis();
        id = "banorteixe_iusacell0010" + id_complemento;

        profile.setSessionID(id);

        TrustDefenderMobile.THMStatusCode status = profile.doProfileRequest(getApplicationContext(), IusacellConstantes.TRUST_DEF_ORG_ID, "h.online-metrix.net");

        // The profiling status is only logged; the purchase goes ahead whether or not profiling
        // succeeded.
        if (status == TrustDefenderMobile.THMStatusCode.THM_OK) {
            Utils.AttLOG("Sample", "Mi ID de sesion es " + profile.getSessionID());
        } else {
            Utils.AttLOG("Sample", "Mi ID de sesion FALLO ");
        }

        WSEnhancedTopUpRS enhancedTopUpRS = new WSEnhancedTopUpRS(this, this);
        CardVO cardVO = new CardVO();
        cardVO.setCvv2(et_cvv.getText().toString());
        cardVO.setOperationId("TA");
        cardVO.setCardId(v_combo_formas.getTarjetaSel().getCardPBVO().getCardId());
        cardVO.setChargeAmount(Utils.parseDouble(v_selector_monto.getMonto()));
        cardVO.setFingerPrint(profile.getSessionID());
        String ip = RedInfo.getIP(this);
        cardVO.setIpAddress(ip);
        String usuario = EcommerceCache.getInstance().getCustomer().getUser();
        // For contract type "3" no customer code is sent. Otherwise the code comes from the
        // payment response, or null when that response is absent.
        if (EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId().equals("3")) {
            enhancedTopUpRS.requestEnhancedTopUpRS(usuario, etxt_dn_ta.getText().toString(), null, 7, 2, cardVO);
        } else {
            enhancedTopUpRS.requestEnhancedTopUpRS(usuario, etxt_dn_ta.getText().toString(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO() != null ? EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode() : null, 7, 2, cardVO);
        }
        // The progress dialog is shown after the asynchronous request is fired; the response
        // callback dismisses it.
        progressDlg.show();
    }


    /**
     * The progress dialog is dismissed only if still showing, which avoids acting on a dialog that
     * is already closed. On success, dismissing the result dialog flags wallets for refresh and
     * opens the ticket with the returned folio. On failure the dialog leaves the user on this
     * screen so they can retry.
     */
    @Override
    public void enhancedTopUpRSResponse(boolean success, String message, final String mfolio) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if (success) {
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_compra_ta_e));

            SimpleDialog dialog = new SimpleDialog(this, message, true, false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Singleton.getInstance().setUpdateWallets(true);
                    mostrarTicket(mfolio);
                    finish();
                }
            });
            dialog.show();
        } else {
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_compra_ta_no_e));
            SimpleDialog dialog = new SimpleDialog(this, message, false, true);
            dialog.show();
        }
    }

    /**
     * Shows the receipt with the folio as approval code and both amounts as "0". NEW_TASK with
     * CLEAR_TASK makes the ticket the only screen in the task, so back does not return to the
     * purchase.
     */
    void mostrarTicket(String folio) {
        ExecutePayResponseVO executePayResponseVO = new ExecutePayResponseVO();
        executePayResponseVO.setApprovalCode(folio);
        Intent intent = new Intent(this, TicketPagoAzulActivity.class);
        intent.putExtra("executePayResponseVO", executePayResponseVO);
        intent.putExtra("montoApagar", "0");
        intent.putExtra("montoPagado", "0");
        intent.putExtra("continuar", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Mirrors the top-up callback, but on success it only flags wallets for refresh and closes the
     * screen, without opening a ticket.
     */
    @Override
    public void executePayPBResponse(boolean success, ExecutePayResponseVO executePayResponseVO, String message) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if (success) {
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_compra_ta_e));

            SimpleDialog dialog = new SimpleDialog(this, message, true, false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Singleton.getInstance().setUpdateWallets(true);
                    finish();
                }
            });
            dialog.show();
        } else {
            Utils.registroFirebaseAnalytics(this, getResources().getString(R.string.rfb_compra_ta_no_e));
            SimpleDialog dialog = new SimpleDialog(this, message, false, true);
            dialog.show();
        }

    }


    /**
     * Enables payment only when the number is non-blank and a valid cell number, an amount is
     * chosen, and formaPago is non-null. A visible CVV must also have at least three characters,
     * so "12" keeps the button disabled once a card is chosen.
     */
    void habilitarBoton() {
        String dn = etxt_dn_ta.getText().toString();

        boolean datosValidos = (!dn.trim().isEmpty() && StringValidator.isCellNumber(dn) && v_selector_monto.getMonto() != null && v_selector_monto.getMonto() != "" && formaPago != null);

        if (et_cvv.getVisibility() == View.VISIBLE && et_cvv.getText().toString().length() < 3) {
            datosValidos = false;
        }

        btn_pagar.setActivo(datosValidos);
    }

    /**
     * Fills the list view from the cached commercial configurations using the platform spinner
     * item layouts.
     */
    void llenarFormasDePago() {
        AdapterFormasPago adapter = new AdapterFormasPago(contexto, android.R.layout.simple_spinner_item, EcommerceCache.getInstance().getListCommercialConfigurationVO());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        comboFormas.setAdapter(adapter);
    }

    /**
     * Repeats the pay-button rules in a fixed order and shows a message for the first one that
     * fails. For example, an empty number with no amount reports only the missing number.
     */
    private boolean validarCampos() {
        String dn = etxt_dn_ta.getText().toString();
        if (dn.trim().length() == 0) {
            SimpleDialog dialog = new SimpleDialog(this, "Introduce tu número celular", false, false);
            dialog.show();
            return false;
        } else if (!StringValidator.isCellNumber(dn)) {
            SimpleDialog dialog = new SimpleDialog(this, "Número celular inválido", false, false);
            dialog.show();
            return false;
        } else if (v_selector_monto.getMonto() == null || v_selector_monto.getMonto() == "") {
            SimpleDialog dialog = new SimpleDialog(this, "Selecciona un monto", false, false);
            dialog.show();
            return false;
        } else if (et_cvv.getVisibility() == View.VISIBLE && et_cvv.getText().toString().length() < 3) {
            SimpleDialog dialog = new SimpleDialog(this, "Introduce un cvv válido", false, false);
            dialog.show();
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The back-navigation animation is applied only when the screen is closing, not when
        // another screen covers it.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Selects the first entry after layout by posting to the view. Before an adapter is
            // set, getAdapter() returns null; the exception this causes is caught and logged, so
            // resuming continues.
            if (comboFormas.getAdapter().getCount() > 0) {
                comboFormas.post(new Runnable() {
                    @Override
                    public void run() {
                        comboFormas.setSelection(0);
                    }
                });
            }
        } catch (Exception ex) {
           Utils.AttLOG(ex);
        }
    }

    void adjustViews() {
        // Resizes the amount selector through the shared view utility using the given values.
        Utils.adjustView(v_selector_monto, 0, 90);
    }



}
