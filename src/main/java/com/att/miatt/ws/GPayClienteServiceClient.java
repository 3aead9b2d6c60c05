/*
 * Wraps the customer operations of a card-payment web service for an Android client. Each public
 * method serializes a ClienteTDCVO to JSON with Gson, gets a JSON reply string, logs it, and then
 * returns it raw, maps it to ResponseVO, or digs a value out of it. Most operations hand the
 * network call to a dedicated WS…Sync helper built from the context and the customer.
 * deleteCustomer instead sends its SOAP object through the inherited callWS. requestSoap is
 * instance state that every method rebuilds before use, so one instance is not meant for
 * overlapping calls.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.VO.naranja.ObjectResponseAddCustomerVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.TokenVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class GPayClienteServiceClient extends ProxyClientWS {

    // Información del servicio web para el almacenamiento del cliente
    private static final String WS_SET_CREDENCIALS = "setCustomerCredentialsMobile";
    private static final String WS_GET_CUSTOMER_SIGNUP_STATUS = "getCustomerSignupStatusMobile";
    private static final String WS_ADD_CUSTOMER = "addCustomerMobile";
    private static final String WS_GET_TOKEN = "getCustomerTokenMobile";
    private static final String WS_DELETE_CUSTOMER = "deleteCustomerMobile";
    private static final String ACTION_CLIENTE_TDC = "http://www.att.com.mx/att/services/ws/customers/customerTDCService/CustomerTDCService/deleteCustomerMobileRequest";
    private static final String NAME_SPACE_TD_CLIENTE = "http://www.att.com.mx/att/services/ws/customers/customerTDCService";

    /**
     * Public and not final, so these can be reassigned; the constructor reads them once, so a
     * change only affects clients built afterwards.
     */
    public static String GPAY_CLIENTE_END_POINT = EcommerceConstants.URL_PROP;
    public static String CONTEXT_GPAY_CLIENTE = "/OSBP_myATTMX_Services/AP_CustomerTDCService/MD_CustomerTDCService/proxy/PX_CustomerTDCService?wsdl";

    private Gson oJson = new Gson();
    private SoapObject requestSoap;
    private String TAG_WS_CLIENT = "GPayClienteServiceClient";

    public GPayClienteServiceClient(Context context) {
        // The endpoint is the shared base URL with this service's WSDL path appended, fixed for
        // the life of the instance.
        super(context, GPAY_CLIENTE_END_POINT+CONTEXT_GPAY_CLIENTE);
    }
    /**
     * Returns the parsed reply without checking its code, so the caller must inspect ResponseVO to
     * tell success from failure.
     */
    public ResponseVO getCustomerSignupStatus(ClienteTDCVO cliente) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT,"Invocando ws getCustomerSignupStatus");
        String respuestaJson;
        requestSoap = new SoapObject(NAME_SPACE_TD_CLIENTE, WS_GET_CUSTOMER_SIGNUP_STATUS);
        requestSoap.addProperty("clienteTDCJson", oJson.toJson(cliente));
        // Unlike the other helpers, this one receives only cliente.getPrincipal() rather than the
        // whole customer object.
        WSgetCustomerSignupStatusMovilSync ws = new WSgetCustomerSignupStatusMovilSync(context, cliente.getPrincipal());
        respuestaJson = ws.RequestGetCustomerSignupStatusMovil();
        Utils.AttLOG(TAG_WS_CLIENT, "respuestaJson: " + respuestaJson);
        // If the reply string is null, Gson returns null here and that null reaches the caller.
        return new Gson().fromJson(respuestaJson, ResponseVO.class);
    }
    /**
     * Returns the reply JSON untouched, leaving parsing and error detection entirely to the
     * caller.
     */
    public String addCustomer(ClienteTDCVO cliente) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT,"Invocando ws addCustomer");
        String respuestaJson=null;
        requestSoap = new SoapObject(NAME_SPACE_TD_CLIENTE, WS_ADD_CUSTOMER);
        requestSoap.addProperty("clienteTDCJson",oJson.toJson(cliente));
        WSaddCustomerMovilSync ws = new WSaddCustomerMovilSync(context, cliente);
        respuestaJson = ws.requestAddCustomerMovilSync();
        Utils.AttLOG(TAG_WS_CLIENT,"respuestaJson: "+respuestaJson);
        return respuestaJson;
    }
    /**
     * Same shape as getCustomerSignupStatus: the result is mapped to ResponseVO with no check of
     * its code.
     */
    public ResponseVO setCustomerCredentials(ClienteTDCVO cliente) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT,"Invocando ws setCustomerCredentials");
        String respuestaJson;
        requestSoap = new SoapObject(NAME_SPACE_TD_CLIENTE, WS_SET_CREDENCIALS);
        requestSoap.addProperty("clienteTDCJson",oJson.toJson(cliente));
        WSsetCustomerCredentialsMovilSync ws = new WSsetCustomerCredentialsMovilSync(context, cliente);
        respuestaJson = ws.requestSetCustomerCredentialsMovil();
        Utils.AttLOG(TAG_WS_CLIENT, "respuestaJson: " + respuestaJson);
        return new Gson().fromJson(respuestaJson, ResponseVO.class);
    }
    /**
     * Returns only the token string, or throws; callers never see the wrapper response.
     */
    public String getCustomerToken(ClienteTDCVO cliente) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT,"Invocando ws getCustomerToken");
        String respuestaJson;
        ResponseVO respuesta;
        requestSoap = new SoapObject(NAME_SPACE_TD_CLIENTE, WS_GET_TOKEN);
        requestSoap.addProperty("clienteTDCJson",oJson.toJson(cliente));
        WSgetCustomerTokenMovilSync ws = new WSgetCustomerTokenMovilSync(context, cliente); 
        respuestaJson = ws.requestGetCustomerTokenMovill();
        Utils.AttLOG(TAG_WS_CLIENT,"respuestaJson: "+respuestaJson);
        respuesta = new Gson().fromJson(respuestaJson,ResponseVO.class);    
        // Any code other than CODIGO_EXITO aborts with the service's own message code as the
        // exception text.
        if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
            throw new EcommerceException(respuesta.getMessageCode());
        }
        // The same raw reply is parsed a second time as a generic JSON tree so that its nested
        // "objectResponse" member can be read, which the flat ResponseVO mapping does not expose.
        JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
        ObjectResponseAddCustomerVO objectResponseAddCustomerVO = oJson.fromJson(objetoJson, ObjectResponseAddCustomerVO.class);
        Object[] data = objectResponseAddCustomerVO.getData();
        // A successful reply with an empty data array still fails, using the localized
        // service-unavailable message from resources instead of a server message.
        if(data.length==0){
            throw new EcommerceException(context.getString(R.string.msg_error_servicio_no_disponible));
        }
        // Only the first element is used: its string form is parsed again as a TokenVO, and any
        // further elements are ignored.
        TokenVO tokenVO = new Gson().fromJson(data[0].toString(), TokenVO.class);
        return tokenVO.getToken();
    }

    public ResponseVO deleteCustomer(ClienteTDCVO cliente) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT,"Invocando ws deleteCustomer");
        String respuestaJson;
        requestSoap = new SoapObject(NAME_SPACE_TD_CLIENTE, WS_DELETE_CUSTOMER);
        requestSoap.addProperty("clienteTDCJson",oJson.toJson(cliente));
        // This operation goes through the inherited callWS with the delete request action instead
        // of a dedicated helper class.
        respuestaJson = callWS(requestSoap, ACTION_CLIENTE_TDC);
        Utils.AttLOG(TAG_WS_CLIENT, "respuestaJson: "+respuestaJson);
        return new Gson().fromJson(respuestaJson, ResponseVO.class);
    }
}
