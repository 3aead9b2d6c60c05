/*
 * Loads the payment types offered for a commercial configuration and publishes them through
 * EcommerceCache instead of returning them. The cached list is cleared before the service is
 * called. It is set again only when the reply is a success with a non-empty objectResponse array,
 * so after any failure it is null. Callers read the list from EcommerceCache once
 * getPaymentTypeList returns without throwing. The catch block reads the current customer's
 * carrier from EcommerceCache, so a customer must be cached before this method is called.
 */
package com.att.miatt.ws.wsNextel;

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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class CommercialConfigServiceClient extends ProxyClientWS{
    private static final String NAME_SPACE_COMMERCIAL_CONFIG="http://www.att.com.mx/att/services/ws/commercialoffer/commercialConfigService";
    private static final String CONTEXT_COMMERCIAL_CONFIG="/OSBP_myATTMX_Services/AP_CommercialConfigService/MD_CommercialConfigService/proxy/PX_CommercialConfigService?wsdl";

    private final String TAG_WS_CLIENT_ECOMMERCE="CommercialConfigService";
    private SoapObject requestSoap;
    private  Gson oJson;

    public CommercialConfigServiceClient(Context ctx) {
        super(ctx,EcommerceConstants.URL_PROP+CONTEXT_COMMERCIAL_CONFIG);
        oJson=new Gson();
    }

    /**
     * The parameter is typed Object: whatever is passed is serialized by Gson and sent as the
     * commercialConfigurationVO property with no further checks.
     */
    public void getPaymentTypeList(Object commercialConfigurationVO) throws EcommerceException {

        try{
            JsonParser parser;
            JsonElement element;
            JsonObject obj;
            JsonArray paymentTypes;
            ResponseVO responseVO;

            // Clearing the list first means a list left by an earlier call never survives a later
            // failed one.
            EcommerceCache.getInstance().setListCommercialConfigurationVO(null);
            List<CommercialConfigurationVO> listFPago = new ArrayList<CommercialConfigurationVO>();

            requestSoap = new SoapObject(NAME_SPACE_COMMERCIAL_CONFIG, "getPaymentTypeListMobile");
            requestSoap.addProperty("commercialConfigurationVO", oJson.toJson(commercialConfigurationVO));

            String respuestaJson = callWS(requestSoap, "http://www.att.com.mx/att/services/ws/commercialoffer/commercialConfigService/getPaymentTypeListMobileRequest");
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

            responseVO = new Gson().fromJson(respuestaJson, ResponseVO.class);
            // Only code and messageCode matter at this point; the payload is read afterwards from
            // the raw text.
            if (!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                throw new EcommerceException(responseVO.getMessageCode());
            }

            // A success code with a null objectResponse raises the same message as an empty list,
            // so the caller cannot tell the two cases apart.
            if(responseVO.getObjectResponse() == null){
                throw new EcommerceException("Este número no contiene formas de pago");
            }

            parser = new JsonParser();
            element = parser.parse(respuestaJson.toString());
            obj = element.getAsJsonObject();
            paymentTypes = obj.get("objectResponse").getAsJsonArray();
            // Example: an objectResponse with two entries caches a list of two
            // CommercialConfigurationVO objects. An empty array throws instead and leaves the
            // cache null.
            if (paymentTypes.size() > 0) {
                for (JsonElement paymentTypeJson : paymentTypes) {
                    CommercialConfigurationVO paymentType = oJson.fromJson(paymentTypeJson, CommercialConfigurationVO.class);
                    listFPago.add(paymentType);
                }

                EcommerceCache.getInstance().setListCommercialConfigurationVO(listFPago);
            } else {
                throw new EcommerceException("Este número no contiene formas de pago");
            }
        } catch (Exception e) {
            // AMDOCS customers: the fixed card payment type below is only parsed, not cached; the
            // original error is still raised, as for other carriers.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.AMDOCS) {
                String respuestaJson = "{\"objectResponse\":[{\"commercialConfigId\":1411,\"paymentId\":3,\"paymName\":\"Cargo a Tarjeta Bancaria\",\"paymDescription\":\"Cargo a tarjeta bancaria VISA/MASTERCARD\",\"idCodeMessage\":0}]}";

                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(respuestaJson);
                JsonObject obj = element.getAsJsonObject();
                JsonArray paymentTypes = obj.get("objectResponse").getAsJsonArray();
                List<CommercialConfigurationVO> listFPago = new ArrayList<CommercialConfigurationVO>();

                if (paymentTypes.size() > 0) {
                    for (JsonElement paymentTypeJson : paymentTypes) {
                        CommercialConfigurationVO paymentType = oJson.fromJson(paymentTypeJson, CommercialConfigurationVO.class);
                        listFPago.add(paymentType);
                    }

                    throw e;
                } else {
                    throw new EcommerceException("Este número no contiene formas de pago");
                }
            } else {
                // For any other carrier the caught exception is rethrown unchanged, so callers see
                // the same EcommerceException or runtime error that the try block raised.
                throw e;
            }
        }
    }
}
