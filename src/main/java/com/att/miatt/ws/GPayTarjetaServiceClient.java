/*
 * Client for the stored credit-card service: looks up, registers and deactivates cards, and adds a
 * card record under a separate operation. Each method serializes its input with Gson under the
 * tarjetaTDCJson property, gets a JSON reply, logs it, and maps it to a value object.
 * getCustomerTDC and registerTDCMovil throw EcommerceException on a non-success code and then read
 * the nested "objectResponse" member. getCustomerTDC also clears card data in the shared
 * EcommerceCache singleton when the service reports no card. Most operations use dedicated WS…Sync
 * helpers, while addCustomerTDCBC uses the inherited callWS.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.VO.naranja.ObjectResponseAddCustomerVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.TarjetaBuroCVO;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class GPayTarjetaServiceClient extends ProxyClientWS{

    // Información del servicio web para el almacenamiento la tarjeta de credito
    private static final String NAME_SPACE_TD_TARJETA = "http://www.att.com.mx/att/services/ws/customers/cardTDCService";
    private static final String ACTION_GET_CUSTOMER_TDC = "http://www.nextel.com.mx/gpay/ws/tarjetaTDC";
    private static final String WS_GET_CUSTOMER_TDC = "getCustomerTDCMobile";
    private static final String WS_REGISTER_TDC = "registerTDCMobile";
    private static final String WS_DEACTIVATE_TDC = "deactivateTDCMobile";
    private static final String WS_ADD_CUSTOMER_TDCBC = "addCustomerTDCBCMobile";
    private static final String ACTION_ADD_CUSTOMER_TDCBC = "http://www.nextel.com.mx/gpay/ws/tarjetaTDC/TarjetaTDCService/addCustomerTDCBCMovilRequest";

    public static String GPAY_TARJETA_END_POINT = EcommerceConstants.URL_PROP;
    public static String CONTEXT_GPAY_TARJETA = "/OSBP_myATTMX_Services/AP_CardTDCService/MD_CardTDCService/proxy/PX_CardTDCService?wsdl";

    private Gson oJson = new Gson();
    private SoapObject requestSoap;
    private String TAG_WS_TARJETA = "GPayTarjetaServiceClient";

    public GPayTarjetaServiceClient(Context context) {
        super(context, GPAY_TARJETA_END_POINT+CONTEXT_GPAY_TARJETA);
    }
    /**
     * Returns the customer's card data, or null when the message code marks the no-card case; in
     * that case the cache is cleared as well.
     */
    public TarjetaTDCVO getCustomerTDC(ClienteTDCVO cliente) throws EcommerceException {
        Utils.AttLOG(TAG_WS_TARJETA,"Invocando ws getCustomerTDCMovil");
        ResponseVO respuesta = null;
        String respuestaJson;
        TarjetaTDCVO tarjetaTDCVO=null;
        requestSoap = new SoapObject(NAME_SPACE_TD_TARJETA, WS_GET_CUSTOMER_TDC);
        requestSoap.addProperty("tarjetaTDCJson", oJson.toJson(cliente));
        WSgetCustomerTDCMovil ws=new WSgetCustomerTDCMovil(context,cliente);
        respuestaJson = ws.RequestGetCustomerTDCMovil();
        Utils.AttLOG(TAG_WS_TARJETA,"respuestaJson: "+respuestaJson);
        respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class); 
        // A non-success code throws before the "204" check, so the cache is only cleared on
        // replies that are otherwise successful.
        if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
            throw new EcommerceException(respuesta.getMessageCode());
        }
        // This is a substring test, so any message code containing the characters 204 anywhere
        // takes the no-card branch.
        if(!respuesta.getMessageCode().contains("204")) {
            // The reply is re-parsed as a JSON tree because the card data sits inside the nested
            // "objectResponse" member, not at the top level.
            JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
            tarjetaTDCVO = oJson.fromJson(objetoJson, TarjetaTDCVO.class);
        }
        else{
            // Clearing both the default card and the card list keeps the app-wide cache from
            // showing a card the service no longer reports.
            EcommerceCache.getInstance().setTarjetaDefault(null);
            EcommerceCache.getInstance().setTarjetasVO(null);
        }

        return tarjetaTDCVO;
    }

    /**
     * Throws on a non-success code; otherwise returns only the nested "objectResponse" payload,
     * mapped as ObjectResponseAddCustomerVO.
     */
    public ObjectResponseAddCustomerVO registerTDCMovil(TarjetaTDCVO tarjeta) throws EcommerceException {
        Utils.AttLOG(TAG_WS_TARJETA,"Invocando ws registerTDCMovil");
        ResponseVO respuesta = null;
        String respuestaJson;
        requestSoap = new SoapObject(NAME_SPACE_TD_TARJETA, WS_REGISTER_TDC);
        requestSoap.addProperty("tarjetaTDCJson", oJson.toJson(tarjeta));
        WSregisterTDCMovilSync ws=new WSregisterTDCMovilSync(context,tarjeta);
        respuestaJson = ws.requestRegisterTDCMovil();
        Utils.AttLOG(TAG_WS_TARJETA,"respuestaJson: "+respuestaJson);
        respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
        return oJson.fromJson(objetoJson, ObjectResponseAddCustomerVO.class);
    }


    /**
     * Unlike registration, this does not check the result code; the caller gets the mapped
     * ResponseVO and must inspect it.
     */
    public ResponseVO deactivateTDC(TarjetaTDCVO tarjeta) throws EcommerceException {
        Utils.AttLOG(TAG_WS_TARJETA,"Invocando ws deactivateTDC");
        String respuestaJson;
        requestSoap = new SoapObject(NAME_SPACE_TD_TARJETA, WS_DEACTIVATE_TDC);
        requestSoap.addProperty("tarjetaTDCJson", oJson.toJson(tarjeta));
        WSdeactivateTDCMovilSync ws=new WSdeactivateTDCMovilSync(context,tarjeta);
        respuestaJson = ws.requestDeactivateTDCMovil();
        Utils.AttLOG(TAG_WS_TARJETA,"respuestaJson: "+respuestaJson);
        return new Gson().fromJson(respuestaJson, ResponseVO.class);
    }

    /**
     * The TarjetaBuroCVO is sent under the same tarjetaTDCJson property name that the other card
     * operations use, through callWS with this operation's own action.
     */
    public ResponseVO addCustomerTDCBC(TarjetaBuroCVO tarjeta) throws EcommerceException {
        Utils.AttLOG(TAG_WS_TARJETA,"Invocando ws addCustomerTDCBC");
        String respuestaJson;
        requestSoap = new SoapObject(NAME_SPACE_TD_TARJETA, WS_ADD_CUSTOMER_TDCBC);
        requestSoap.addProperty("tarjetaTDCJson", oJson.toJson(tarjeta));
        respuestaJson = callWS(requestSoap, ACTION_ADD_CUSTOMER_TDCBC);
        Utils.AttLOG(TAG_WS_TARJETA, "respuestaJson: "+respuestaJson);
        return new Gson().fromJson(respuestaJson, ResponseVO.class);
    }

}
