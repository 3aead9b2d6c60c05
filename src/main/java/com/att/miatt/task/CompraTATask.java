/*
 * Runs the store's purchase and payment flows: top-ups, bill payments, add-on packages, modules
 * and balance transfers. The operation code given to the constructor selects the flow.
 * doInBackground loads payment lists and parameters, or validates a number and registers an order
 * through recharge. recharge returns an Intent, the code 6, a ticket flag or an exception,
 * depending on the payment type. onPostExecute passes that result to the controlling screen. Steps
 * share state through instance fields (isValidate, isCredit, ccv, paymentType) and through the
 * EcommerceCache singleton, which holds the customer, the registered order and the ticket.
 * Registered-card payments fetch a token, encrypt fields with it, send the transaction and check
 * its response code.
 */
package com.att.miatt.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.CompraTANaranjaActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ConfirmarMasterPinActivity;
import com.att.miatt.Modulos.mMiTienda.mTraspasos.TraspasosActivity;
import com.att.miatt.Modulos.mPagosPendientes.PagarFacturaNaranjaActivity;
import com.att.miatt.Modulos.mPagosPendientes.TicketHistoricoActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.SecurityUtils;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ActivateFixpacVO;
import com.att.miatt.VO.naranja.AddOnsRespuestaVO;
import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.naranja.PagoTDCVO;
import com.att.miatt.VO.naranja.RechargeVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;
import com.att.miatt.VO.naranja.ServiceWPVO;
import com.att.miatt.VO.naranja.TicketInfoWPVO;
import com.att.miatt.VO.naranja.TicketVO;
import com.att.miatt.business.AdditionsBusiness;
import com.att.miatt.business.CommercialConfigBusiness;
import com.att.miatt.business.CustomerBusiness;
import com.att.miatt.business.ServiciosBusiness;
import com.att.miatt.business.ToolsBusiness;
import com.att.miatt.business.TopUpBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.ws.wsNextel.CustomerServiceClient;
import com.att.miatt.ws.GPayClienteServiceClient;
import com.att.miatt.ws.wsNextel.GPayPagoServiceClient;

import java.io.IOException;
import java.util.Locale;

public class CompraTATask extends BaseTask {
    /**
     * Operation codes that both switches dispatch on; several are also passed as request or result
     * codes to launchNextActivity and finishCurrentActivity. Values overlap with the request codes
     * below: GET_RECHARGE_AMOUNT and REQUEST_UPDATE_ORDER are both 1, and VALIDATE_DN and
     * REQUEST_RECHARGE are both 2.
     */
    public static final int GET_PAYMENT_LIST_PAGO_FACTURAS = 4;
    public static final int PAYMENT_FACTURA = 5;
    public static final int VALIDATE_DN = 2;
    public static final int GET_RECHARGE_AMOUNT = 1;
    /**
     * Request code used when launching the master PIN confirmation for bill-charged payments.
     */
    public static int REQUEST_UPDATE_ORDER = 1;
    /**
     * Request code used when the bank-card portal Intent is launched.
     */
    private int REQUEST_RECHARGE = 2;
    public static final int COMPRA_PAQUETES = 6;
    public static final int COMPRA_MODULOS = 7;
    public static final int OPERACION_GPAY = 8;
    public static final int PAYMENT_LIST_TRASPASOS = 9;
    private int requestSelectCard = 3;
    public static final int TRASPASOS = 10;
    /**
     * Set only by getService, which runs only for the "Cargo a Factura" payment type; until then
     * it stays true, so recharge's credit check passes.
     */
    private boolean isCredit = true;
    /**
     * Set by validateDN or validateDNTraspasos; operations that call neither keep the true
     * default, so recharge's validation check passes.
     */
    private boolean isValidate = true;
    /**
     * Card security code passed to addTransaction on the registered-card path; only
     * PAYMENT_FACTURA fills it, from an optional second parameter, and it is empty otherwise.
     */
    private String ccv = "";

    /**
     * tipoServicio is read by getListPaymentFacturas: 3 selects the package service and 2 the
     * module service.
     */
    public CompraTATask(Context context, Controllable control, int op, int tipoServicio) {
        super(context, control, op, tipoServicio);
    }

    public CompraTATask(Context context, Controllable control, int op) {
        super(context, control, op);
    }

    /**
     * Set by recharge from its third parameter and read by the post-execute helpers to choose the
     * next screen, so it is only meaningful after recharge has run.
     */
    private String paymentType;

    @Override
    protected Object doInBackground(Object... params) {
        Object result = null;
        try {
            switch (operation) {
                case GET_RECHARGE_AMOUNT:
                    // Both loads hand their results to the business classes and return nothing
                    // here; postGetRecharge then opens the purchase screen.
                    getRecharge();
                    getPaymentList();
                    break;
                case VALIDATE_DN:
                    // params[0] must be a RechargeVO for this and every later purchase case, or
                    // the cast fails and the generic catch wraps the error.
                    RechargeVO rechargVO = (RechargeVO) params[0];
                    // Must run before recharge, because recharge reads the isValidate flag it
                    // sets.
                    validateDN(rechargVO);
                    // Exact, case-sensitive comparison, while recharge routes payment types with
                    // case-insensitive contains against string resources.
                    if (rechargVO.getMessageCode().equals("Cargo a Factura")) {
                        getService(rechargVO);
                    }
                    // Passes five arguments, so recharge gets no sixth element; its last branch
                    // registers the order with no extra data.
                    result = recharge(rechargVO.getDn(),
                            rechargVO.getAmount(), rechargVO.getMessageCode(), rechargVO.getCommercialConfigId(), EcommerceConstants.ID_SERVICIO_RECARGAS);
                    break;
                case PAYMENT_FACTURA:
                    rechargVO = (RechargeVO) params[0];
                    // The security code is optional; without it ccv keeps its previous value,
                    // initially empty.
                    if (params.length > 1) {
                        ccv = params[1].toString();
                    }
                    // No number validation or credit check runs here, so recharge's gate sees
                    // whatever isValidate and isCredit already hold.
                    result = recharge(rechargVO.getDn(),
                            rechargVO.getAmount(), rechargVO.getMessageCode(), rechargVO.getCommercialConfigId(), EcommerceConstants.ID_SERVICIO_PAGO_FACTURA);
                    break;
                case GET_PAYMENT_LIST_PAGO_FACTURAS:
                    getListPaymentFacturas();
                    break;
                case COMPRA_PAQUETES:
                    rechargVO = (RechargeVO) params[0];
                    if (rechargVO.getMessageCode().equals("Cargo a Factura")) {
                        getService(rechargVO);
                    }
                    // params[1] becomes recharge's sixth argument, which recharge casts to
                    // ServiceContCarouselVO for this operation.
                    result = recharge(rechargVO.getDn(),
                            rechargVO.getAmount(), rechargVO.getMessageCode(), rechargVO.getCommercialConfigId(), EcommerceConstants.ID_SERVICIO_PAQUETES,
                            params[1]);
                    break;
                case COMPRA_MODULOS:
                    rechargVO = (RechargeVO) params[0];
                    if (rechargVO.getMessageCode().equals("Cargo a Factura")) {
                        getService(rechargVO);
                    }
                    // params[1] must be a ServiceDescCarouselVO; recharge casts its getComConfigId
                    // value to Double, so that value must box as a Double.
                    ServiceDescCarouselVO serviceDescCarouselVO = (ServiceDescCarouselVO) params[1];
                    result = recharge(rechargVO.getDn(),
                            rechargVO.getAmount(), rechargVO.getMessageCode(), rechargVO.getCommercialConfigId(), EcommerceConstants.ID_SERVICIO_MODULOS,
                            serviceDescCarouselVO.getComConfigId());
                    break;
                case PAYMENT_LIST_TRASPASOS:
                    // Loads run in order; a failure in the first two throws and skips the rest,
                    // while getSaldos handles its own errors.
                    getListPaymentFacturas();
                    getParameterMinMax();
                    getSaldos();
                    break;
                case TRASPASOS:
                    rechargVO = (RechargeVO) params[0];
                    validateDNTraspasos(rechargVO);
                    // The order is registered on the logged-in number (the sender); the target
                    // number from the RechargeVO travels as the sixth argument.
                    result = recharge(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid(),
                            rechargVO.getAmount(), rechargVO.getMessageCode(), rechargVO.getCommercialConfigId(), EcommerceConstants.ID_SERVICIO_TRASPASO, rechargVO.getDn());
                    break;
            }
        } catch (EcommerceException e) {
            // Returned unchanged so its user-facing message reaches showError.
            result = e;
        } catch (IOException e) {
            // Other failures are wrapped with their message and logged, so the screen still gets
            // an EcommerceException.
            result = new EcommerceException(e.getMessage());
            Utils.AttLOG(e);
        } catch (Exception e) {
            result = new EcommerceException(e.getMessage());
            Utils.AttLOG(e);
        }
        return result;
    }

    private Object getactivateFixpack(Object... params) throws EcommerceException {
        ActivateFixpacVO fixpac = (ActivateFixpacVO) params[0];
        ServiciosBusiness business = new ServiciosBusiness(context);
        return business.getactivateFixpack(fixpac);
    }

    /**
     * Reads three transfer parameters (minimum balance, maximum and minimum transfer) and stores
     * them in the cache; any failure propagates and aborts PAYMENT_LIST_TRASPASOS before getSaldos
     * runs.
     */
    private void getParameterMinMax() throws EcommerceException {
        ToolsBusiness business = new ToolsBusiness(context);
        EcommerceCache.getInstance().setMinimumBalance(business.getParametersWPMobile(EcommerceConstants.MINIMUM_BALANCE));
        EcommerceCache.getInstance().setMaxTrnasfer(business.getParametersWPMobile(EcommerceConstants.MAX_TRANSFER));
        EcommerceCache.getInstance().setMinTrasfer(business.getParametersWPMobile(EcommerceConstants.MIN_TRANSFER));
    }

    /**
     * Requests the customer's balances unless the contract type id is 1. Errors never propagate:
     * an EcommerceException is logged and anything else is dropped, so the transfer screen still
     * opens.
     */
    private void getSaldos() {
        CustomerServiceClient client;
        try {
            CustomerVO customer = EcommerceCache.getInstance().getCustomer();
            // A non-numeric contract type id throws NumberFormatException, which the generic catch
            // absorbs.
            long contTypeId = Long.parseLong(customer.getContractVO().getContractTypeId());
            if (contTypeId != 1) {
                client = new CustomerServiceClient(context);
                client.getServiceBalanceMobile(customer);
            }
        } catch (EcommerceException ee) {
            Utils.AttLOG("", ee.getMessage());
        } catch (Exception e) {

        }
    }

    /**
     * Builds a commercial-configuration query keyed by the logged-in number, picks a service id
     * and asks CommercialConfigBusiness for the payment types. tipoServicio wins over operation: a
     * transfer list built with tipoServicio 3 would still query packages.
     */
    private void getListPaymentFacturas() throws EcommerceException {
        CustomerBusiness customerBusiness = new CustomerBusiness(context);
        CommercialConfigurationVO commercialConfigurationVO = new CommercialConfigurationVO();
        CommercialConfigBusiness configBusiness;
        commercialConfigurationVO.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
        if (tipoServicio == 3) {
            ServiceContCarouselVO paquete = EcommerceCache.getInstance().getPaquete();
            // The package type id is a double and is rounded to long, e.g. 4.0 → 4.
            commercialConfigurationVO.setServiceTypeId(Math.round(paquete.getServicePackageTypeId()));
            CustomerBusiness.populateCommConfiguration(commercialConfigurationVO, EcommerceConstants.ID_SERVICIO_PAQUETES);
            // busquedaServiceId returns 0 when no contracted service matches, so the query then
            // carries service id 0.
            commercialConfigurationVO.setServiceId((long) busquedaServiceId(paquete));
        } else if (tipoServicio == 2) {
            CustomerBusiness.populateCommConfiguration(commercialConfigurationVO, EcommerceConstants.ID_SERVICIO_MODULOS);
            // The module to match comes from the cache's current service.
            commercialConfigurationVO.setServiceId((long) busquedaServiceIdModulos(EcommerceCache.getInstance().getServicio()));
        } else if (operation == PAYMENT_LIST_TRASPASOS) {
            CustomerBusiness.populateCommConfiguration(commercialConfigurationVO, EcommerceConstants.ID_SERVICIO_TRASPASO);
        } else {
            CustomerBusiness.populateCommConfiguration(commercialConfigurationVO, EcommerceConstants.ID_SERVICIO_PAGO_FACTURA);
        }
        configBusiness = new CommercialConfigBusiness(context);
        configBusiness.getPaymentTypeList(commercialConfigurationVO);
    }

    /**
     * Scans the customer's contracted services for the first whose trimmed sn code, sp code and
     * type id all equal the package's, and returns its service id, or 0 when none matches or the
     * array is empty.
     */
    private double busquedaServiceId(ServiceContCarouselVO paquete) {
        // Obtención del service id
        ServiceWPVO[] serviceWPVOs = EcommerceCache.getInstance().getCustomer().getServiceWPVO();
        long typePack;
        String serSncode;
        String serSpcode;
        long servTypeId;
        String snCodePaq;
        String spCodePaq;
        double findServiceId = 0;
        if (serviceWPVOs.length > 0) {
            for (ServiceWPVO serviceWPVO : serviceWPVOs) {
                serSpcode = "";
                serSncode = "";
                servTypeId = 0;
                // When the package's own code is null, the code from its AddOnPeriodoVO is used;
                // both are trimmed, so " 12" and "12" compare equal.
                spCodePaq = (paquete.getSpCode() == null ? paquete.getAddOnPeriodoVO().getSpCode() : paquete.getSpCode()).trim();
                snCodePaq = (paquete.getSnCode() == null ? paquete.getAddOnPeriodoVO().getSnCode() : paquete.getSnCode()).trim();
                typePack = Math.round(paquete.getServicePackageTypeId()) == 0 ? 0
                        : Math.round(paquete.getServicePackageTypeId());
                // Null service codes stay "" and can only match an empty package code.
                if (serviceWPVO.getServSpcode() != null)
                    serSpcode = serviceWPVO.getServSpcode().trim();
                if (serviceWPVO.getServSncode() != null)
                    serSncode = serviceWPVO.getServSncode().trim();
                if (serviceWPVO.getServiceTypeId() != 0)
                    servTypeId = serviceWPVO.getServiceTypeId();

                // Example: package sn "12", sp "3", type 5.0 matches a service with sn " 12", sp
                // "3 " and type id 5; a service with type id 6 is skipped.
                if (snCodePaq.equals(serSncode) && spCodePaq.equals(serSpcode) && typePack == servTypeId) {
                    findServiceId = serviceWPVO.getServiceId();
                    break;
                }
            }
        }
        return findServiceId;
    }

    /**
     * Same search as busquedaServiceId, but the module's sn code, sp code and type id are numbers,
     * so both sides are turned into decimal strings before comparing.
     */
    private double busquedaServiceIdModulos(ServiceDescCarouselVO paquete) {
        // Obtención del service id
        ServiceWPVO[] serviceWPVOs = EcommerceCache.getInstance().getCustomer().getServiceWPVO();
        String serSncode;
        String serSpcode;
        long servTypeId;
        String serTypeId;
        String snCodePaq;
        String spCodePaq;
        String servicePackTypeId;
        double findServiceId = 0;
        if (serviceWPVOs.length > 0) {
            for (ServiceWPVO serviceWPVO : serviceWPVOs) {
                serSpcode = "";
                serSncode = "";
                servTypeId = 0;
                // Rounding drops the fraction, so a code of 45.0 becomes "45", matching a service
                // sn code of exactly "45".
                snCodePaq = String.valueOf(Math.round(paquete.getSnCode()));
                spCodePaq = String.valueOf(Math.round((double) Math.round(paquete.getSpCode() == 0 ? 0 : paquete.getSpCode())));
                servicePackTypeId = String.valueOf(Math.round(paquete.getServicePackageTypeId() == 0 ? 0 : paquete.getServicePackageTypeId()));
                // The service sn code is not trimmed, so "45 " does not match; a null code makes
                // equals return false.
                serSncode = serviceWPVO.getServSncode();
                if (serviceWPVO.getServSpcode() != null)
                    serSpcode = serviceWPVO.getServSpcode().trim();
                if (serviceWPVO.getServiceTypeId() != 0)
                    servTypeId = serviceWPVO.getServiceTypeId();

                // A type id of 7 becomes "7"; a zero id stays "0" and matches only a module whose
                // type id rounds to 0.
                serTypeId = String.valueOf(Math.round(servTypeId));
                if (snCodePaq.equals(serSncode) && spCodePaq.equals(serSpcode) && servicePackTypeId.equals(serTypeId)) {
                    findServiceId = serviceWPVO.getServiceId();
                    break;
                }
            }
        }
        return findServiceId;
    }

    private void getService(RechargeVO rechargeVO) throws EcommerceException {
        TopUpBusiness topUpBusiness = new TopUpBusiness(context);
        // recharge refuses "Cargo a Factura" payments when this returns false, with the
        // str_vigencia_validacion message.
        this.isCredit = topUpBusiness.getServiceCreditMobile(rechargeVO);
    }

    private void validateDN(RechargeVO rechargeVO) throws EcommerceException {
        TopUpBusiness topUpBusiness = new TopUpBusiness(context);
        // A false result makes recharge refuse "Cargo a Factura" payments with the
        // str_vigencia_validacion_mar message; that check comes before the credit check.
        this.isValidate = topUpBusiness.validateDNTopUpMobile(rechargeVO);
    }

    private void validateDNTraspasos(RechargeVO rechargeVO) throws EcommerceException {
        TopUpBusiness topUpBusiness = new TopUpBusiness(context);
        // Transfer variant of the number check; it stores its answer in the same isValidate flag.
        this.isValidate = topUpBusiness.getValidateDNTransferMobile(rechargeVO);
    }

    private void getRecharge() throws EcommerceException {
        TopUpBusiness topUpBusiness = new TopUpBusiness(context);
        topUpBusiness.getRechargeAmountsMobile();
    }

    /**
     * Same query as getListPaymentFacturas, but always for the top-up service.
     */
    private void getPaymentList() throws EcommerceException {
        CustomerBusiness customerBusiness = new CustomerBusiness(context);
        CommercialConfigurationVO commercialConfigurationVO = new CommercialConfigurationVO();
        CommercialConfigBusiness configBusiness;
        commercialConfigurationVO.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
        CustomerBusiness.populateCommConfiguration(commercialConfigurationVO, EcommerceConstants.ID_SERVICIO_RECARGAS);
        configBusiness = new CommercialConfigBusiness(context);
        configBusiness.getPaymentTypeList(commercialConfigurationVO);
    }

    /**
     * for get Recharge
     */
    private Object recharge(Object... params) throws Exception {
        // Parameters in order: number, Double amount, payment type text, Long commercial
        // configuration id, Integer payment mode, and an optional sixth value whose type depends
        // on the operation. Wrong boxed types fail the casts and reach doInBackground's generic
        // catch.
        String dn = params[0].toString();
        Double amount = (Double) params[1];
        // Stored in a static field because addTransaction later reads the amount from there, not
        // from these parameters.
        EcommerceConstants.AMOUNT = amount;
        Integer status = EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER;
        paymentType = params[2].toString();
        long commercialConfigId = (Long) params[3];
        int paymentMode = (Integer) params[4];
        // For bill-charged payments, failed validation is reported before missing credit. Both are
        // returned rather than thrown, so no order is registered and onPostExecute shows the
        // message.
        if (paymentType.equals("Cargo a Factura")) {
            if (!isValidate) {
                EcommerceException ee = new EcommerceException();
                ee.setMensajeUsuario(context.getString(R.string.str_vigencia_validacion_mar));
                return ee;
            } else if (!isCredit) {
                EcommerceException ee = new EcommerceException();
                ee.setMensajeUsuario(context.getString(R.string.str_vigencia_validacion));
                return ee;
            }
        }
        // Register order
        if (this.operation == COMPRA_MODULOS) {
            // The module's configuration id arrives as a Double and is rounded to long, e.g. 17.0
            // → 17.
            long commConfiId = Math.round((Double) params[5]);
            EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.registerOrder(dn,
                    amount, paymentType, commercialConfigId, paymentMode, commConfiId));
        } else if (this.operation == COMPRA_PAQUETES) {
            ServiceContCarouselVO paquete = (ServiceContCarouselVO) params[5];
            EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.registerOrder(dn,
                    amount, paymentType, commercialConfigId, paymentMode, paquete));
        } else if (this.operation == TRASPASOS) {
            EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.registerOrder(dn,
                    amount, paymentType, commercialConfigId, paymentMode, params[5]));
        } else {
            // The cast passes a null array to the varargs parameter, not an array holding one null
            // element.
            EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.registerOrder(dn,
                    amount, paymentType, commercialConfigId, paymentMode, (Object[]) null));
        }
        // Stays null when the payment type matches none of the four descriptions, and null is then
        // returned.
        Intent intent = null;
        // Matching is case-insensitive containment of each string resource, checked in this order,
        // so the first description found in paymentType decides the route.
        if (paymentType.toUpperCase(Locale.getDefault())
                .contains(context.getString(R.string.str_desc_cargo_factura).toUpperCase(Locale.getDefault()))) {
            // Bill-charged payments go through the master PIN confirmation screen before the order
            // proceeds.
            intent = new Intent(context, ConfirmarMasterPinActivity.class);
            intent.putExtra("pantalla", "AddOnsActivity");
        } else if (paymentType.toUpperCase(Locale.getDefault())
                .contains(context.getString(R.string.str_desc_cargo_tarjeta_bancaria).toUpperCase(Locale.getDefault()))) {
            /* Actualizar estatus de la orden */
            try {
                // The order is marked as confirmed by the user before the portal opens; a failed
                // update returns its exception and no Intent.
                EcommerceCache.getInstance().setServiceOderWPO(
                        CustomerBusiness.updateOrderStatus(status));
            } catch (EcommerceException ee) {
                return ee;
            }

            // Built URL has the form base + context + "orderId=<order id>&channelId=5", e.g. order
            // 123 gives "...orderId=123&channelId=5".
            String url = EcommerceConstants.URL_WEB_PORTAL_BANAMEX
                    + EcommerceConstants.CONTEXT_BANAMEX;
            StringBuilder parameters = new StringBuilder(url).append("orderId=")
                    .append(EcommerceCache.getInstance().getServiceOderWPO().getOrderId())
                    .append("&channelId=")
                    .append(5L);
            // ACTION_VIEW lets the system open the portal URL in a handler such as a browser.
            intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(parameters.toString()));
        } else if (paymentType.toUpperCase(Locale.getDefault())
                .contains(context.getString(R.string.str_desc_a_monedero_manual).toUpperCase(Locale.getDefault()))) {
            /* Actualizar estatus de la orden */
            try {
                EcommerceCache.getInstance().setServiceOderWPO(
                        CustomerBusiness.updateOrderStatus(status));
            } catch (EcommerceException ee) {
                return ee;
            }
            // Code 6 is not an Intent or AddOnsRespuestaVO, so postPaymentFactura closes the
            // screen with COMPRA_PAQUETES, while postvalidateDN does not navigate.
            return 6;
        } else if (paymentType.toUpperCase(Locale.getDefault())
                .contains(context.getString(R.string.str_desc_cargo_tarjeta_registrada).toUpperCase(Locale.getDefault()))) {
            // The card charge runs first and throws on a rejected response code. Its ResponseVO is
            // not used; the Boolean from the ticket lookup becomes the result.
            addTransaction(ccv);
            return getTransactionInfo();
        }

        return intent;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Any failure is shown by the controller; failed top-ups also record an analytics event.
        if (result instanceof EcommerceException) {
            control.showError((EcommerceException) result);
            if (operation == VALIDATE_DN) {
                Utils.registroFirebaseAnalytics(getContext(), getContext().getResources().getString(R.string.rfb_compra_ta_no_e));
            }
        } else {
            // Non-error results are routed by the same operation code that chose the background
            // work; the three purchase operations share postPaymentFactura.
            switch (operation) {
                case GET_RECHARGE_AMOUNT:
                    postGetRecharge();
                    break;
                case VALIDATE_DN:
                    postvalidateDN(result);
                    break;
                case PAYMENT_FACTURA:
                    postPaymentFactura(result);
                    break;
                case GET_PAYMENT_LIST_PAGO_FACTURAS:
                    postPagoFacturas();
                    break;
                case COMPRA_PAQUETES:
                    postPaymentFactura(result);
                    break;
                case COMPRA_MODULOS:
                    postPaymentFactura(result);
                    break;
                case PAYMENT_LIST_TRASPASOS:
                    postPaymentTraspasos();
                    break;
                case TRASPASOS:
                    postTraspaso();
                    break;
            }
        }
    }

    private void postTraspaso() {
        // Closes the transfer screen with no bundle and result code 0.
        control.finishCurrentActivity(null, 0);
    }

    private void postPaymentTraspasos() {
        // The transfer screen is launched only after limits and balances have been loaded into the
        // cache.
        Intent intent = new Intent(context, TraspasosActivity.class);
        control.launchNextActivity(intent, null, PAYMENT_LIST_TRASPASOS);
    }

    /**
     * Chooses the next step from recharge's result: Intents are launched with a request code
     * chosen by payment type, and other results close the screen or show the ticket.
     */
    private void postPaymentFactura(Object result) {
        Bundle bundle;
        if (result instanceof Intent) {
            Intent intent = (Intent) result;
            if (paymentType.toUpperCase(Locale.getDefault())
                    .contains(context.getString(R.string.str_desc_cargo_factura).toUpperCase(Locale.getDefault()))) {
                control.launchNextActivity(intent, null, REQUEST_UPDATE_ORDER);
            } else if (paymentType.toUpperCase(Locale.getDefault())
                    .contains(context.getString(R.string.str_desc_cargo_tarjeta_bancaria)
                            .toUpperCase(Locale.getDefault()))) {
                control.launchNextActivity(intent, null, REQUEST_RECHARGE);
            } else
            if (paymentType.toUpperCase(Locale.getDefault())
                    .contains(context.getString(R.string.str_desc_a_monedero_manual).toUpperCase(Locale.getDefault()))) {
                control.launchNextActivity(intent, null, REQUEST_RECHARGE);
            }
        } else if (result instanceof AddOnsRespuestaVO) {
            bundle = new Bundle();
            // The transaction id is cut to an int before becoming the folio text, e.g. 987.0 →
            // "987".
            String codigo = (int) ((AddOnsRespuestaVO) result).getIdTransaction() + "";
            bundle.putString("folio", codigo);
            control.finishCurrentActivity(bundle, COMPRA_MODULOS);
        } else {
            // A registered-card result is the ticket flag; any other non-Intent value, such as the
            // wallet code 6, closes the screen with COMPRA_PAQUETES.
            if (paymentType.toUpperCase(Locale.getDefault())
                    .contains(context.getString(R.string.str_desc_cargo_tarjeta_registrada)
                            .toUpperCase(Locale.getDefault()))) {
                onPostAddTransaction(result);
            } else {
                control.finishCurrentActivity(null, COMPRA_PAQUETES);
            }
        }
    }

    private void postPagoFacturas() {
        // Launches the bill-payment screen once its payment types have been loaded.
        Intent intent = new Intent(context, PagarFacturaNaranjaActivity.class);
        control.launchNextActivity(intent, null, GET_PAYMENT_LIST_PAGO_FACTURAS);
    }

    private void postvalidateDN(Object result) {
        // Only Intent results advance and log the success event; bill charges use
        // REQUEST_UPDATE_ORDER and bank cards REQUEST_RECHARGE. Other results (code 6, the ticket
        // flag, null) do not navigate.
        if (result instanceof Intent) {
            Utils.registroFirebaseAnalytics(getContext(), getContext().getResources().getString(R.string.rfb_compra_ta_e));
            Intent intent = (Intent) result;
            if (paymentType.toUpperCase(Locale.getDefault())
                    .contains(context.getString(R.string.str_desc_cargo_factura).toUpperCase(Locale.getDefault()))) {
                control.launchNextActivity(intent, null, REQUEST_UPDATE_ORDER);
            } else
                if (paymentType.toUpperCase(Locale.getDefault())
                        .contains(context.getString(R.string.str_desc_cargo_tarjeta_bancaria)
                                .toUpperCase(Locale.getDefault()))) {
                    control.launchNextActivity(intent, null, REQUEST_RECHARGE);
                }
        }
    }

    private void postGetRecharge() {
        // Launches the top-up screen once amounts and payment types have been loaded.
        Intent intent = new Intent(context, CompraTANaranjaActivity.class);
        control.launchNextActivity(intent, null, GET_RECHARGE_AMOUNT);
    }

    /**
     * Charges the default registered card. It gets a customer token, encrypts the security code,
     * password and card id with that token, sends the payment and checks the response code. It
     * returns the response or throws.
     */
    public ResponseVO addTransaction(String codigo) throws Exception {
        PagoTDCVO pagoTDCVO = new PagoTDCVO();
        ResponseVO responseVO;
        ClienteTDCVO clienteTDCVO = new ClienteTDCVO();
        // The first two characters of the user name are dropped; the same trimmed value is used as
        // principal in every client call here.
        clienteTDCVO.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        clienteTDCVO.setPrincipalApp("MVL");
        GPayClienteServiceClient clienteService = new GPayClienteServiceClient(context);
        // The token must be fetched first, since every encrypted field below is tied to it.
        String token = clienteService.getCustomerToken(clienteTDCVO);

        pagoTDCVO.setCodigo(SecurityUtils.getCrypt(codigo, token));
        pagoTDCVO.setCredencial(SecurityUtils.getCrypt(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword(), token));
        pagoTDCVO.setDescripcion(EcommerceConstants.DESCRIPCION_SERVICE);
        pagoTDCVO.setIdTarjeta(SecurityUtils.getCrypt(EcommerceCache.getInstance().getTarjetaDefault().getId(), token));
        // The amount comes from the static field that recharge set just before, narrowed to float.
        pagoTDCVO.setMonto(Double.valueOf(EcommerceConstants.AMOUNT).floatValue());
        pagoTDCVO.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        pagoTDCVO.setPrincipalApp("MVL");
        pagoTDCVO.setReferencia(EcommerceConstants.REFERENCIA);
        pagoTDCVO.setIdServicio((int) EcommerceConstants.ID_SERVICE);

        GPayPagoServiceClient pagoService = new GPayPagoServiceClient(context);
        responseVO = pagoService.addTransaction(pagoTDCVO);
        // Throws for known error codes and returns normally for any other code, which is treated
        // as success.
        validaRespuesta(context, responseVO.getMessageCode());
        return responseVO;
    }

    /**
     * Expects the Boolean from getTransactionInfo. True opens the ticket history directly with the
     * context rather than through the controller, and false shows a generic error dialog. A
     * non-Boolean result fails the cast and is only logged.
     */
    private void onPostAddTransaction(Object result) {
        try {
            if ((boolean) result) {
                Intent intent = new Intent(context, TicketHistoricoActivity.class);
                intent.putExtra(EcommerceConstants.TICKET_EXTRA_ORIGEN, EcommerceConstants.ID_TICKET_GPAY);
                intent.putExtra(EcommerceConstants.TICKET_EXTRA_DESCRIPCION_SERVICIO, "");
                context.startActivity(intent);
            } else {
                new SimpleDialog(context, context.getString(R.string.msg_error_ws), false, true).show();
            }
        } catch (Exception e) {
            Utils.AttLOG(GPayTask.TAG_ASYNC_TASK, e.getMessage());
        }

    }

    public static void validaRespuesta(Context context, String respuesta) throws EcommerceException {
        // Codes are tested by substring in this order, and the first match decides. A blocked user
        // or wrong key deactivates the customer, and deleteCustomer always ends by throwing.
        if (respuesta.contains(GPayTask.USUARIO_BLOQUEADO_602) || respuesta.contains(GPayTask.LLAVE_INCORRECTO)) {
            deleteCustomer(context);
        } else if (respuesta.contains(GPayTask.TARJETA_BLOQUEADA)) {
            throw new EcommerceException(context.getString(R.string.msg_error_card_lock));
        } else if (respuesta.contains(GPayTask.WAIT_TRANSACCION_605)) {
            // Message text is the part after the first pipe, with its "%@" placeholder replaced by
            // a wait-time constant, e.g. "X|Wait %@" gives "Wait " plus that constant.
            throw new EcommerceException(getMessage(respuesta).replace("%@", GPayTask.GPAY_MINUTES_X));
        } else if (respuesta.contains(GPayTask.WAIT_TRANSACCION_606)) {
            throw new EcommerceException(getMessage(respuesta).replace("%@", GPayTask.GPAY_MINUTES_Y));
        } else if (respuesta.contains(GPayTask.TRANSACCION_PROBLEMAS_202)) {
            throw new EcommerceException(getMessage(respuesta).replace("%@", GPayTask.GPAY_SUFIJO_ERROR_202));
        } else if (respuesta.contains(GPayTask.TARJETA_INVALIDA_607)) {
            throw new EcommerceException(getMessage(respuesta).replace("%@", GPayTask.GPAY_SUFIJO_ERROR_607));
        } else if (respuesta.contains(GPayTask.TARJETA_INVALIDA_608)) {
            // This and the 106 and 107 codes throw the full raw response instead of extracting the
            // message part.
            throw new EcommerceException(respuesta);
        } else if (respuesta.contains(GPayTask.TARJETA_INVALIDA_609)) {
            throw new EcommerceException(getMessage(respuesta).replace("%@", GPayTask.GPAY_MINUTES_X));
        } else if (respuesta.contains(GPayTask.TARJETA_INVALIDA_610)) {
            throw new EcommerceException(getMessage(respuesta).replace("%@", GPayTask.GPAY_MINUTES_X));
        } else if (respuesta.contains(GPayTask.ERROR_GENERICO_GPAY_105)) {
            throw new EcommerceException(getMessage(respuesta));
        } else if (respuesta.contains(GPayTask.ERROR_BURO_GPAY_106)) {
            throw new EcommerceException(respuesta);
        } else if (respuesta.contains(GPayTask.ERROR_BURO_GPAY_107)) {
            throw new EcommerceException(respuesta);
        } else if (respuesta.contains(GPayTask.MAXIMO_MONTO_TRANSACCIONES)) {
            throw new EcommerceException(getMessage(respuesta));
        } else if (respuesta.contains(GPayTask.WAIT_TRANSACCION_601)) {
            throw new EcommerceException(getMessage(respuesta));
        } else if (respuesta.contains(GPayTask.ERROR_OPERACION_500)) {
            throw new EcommerceException(getMessage(respuesta));
        } else if (respuesta.contains(GPayTask.ERROR_ACCESO_APLICACION)) {
            throw new EcommerceException(getMessage(respuesta));
        } else if (respuesta.contains(GPayTask.ERROR_PARAMETROS_ENTRADA)) {
            throw new EcommerceException(getMessage(respuesta));
        }
    }

    /**
     * Asks the service to deactivate the customer and always throws: the generic service error if
     * the response is missing or its code is not the success code, otherwise the user-locked
     * message.
     */
    public static void deleteCustomer(Context context) throws EcommerceException {
        ClienteTDCVO clienteTDCVO = new ClienteTDCVO();
        clienteTDCVO.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        clienteTDCVO.setPrincipalApp("MVL");
        clienteTDCVO.setCausa(context.getString(R.string.str_desactivacion));
        GPayClienteServiceClient clienteService = new GPayClienteServiceClient(context);
        ResponseVO responseVO = clienteService.deleteCustomer(clienteTDCVO);
        if (responseVO == null || responseVO.getCode() == null || !responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(context.getString(R.string.msg_error_ws));
        }
        throw new EcommerceException(context.getString(R.string.msg_error_user_lock));
    }

    /**
     * Returns the second pipe-separated field, or "Error" when the message is null or has no
     * second field. Examples: "E1|Card expired|x" → "Card expired"; "E1|" → "Error", because split
     * drops trailing empty fields.
     */
    private static String getMessage(String message) {
        String messageOutput = "Error";
        // The pipe must be escaped because split takes a regular expression in which a bare "|"
        // means alternation.
        String pipe = "\\|";
        if (message != null) {
            String[] messageSplit = message.split(pipe);
            if (messageSplit.length > 1 && messageSplit[1] != null) {
                messageOutput = messageSplit[1];
            }
        }
        return messageOutput;
    }

    /**
     * Fetches the ticket for the cached order and copies its fields into the cached TicketVO,
     * which onPostAddTransaction's ticket screen can then show; returns true once filled.
     */
    public boolean getTransactionInfo() throws Exception {
        boolean hasTicket = false;
        if (String.valueOf(EcommerceCache.getInstance().getServiceOderWPO().getOrderId()) != null) {
            TicketInfoWPVO ticket;
            // The static business call needs its context set first.
            AdditionsBusiness.setContexto(context);
            ticket = AdditionsBusiness.getTicketInfoMovil(
                    String.valueOf(EcommerceCache.getInstance().getServiceOderWPO().getOrderId()));
            // A ticket object is created only when none is cached; otherwise the existing one is
            // overwritten field by field.
            if (EcommerceCache.getInstance().getTicketEnvio() == null) {
                EcommerceCache.getInstance().setTicketEnvio(new TicketVO());
            }
            EcommerceCache.getInstance().getTicketEnvio().setFecha(Utils.checkEmptyString(
                    ticket.getStatusDate()));
            EcommerceCache.getInstance().getTicketEnvio().setNombreServicio(Utils.checkEmptyString(
                    ticket.getServiceType()));
            EcommerceCache.getInstance().getTicketEnvio().setFormaPago(Utils.checkEmptyString(
                    ticket.getPaymentOption()));
            // The number comes from the logged-in user with its first two characters dropped, not
            // from the ticket response.
            EcommerceCache.getInstance().getTicketEnvio().setMdn(
                    EcommerceCache.getInstance().getCustomer().getUser().substring(2));
            EcommerceCache.getInstance().getTicketEnvio().setNumeroOperacion(Utils.checkEmptyString(
                    ticket.getOperationNumber()));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setNumeroReferencia(Utils.checkEmptyString(ticket.getReferenceNumber()));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setDescripcion(Utils.checkEmptyString(ticket.getOrderInfo()));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setTransaccion(Utils.checkEmptyString(ticket.getServiceRef()));
            EcommerceCache.getInstance().getTicketEnvio().setMontoPago(
                    Utils.checkEmptyString(Double.toString(ticket.getAmountOrder())));
            EcommerceCache.getInstance().getTicketEnvio().setCodigoRespuesta(
                    Utils.checkEmptyString(ticket.getTxnResponseCode()));
            EcommerceCache.getInstance()
                    .getTicketEnvio().setDescripcionCodigoRespuesta(
                    Utils.checkEmptyString(ticket.getTxnResponseCodeDesc()));
            EcommerceCache.getInstance()
                    .getTicketEnvio().setMensajeServicio(Utils.checkEmptyString(
                    ticket.getMessage()));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setCodigoRespuestaAdquirido(Utils.checkEmptyString(ticket.getAcqResponseCode()));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setNumeroTransaccionCompra(Utils.checkEmptyString(Long.toString(ticket.getTxnNo())));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setNumeroRecibo(Utils.checkEmptyString(Long.toString(ticket.getReceiptNo())));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setIdAutorizacion(Utils.checkEmptyString(ticket.getAuthorizeId()));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setNumeroLoteTransaccion(Utils.checkEmptyString(Long.toString(ticket.getBatchNo())));
            EcommerceCache.getInstance().getTicketEnvio()
                    .setTipoTarjeta(Utils.checkEmptyString(ticket.getCardType()));
            hasTicket = true;
        }
        return hasTicket;
    }
}
