/*
 * Sends paperless-billing requests to a SOAP service and turns each JSON reply into a boolean.
 * Each public method wraps the caller's JSON string in a SOAP body and sends it through the
 * inherited callWS. The SOAP action is the namespace plus the operation name plus "Request". The
 * reply is read as a ResponseVO, and any code other than the success constant becomes an
 * EcommerceException carrying the server's message code. The status query also reads
 * objectResponse as a boolean and stores it in EcommerceCache. requestSoap is an instance field,
 * and every call overwrites it.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class PaperlessServiceClient extends ProxyClientWS {
	private Gson oJson;
	private SoapObject requestSoap;
	private static final String CONTEXT_PAPERLESS = "/OSBP_myATTMX_Services/AP_PaperlessService/MD_PaperlessService/proxy/PX_PaperlessService?wsdl";
    private static final String NAME_SPACE_PAPERLESS = "http://www.operator.example/services/ws/customercare/paperlessService";
    private final String TAG_WS_CLIENT_ECOMMERCE = "PaperlessService" ;
	public PaperlessServiceClient(Context con) {
		super(con, EcommerceConstants.URL_PROP + CONTEXT_PAPERLESS );
		oJson = new Gson();
	}
	
	/**
	 * Returns true or throws, never false. A transport failure comes from callWS as an
	 * EcommerceException, and a non-success reply code throws here.
	 */
	public boolean addPaperlessMobile(String paymentRespVOJson) throws EcommerceException {
		
		requestSoap = new SoapObject(NAME_SPACE_PAPERLESS, "addPaperlessMobile");
		requestSoap.addProperty("paymentRespVOJson", paymentRespVOJson);
		String respuestaJson = callWS(requestSoap, NAME_SPACE_PAPERLESS + "/addPaperlessMobileRequest");
	    Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
	    Gson oJsonTemp = new Gson();
	    ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);
	    // Only the reply's code decides success. The rest of the reply is ignored here, so true
	    // means only that the server accepted the request.
	    if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
	        throw new EcommerceException(response.getMessageCode());
	    }
	    return true;
	}
	
	/**
	 * Works exactly like addPaperlessMobile, but calls the removePaperlessMobile operation with
	 * the same parameter name.
	 */
	public boolean removePaperlessMobile(String paymentRespVOJson) throws EcommerceException {
		
		requestSoap = new SoapObject(NAME_SPACE_PAPERLESS, "removePaperlessMobile");
		requestSoap.addProperty("paymentRespVOJson", paymentRespVOJson);
		String respuestaJson = callWS(requestSoap, NAME_SPACE_PAPERLESS + "/removePaperlessMobileRequest");
	    Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
	    Gson oJsonTemp = new Gson();
	    ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);
	    if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
	        throw new EcommerceException(response.getMessageCode());
	    }
	    return true;
	}
	
	public boolean getIsPaperlessMobile(String paymentRespVOJson) throws EcommerceException {
		
		requestSoap = new SoapObject(NAME_SPACE_PAPERLESS, "getIsPaperlessMobile");
		requestSoap.addProperty("paymentRespVOJson", paymentRespVOJson);
		String respuestaJson = callWS(requestSoap, NAME_SPACE_PAPERLESS + "/getIsPaperlessMobileRequest");
	    Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
	    Gson oJsonTemp = new Gson();
	    ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);
	    if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
	        throw new EcommerceException(response.getMessageCode());
	    }

		// The reply is parsed a second time as a plain JSON tree so that objectResponse can be
		// read directly as a boolean instead of through ResponseVO.
		JsonParser parser = new JsonParser();
		JsonObject jsonObject = parser.parse(respuestaJson.toString()).getAsJsonObject();
		JsonElement customerJson = jsonObject.get("objectResponse");
		boolean isPaperLess = customerJson.getAsBoolean();
		// The cache is written only after the success check has passed. A failing reply throws
		// first and leaves the cached flag unchanged.
		EcommerceCache.getInstance().setIsPaperles(isPaperLess);
	    return isPaperLess;
	}
}
