/*
 * Fetches line-sharing data for the logged-in user from the share SOAP service. The result is
 * returned as a ComparteLineaVO and also stored in EcommerceCache through setComparteNextel. The
 * request is hand-built JSON sent as the customerJson property through the inherited callWS. The
 * reply must carry EcommerceConstants.CODIGO_EXITO and an objectResponse JSON object.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class ComparteServiceClient extends ProxyClientWS {
    private static final String NAME_SPACE_COMPARTE = "http://www.att.com.mx/att/services/ws/commercialoffer/shareService";
    private static final String CONTEXT_COMPARTE = "/OSBP_myATTMX_Services/AP_ShareService/MD_ShareService/proxy/PX_ShareService?wsdl";
    private final String TAG_WS_CLIENT_COMPARTE = "ShareService";
    private SoapObject requestSoap;
    private Gson oJson;

    public ComparteServiceClient(Context contexto) {
        super(contexto, EcommerceConstants.URL_PROP + CONTEXT_COMPARTE);
        this.oJson = new Gson();
    }

    /**
     * customer and its LoginRecordVO must be non-null. Example: uid "abc" with systemId "MVL"
     * builds {"user":"abc","systemId":"MVL"}.
     */
    public ComparteLineaVO getAllMobile(CustomerVO customer, String systemId) throws EcommerceException {
        final String ACTION_COMPARTE_MOBILE = NAME_SPACE_COMPARTE + "/getAllMobileRequest";
        final String WS_SERVICE_COMPARTE = "getAllMobile";
        // uid and systemId are inserted into the JSON text as they are, so neither may contain a
        // quote or a backslash.
        String jsonInput = "{\"user\":\"" + customer.getLoginRecordVO().getUid() + "\",\"systemId\":\"" + systemId + "\"}";

        Utils.AttLOG(TAG_WS_CLIENT_COMPARTE, "Invocando ws validateLoginMobile - " + "usuario: [" + jsonInput + "]");
        requestSoap = new SoapObject(NAME_SPACE_COMPARTE, WS_SERVICE_COMPARTE);
        requestSoap.addProperty("customerJson", jsonInput);

        String respuestaJson = callWS(requestSoap, ACTION_COMPARTE_MOBILE);
        Utils.AttLOG(TAG_WS_CLIENT_COMPARTE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        // On a failure code the method throws before the cache is touched, so any value cached
        // earlier stays in place.
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        // A missing objectResponse ends in a NullPointerException, and a non-object one in
        // IllegalStateException. Neither is an EcommerceException.
        JsonObject objetoJson = new JsonParser().parse(respuestaJson).getAsJsonObject()
                .get("objectResponse").getAsJsonObject();
        ComparteLineaVO rpvo = oJson.fromJson(objetoJson, ComparteLineaVO.class);
        // The same instance is cached and returned, so changes made through either reference show
        // in both.
        EcommerceCache.getInstance().setComparteNextel(rpvo);

        return rpvo;
    }
}
