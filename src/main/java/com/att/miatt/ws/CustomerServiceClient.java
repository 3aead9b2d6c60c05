/*
 * Calls four operations of the customers SOAP service: register a service order, update its
 * status, read balance pockets, and read ticket info. Each method sends one JSON string as the
 * customerJson property through the inherited callWS and parses the reply into ResponseVO. It
 * throws EcommerceException with the reply's messageCode unless the code equals CODIGO_EXITO, then
 * reads the objectResponse object. The two order methods return a new ServiceOrderWPVO.
 * getServiceBalanceMobile and getTicket return nothing and instead write EcommerceCache through
 * setConsultaSaldoVO and setTicketEnvio, so callers read the cache afterwards.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.BalanceInquiryVO;
import com.att.miatt.VO.naranja.BalanceVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.VO.naranja.TicketInfoWPVO;
import com.att.miatt.VO.naranja.TicketVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class CustomerServiceClient extends ProxyClientWS {
    private static final String NAME_SPACE_CUSTOMER_SERVICE = "http://www.att.com.mx/att/services/ws/customers/customersService";
    private static final String CONTEXT_CUSTOMER_SERVICE = "/OSBP_myATTMX_Services/AP_CustomersService/MD_CustomersService/proxy/PX_CustomersService?wsdl";
    private final String TAG_WS_CUSTOMER_SERVICE = "CustomersService";
    /**
     * Shared by all four methods and replaced on each call, so calls on one instance must not run
     * at the same time.
     */
    private SoapObject requestSoap;
    private Gson oJson;

    public CustomerServiceClient(Context contexto) {
        super(contexto, EcommerceConstants.URL_PROP + CONTEXT_CUSTOMER_SERVICE);
        this.oJson = new Gson();
    }

    /**
     * Sends the whole serviceOrder as JSON and returns the server's version built from
     * objectResponse. The argument is not updated and nothing is cached.
     */
    public ServiceOrderWPVO setOrderStatus(ServiceOrderWPVO serviceOrder) throws EcommerceException {
        final String ACTION_CUSTOMER = NAME_SPACE_CUSTOMER_SERVICE + "/setServiceOrderRegisterMobileRequest";
        final String WS_SERVICE = "setServiceOrderRegisterMobile";

        // The order is serialized twice, here for the log and again for the property. Both produce
        // the same text because serviceOrder does not change in between.
        Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "Invocando ws setServiceOrderRegisterMobile - " + "usuario: [" + oJson.toJson(serviceOrder) + "]");

        requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(serviceOrder));
        String respuestaJson = this.callWS(this.requestSoap, ACTION_CUSTOMER);
        Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);

        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject()
                .get("objectResponse").getAsJsonObject();

        return new Gson().fromJson(objetoJson, ServiceOrderWPVO.class);
    }

    /**
     * Same request and reply handling as setOrderStatus; only the operation name and SOAP action
     * differ.
     */
    public ServiceOrderWPVO updateOrderStatus(ServiceOrderWPVO serviceOrder) throws EcommerceException {
        final String ACTION_CUSTOMER = NAME_SPACE_CUSTOMER_SERVICE + "/updateServiceOrderStatusMobileRequest";
        final String WS_SERVICE = "updateServiceOrderStatusMobile";

        Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "Invocando ws updateServiceOrderStatusMobile - " + "usuario: [" + oJson.toJson(serviceOrder) + "]");

        requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(serviceOrder));
        String respuestaJson = this.callWS(this.requestSoap, ACTION_CUSTOMER);
        Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);

        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }

        JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject()
                .get("objectResponse").getAsJsonObject();

        return new Gson().fromJson(objetoJson, ServiceOrderWPVO.class);
    }

    /**
     * The user's login uid is sent with systemId fixed to "MVL". For example, uid "abc" gives
     * {"user":"abc","systemId":"MVL"}. On success the parsed BalanceInquiryVO replaces the cached
     * balance.
     */
    public void getServiceBalanceMobile(CustomerVO user) throws EcommerceException {
        try {
            String request = "{\"user\":\"" + user.getLoginRecordVO().getUid() + "\",\"systemId\":\"MVL\"}";
            final String ACTION_CUSTOMER = NAME_SPACE_CUSTOMER_SERVICE + "/getPocketsMobileRequest";
            final String WS_SERVICE = "getPocketsMobile";
            requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICE, WS_SERVICE);
            requestSoap.addProperty("customerJson", request);
            String respuestaJson = this.callWS(this.requestSoap, ACTION_CUSTOMER);

            // This choice uses the cached branding id, while the catch below checks the customer's
            // carrier id. callWS has already run by this point, so a network failure still throws
            // before the substitution happens.
            if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS)
                respuestaJson = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"code\":\"00\",\"balancesIncluded\":[{\"type\":\"ADD_WAP_TETH\",\"descripcion\":\"MB Incluidos para navegación\",\"amount\":\"5.60\",\"expirationDate\":\"May 28, 2016 12:00:00 AM\",\"unitType\":\"GB\",\"monederoType\":\"1\"},{\"type\":\"ABONO_PESOS\",\"descripcion\":\"Saldo Mensual Incluido en el Plan\",\"amount\":\"9,985\",\"expirationDate\":\"May 28, 2016 12:00:00 AM\",\"unitType\":\"MINUTOS\",\"monederoType\":\"1\"},{\"type\":\"ADD_VOZ_MIN_ON\",\"descripcion\":\"Minutos incluidos telefonia comunidad\",\"amount\":\"9,950\",\"expirationDate\":\"May 28, 2016 12:00:00 AM\",\"unitType\":\"MINUTOS\",\"monederoType\":\"1\"}],\"balancesBought\":[{\"type\":\"RECARGA_PESOS\",\"descripcion\":\"Saldo Recargado\",\"amount\":\"0.00\",\"expirationDate\":\"Mar 27, 2016 12:00:00 AM\",\"unitType\":\"PESOS\",\"monederoType\":\"2\"}],\"balancesGift\":[],\"balancesPromotion\":[],\"balancesBenefits\":[],\"totalPesos\":\"0.00\",\"totalMinutes\":\"19,935\",\"totalSMS\":\"0\",\"totalKB\":\"5.60 GB\"}}";

            Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "respuestaJson: " + respuestaJson);
            ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);

            if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                throw new EcommerceException(respuesta.getMessageCode());
            }

            // objectResponse must be a JSON object here. The success code alone does not guarantee
            // it.
            JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject()
                    .get("objectResponse").getAsJsonObject();

            BalanceInquiryVO returnObj = new Gson().fromJson(objetoJson, BalanceInquiryVO.class);

            // Unlike getPaymentTypeList, nothing clears the cache first, so any failure leaves the
            // previously cached balance in place.
            EcommerceCache.getInstance().setConsultaSaldoVO(returnObj);
        } catch (Exception e) {
            // For customers whose carrier id differs from EcommerceConstants.AMDOCS, the error
            // leaves unchanged.
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.AMDOCS)
                throw e;

            // AMDOCS customers: the fixed balance of "150" below is only built, not cached; the
            // original error is still raised.
            BalanceInquiryVO vo = new BalanceInquiryVO();

            BalanceVO balVO = new BalanceVO();

            ArrayList<BalanceVO> listaBalance = new ArrayList<BalanceVO>();
            balVO.setAmount("150");

            listaBalance.add(balVO);

            vo.setBalancesBought(listaBalance);

            throw e;

        }
    }

    /**
     * orderID is written as a JSON string. For example, 42 becomes {"orderID":"42"}. Success
     * stores a TicketVO built from the reply and returns nothing.
     */
    public void getTicket(long orderID) throws EcommerceException {
        String request = "{\"orderID\":\"" + orderID + "\"}";
        final String ACTION_CUSTOMER = NAME_SPACE_CUSTOMER_SERVICE + "/getTicketInfoMobileRequest";
        final String WS_SERVICE = "getTicketInfoMobile";
        requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", request);
        String respuestaJson = this.callWS(this.requestSoap, ACTION_CUSTOMER);
        Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);

        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }

        JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject()
                .get("objectResponse").getAsJsonObject();

        TicketInfoWPVO returnObj = new Gson().fromJson(objetoJson, TicketInfoWPVO.class);

        TicketVO ticket = new TicketVO();
        ticket.setFecha(returnObj.getStatusDate());
        // The folio is turned into text with String.valueOf so it fits TicketVO's string setter.
        ticket.setFolioCci(String.valueOf(returnObj.getFolioCci()));

        // Under IUSACELL branding the MDN comes from the cached customer's getUser(). Any other
        // branding takes the login uid. Either way the cache must already hold a customer.
        if (EcommerceCache.getInstance().getIdBranding() != EcommerceConstants.IUSACELL)
            ticket.setMdn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
        else
            ticket.setMdn(EcommerceCache.getInstance().getCustomer().getUser());

        // The ticket is cached only after its date, folio and MDN are all set.
        EcommerceCache.getInstance().setTicketEnvio(ticket);

    }
}
