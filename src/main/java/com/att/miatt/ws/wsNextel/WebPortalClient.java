/*
 * Reads a named parameter from the tools web service, using the SOAP call helper inherited from
 * ProxyClientWS. The endpoint is fixed at construction from URL_PROP plus the tools proxy path.
 * getParameter sends one request and returns the objectResponse text, or throws when the reply
 * code is not success.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class WebPortalClient extends ProxyClientWS{

	private final String TAG_WS_CLIENT_ECOMMERCE = "BitacoraServiceClient";
	private static final String NAME_SPACE_WEB_PORTAL = "http://www.att.com.mx/att/services/ws/tools/toolsService";
	private static final String CONTEXT_WEB_PORTAL = "/OSBP_myATTMX_Services/AP_ToolsService/MD_ToolsService/proxy/PX_ToolsService?wsdl";
	/**
	 * This is reassigned on every getParameter call, so it only ever holds the latest request.
	 */
	private SoapObject requestSoap;
	private Gson oJson = new Gson();
	
	public WebPortalClient(Context context) {
		super(context,EcommerceConstants.URL_PROP + CONTEXT_WEB_PORTAL);
	}
	
	/**
	 * For example, "timeout" is sent as cadenaJson {"param_id" : "timeout"} under the operation
	 * getParametersWPMobile. The SOAP action is the namespace plus
	 * "/ToolsService/getParametersWPMobileRequest".
	 */
	public String getParameter(String oParametro) throws EcommerceException {
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getParameter - JsonData: [{\"parameter\" : " + "\"" + oParametro + "\"}]");
		requestSoap = new SoapObject(NAME_SPACE_WEB_PORTAL, "getParametersWPMobile");
		requestSoap.addProperty("cadenaJson", "{\"param_id\" : " + "\"" + oParametro + "\"}");
		String respuestaJson = callWS(requestSoap ,NAME_SPACE_WEB_PORTAL + "/ToolsService/getParametersWPMobileRequest");
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
		ResponseVO oResponseVO = oJson.fromJson(respuestaJson, ResponseVO.class);
		// A non-success code becomes an EcommerceException carrying the server's messageCode.
		if (!oResponseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(oResponseVO.getMessageCode());
		}
		// objectResponse is read from the raw JSON tree. getAsString throws if it is a JSON
		// object, and a missing member gives null and a NullPointerException; neither is an
		// EcommerceException.
		JsonElement oJsonElement = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse");
		return oJsonElement.getAsString();
	}
	
	
}
