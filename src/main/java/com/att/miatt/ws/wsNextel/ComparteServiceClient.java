/*
 * Fetches the shared-line data for the logged-in user from the share SOAP service, using the uid
 * from the customer's login record and a systemId given by the caller. The objectResponse of a
 * success reply is bound to ComparteLineaVO, stored in EcommerceCache through setComparteNextel
 * and returned. A failure code throws EcommerceException before the cache is touched.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

/**
 * Compartir Nx
 */
public class ComparteServiceClient extends ProxyClientWS {
    private static final String NAME_SPACE_COMPARTE="http://www.att.com.mx/att/services/ws/commercialoffer/shareService";
    private static final String CONTEXT_COMPARTE="/OSBP_myATTMX_Services/AP_ShareService/MD_ShareService/proxy/PX_ShareService?wsdl";

    private final String TAG_WS_CLIENT_COMPARTE="ShareService";
    private SoapObject requestSoap;
    private  Gson oJson;

    public ComparteServiceClient(Context context) {
        super(context,EcommerceConstants.URL_PROP+CONTEXT_COMPARTE);
        oJson=new Gson();
    }

    /**
     * customerVO and its login record must not be null, since the uid is read before any request
     * is built.
     */
    public ComparteLineaVO getAllMobile(CustomerVO customerVO, String systemId) throws EcommerceException {
        JsonObject obj;
        JsonElement jsonlineas;
        ComparteLineaVO objJson;

        // Both values go into the JSON text as they are; a uid of abc and a systemId of 2 give
        // {"user":"abc","systemId":"2"}.
        String jsonData = "{\"user\":\""+customerVO.getLoginRecordVO().getUid()+"\",\"systemId\":\""+systemId+"\"}";
        Utils.AttLOG(TAG_WS_CLIENT_COMPARTE, "Invocando ws validateLoginMobile - usuario: [" + jsonData + "]");



        requestSoap=new SoapObject(NAME_SPACE_COMPARTE,"getAllMobile");
        requestSoap.addProperty("customerJson",jsonData);


        String request="http://www.att.com.mx/att/services/ws/commercialoffer/shareService/getAllMobileRequest";
        String respuestaJson=callWS(requestSoap,request);
        Utils.AttLOG(TAG_WS_CLIENT_COMPARTE, "respuestaJson: " + respuestaJson);


        ResponseVO responseVO = new Gson().fromJson(respuestaJson, ResponseVO.class);

        if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
            throw new EcommerceException(responseVO.getMessageCode());
        }


        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(respuestaJson);
        obj = element.getAsJsonObject();
        jsonlineas = obj.get("objectResponse").getAsJsonObject();
        // The cache is written only after this binding succeeds, so a reply that fails to parse
        // leaves any earlier cached value in place.
        objJson = oJson.fromJson(jsonlineas, ComparteLineaVO.class);

        //Cache comparte nextel
        EcommerceCache.getInstance().setComparteNextel(objJson);

        return objJson;
    }
}
