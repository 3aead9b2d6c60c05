/*
 * Asks the commercial-configuration SOAP service for the payment types available to a caller and
 * stores them as CommercialConfigurationVO objects in the shared EcommerceCache.
 * getPaymentTypeList turns its argument into JSON with Gson and sends it as one SOAP property
 * through the inherited callWS. It then checks the reply code and converts each element of the
 * objectResponse array. The method returns nothing, so callers read the list from EcommerceCache
 * once the call finishes without an exception.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class CommercialConfigServiceClient extends ProxyClientWS {

    private static final String NAME_SPACE_COMMERCIAL_CONFIG = "http://www.att.com.mx/att/services/ws/commercialoffer/commercialConfigService";
    private static final String CONTEXT_COMMERCIAL_CONFIG = "/OSBP_myATTMX_Services/AP_CommercialConfigService/MD_CommercialConfigService/proxy/PX_CommercialConfigService?wsdl";
    private final String TAG_WS_CLIENT_ECOMMERCE = "CommercialConfigService";
    /**
     * Holds the request being built; each call replaces it, so two calls on one instance must not
     * overlap.
     */
    private SoapObject requestSoap;
    private Gson oJson;

    public CommercialConfigServiceClient(Context contexto) {
        super(contexto, EcommerceConstants.URL_PROP + CONTEXT_COMMERCIAL_CONFIG);
        this.oJson = new Gson();
    }

    /**
     * params may be any object Gson can serialize. After a normal return the cache holds a
     * non-empty list. After any exception the cache holds null.
     */
    public void getPaymentTypeList(Object params) throws EcommerceException {
        List<CommercialConfigurationVO> listaComercialConfiguration;
        try {
            // The cache is cleared before the call. If a customer hits a failure, the list stays
            // null, so no earlier list survives.
            EcommerceCache.getInstance().setListCommercialConfigurationVO(null);
            final String ACTION_GET_PAYMENT_TYPE_LIST_MOBILE = NAME_SPACE_COMMERCIAL_CONFIG + "/getPaymentTypeListMobileRequest";
            final String WS_GET_PAYMENT_TYPE_LIST = "getPaymentTypeListMobile";
            listaComercialConfiguration = new ArrayList<CommercialConfigurationVO>();
            requestSoap = new SoapObject(NAME_SPACE_COMMERCIAL_CONFIG, WS_GET_PAYMENT_TYPE_LIST);
            // The whole JSON text of params travels as the single property named
            // commercialConfigurationVO.
            requestSoap.addProperty("commercialConfigurationVO", oJson.toJson(params));
            String respuestaJson = callWS(requestSoap, ACTION_GET_PAYMENT_TYPE_LIST_MOBILE);
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
            ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
            // A reply with no code makes getCode() return null, and the NullPointerException from
            // equals is handled by the same catch as the thrown EcommerceException.
            if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                throw new EcommerceException(respuesta.getMessageCode());
            }

            // This check gives a readable message first, because a missing objectResponse would
            // otherwise make get("objectResponse") return null and the chained getAsJsonArray fail
            // with a NullPointerException.
            if (respuesta.getObjectResponse() == null) {
                throw new EcommerceException("Este número no contiene formas de pago");
            }
            // The raw text is parsed a second time into a JSON tree so each array element can be
            // converted on its own. If objectResponse is an object rather than an array,
            // getAsJsonArray throws IllegalStateException, which goes to the catch below.
            JsonArray objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject()
                    .get("objectResponse").getAsJsonArray();

            // Example: {"code":"00","objectResponse":[]} passes the null check above, but its size
            // is 0, so it reaches the else branch and throws the same "no payment types" message.
            if (objetoJson.size() > 0) {

                for (JsonElement jsonElement : objetoJson) {
                    CommercialConfigurationVO temp = new Gson().fromJson(jsonElement, CommercialConfigurationVO.class);
                    listaComercialConfiguration.add(temp);
                }
                // The cache is written only after every element has converted, so a failure part
                // way through the loop leaves it at the null set at the start.
                EcommerceCache.getInstance().setListCommercialConfigurationVO(listaComercialConfiguration);
            } else {
                throw new EcommerceException("Este número no contiene formas de pago");
            }
        } catch (Exception e) {
            // Every exception in the try block lands here, including the ones thrown above for a
            // non-"00" code, a null objectResponse or an empty array. Every customer gets the
            // original exception back.
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.AMDOCS)
                throw e;

            // AMDOCS customers: the fixed list of payment types below is only parsed, not cached
            String demoresponse = "{\"objectResponse\":[{\"commercialConfigId\":1411,\"paymentId\":3,\"paymName\":\"Cargo a Tarjeta Bancaria\",\"paymDescription\":\"Cargo a tarjeta bancaria VISA/MASTERCARD\",\"idCodeMessage\":0}]}";
            JsonArray objetoJson = new JsonParser().parse(demoresponse.toString()).getAsJsonObject()
                    .get("objectResponse").getAsJsonArray();

            listaComercialConfiguration = new ArrayList<CommercialConfigurationVO>();

            if (objetoJson.size() > 0) {

                for (JsonElement jsonElement : objetoJson) {
                    CommercialConfigurationVO temp = new Gson().fromJson(jsonElement, CommercialConfigurationVO.class);
                    listaComercialConfiguration.add(temp);
                }
                throw e;
            } else {
                throw new EcommerceException("Este número no contiene formas de pago");
            }

        }
    }
}
