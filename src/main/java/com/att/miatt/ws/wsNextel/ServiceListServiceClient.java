/*
 * Fetches a customer's service list from the commercial-config SOAP service. It sends the
 * CustomerVO serialized as JSON through callWS and checks the reply's code against the success
 * constant. It then converts each element of the objectResponse array into a ServiceWPVO. A
 * non-success code throws an EcommerceException with the server's message code.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.ServiceWPVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class ServiceListServiceClient extends ProxyClientWS {
    private Gson oJson;
    private SoapObject requestSoap;
    private static final String CONTEXT_COMMERCIAL_CONFIG = "/OSBP_myATTMX_Services/AP_CommercialConfigService/MD_CommercialConfigService/proxy/PX_CommercialConfigService?wsdl";
    private static final String NAME_SPACE_COMMERCIAL_CONFIG = "http://www.operator.example/services/ws/commercialoffer/commercialConfigService";
    private final String TAG_WS_CLIENT_ECOMMERCE = "navigationLogService";
    public ServiceListServiceClient(Context con) {
        super(con, EcommerceConstants.URL_PROP + CONTEXT_COMMERCIAL_CONFIG );
        oJson = new Gson();
    }

    /**
     * The declared return type is Object, but the value is always the ArrayList of ServiceWPVO
     * built below, so callers must cast it.
     */
    public Object getServicesList(CustomerVO customer) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + oJson.toJson(customer) + "]");
        requestSoap = new SoapObject(NAME_SPACE_COMMERCIAL_CONFIG, "getServiceListMobile");
        // The whole CustomerVO goes through Gson, so every field Gson serializes is sent. Null
        // fields are left out, following Gson's default behaviour.
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        ArrayList<ServiceWPVO> wpLsit = new ArrayList<ServiceWPVO>();
        final String respuestaJson = callWS(requestSoap, NAME_SPACE_COMMERCIAL_CONFIG + "/getServiceListMobileRequest");
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
        Gson oJsonTemp = new Gson();
        ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);
        if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(response.getMessageCode());
        }

        JsonParser parser = new JsonParser();
        JsonObject jsonObject = parser.parse(respuestaJson.toString()).getAsJsonObject();
        // objectResponse must be a JSON array; any other shape makes getAsJsonArray throw.
        JsonArray arr = jsonObject.get("objectResponse").getAsJsonArray();
        // One ServiceWPVO per array element, in reply order. An empty array returns an empty list
        // rather than an error.
        for(JsonElement elemement : arr){
            Gson GsonTemp = new Gson();
            ServiceWPVO wpresponse = GsonTemp.fromJson(elemement, ServiceWPVO.class);
            wpLsit.add(wpresponse);
        }
        return wpLsit;
    }
}
