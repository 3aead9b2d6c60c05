/*
 * Calls a SOAP paperless-billing web service through ProxyClientWS to add, remove or query a
 * setting, passing the caller's string unchanged as the paymentRespVOJson property. Each method
 * rebuilds the shared requestSoap and calls callWS with its own SOAP action. Each raises
 * EcommerceException with the response's messageCode when code differs from
 * EcommerceConstants.CODIGO_EXITO. Only the query reads objectResponse, and it also stores the
 * result in EcommerceCache.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class PaperlessServiceClient extends ProxyClientWS {

    /**
     * Overwritten at the start of every call; it holds the request of the most recent operation
     * only.
     */
    private SoapObject requestSoap;

    private Gson oJson;

    /**
     * Constructor de la clase
     *
     * @param contexto contexto de Android
     */
    public PaperlessServiceClient(Context contexto) {
        // CONTEXT_PAPERLESS is static, so it is set before the superclass receives the
        // endpoint.
        super(contexto, EcommerceConstants.URL_PROP + CONTEXT_PAPERLESS);
        oJson = new Gson();
    }

    private static final String NAME_SPACE_PAPERLESS = "http://www.carrier.example/carrier/services/ws/customercare/paperlessService";
    private static final String CONTEXT_PAPERLESS = "/OSBP_myATTMX_Services/AP_PaperlessService/MD_PaperlessService/proxy/PX_PaperlessService?wsdl";
    /**
     * Log tag used for the response logging in all three methods.
     */
    private final String TAG_WS_CLIENT_ECOMMERCE = "PaperlessService";

    /**
     * Returns true only after a success code; every other outcome is an exception, so the result
     * is never false.
     */
    public boolean addPaperlessMobile(String user) throws EcommerceException {
        final String ACTION_PAPERLESS_MOBILE = "http://www.carrier.example/carrier/services/ws/customercare/paperlessService/addPaperlessMobileRequest";
        final String WS_PAPERLESS_SERVICE = "addPaperlessMobile";

		/* Datos a enviar al server */
        requestSoap = new SoapObject(NAME_SPACE_PAPERLESS, WS_PAPERLESS_SERVICE);

        // The argument is sent as is, so the caller must supply it already serialised; no Gson
        // conversion happens in this class.
        requestSoap.addProperty("paymentRespVOJson", user);

        final String respuestaJson = callWS(requestSoap, ACTION_PAPERLESS_MOBILE);
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

        final ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO))
            throw new EcommerceException(respuesta.getMessageCode());
        return true;
    }

    public boolean removePaperlessMobile(String user) throws EcommerceException {
        final String ACTION_PAPERLESS_MOBILE = "http://www.carrier.example/carrier/services/ws/customercare/paperlessService/removePaperlessMobileRequest";
        final String WS_PAPERLESS_SERVICE = "removePaperlessMobile";

		/* Datos a enviar al server */
        requestSoap = new SoapObject(NAME_SPACE_PAPERLESS, WS_PAPERLESS_SERVICE);

        requestSoap.addProperty("paymentRespVOJson", user);

        final String respuestaJson = callWS(requestSoap, ACTION_PAPERLESS_MOBILE);
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

        final ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO))
            throw new EcommerceException(respuesta.getMessageCode());
        return true;

    }

    /**
     * Unlike the two update calls, the boolean returned here comes from the server rather than
     * being a constant true.
     */
    public boolean getIsPaperlessMobile(String user) throws EcommerceException {
        final String ACTION_PAPERLESS_MOBILE = "http://www.carrier.example/carrier/services/ws/customercare/paperlessService/getIsPaperlessMobileRequest";
        final String WS_PAPERLESS_SERVICE = "getIsPaperlessMobile";

		/* Datos a enviar al server */
        requestSoap = new SoapObject(NAME_SPACE_PAPERLESS, WS_PAPERLESS_SERVICE);

        requestSoap.addProperty("paymentRespVOJson", user);

        final String respuestaJson = callWS(requestSoap, ACTION_PAPERLESS_MOBILE);
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

        final ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO))
            throw new EcommerceException(respuesta.getMessageCode());

        // objectResponse must be a JSON boolean or a value Gson reads as one, for example true or
        // "true". A missing member throws a NullPointerException before the cache is touched.
        final boolean res = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsBoolean();

        // The cache is written only after the value was read, so a failed call leaves the
        // previously cached flag in place.
        EcommerceCache.getInstance().setIsPaperles(res);

        return res;
    }

}
