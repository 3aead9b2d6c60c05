/*
 * Calls the tools service's getParametersWPMobile operation through the inherited callWS and
 * returns the value of one named parameter. The constructor fixes the endpoint as URL_PROP plus
 * the tools service path. getParameter builds a SoapObject and invokes callWS with the operation's
 * SOAP action. It then checks the reply code against the success constant and extracts
 * objectResponse as a string.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

/**
 * @description Implementación de los Web Service del lado de ePortal para
 *              App-Móvil
 * 
 */
public class WebPortalClient extends ProxyClientWS {

	private static final String CONTEXT_WEB_PORTAL = "/OSBP_myATTMX_Services/AP_ToolsService/MD_ToolsService/proxy/PX_ToolsService?wsdl";
	private static final String NAME_SPACE_WEB_PORTAL = "http://www.att.com.mx/att/services/ws/tools/toolsService";

	/**
	 * Reassigned on every getParameter call, so it holds only the most recent request.
	 */
	private SoapObject requestSoap;

	private final String TAG_WS_CLIENT_ECOMMERCE = "BitacoraServiceClient";
	private Gson oJson = new Gson();

	/**
	 * Constructor de instancia <code>WebPortalClient</code>.
	 * 
	 * @param contexto
	 *            Contexto de la aplicación generador de la instancia
	 */
	public WebPortalClient(Context contexto) {
		super(contexto, EcommerceConstants.URL_PROP + CONTEXT_WEB_PORTAL);
	}

	public String getParameter(String parameter) throws EcommerceException {
		final String ACTION_GET_PARAMETER_MOBILE = "http://www.att.com.mx/att/services/ws/tools/toolsService/ToolsService/getParametersWPMobileRequest";
		final String WS_GET_PARAMETER_SERVICE = "getParametersWPMobile";
		String respuestaJson;

		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,
				"Invocando ws getParameter - JsonData: [{\"parameter\" : \""
						+ parameter + "\"}]");

		requestSoap = new SoapObject(NAME_SPACE_WEB_PORTAL,
				WS_GET_PARAMETER_SERVICE);
		// The parameter goes into the JSON unescaped under the key param_id. A value containing a
		// double quote ends the JSON string early.
		requestSoap.addProperty("cadenaJson", "{\"param_id\" : \"" + parameter
				+ "\"}");

		respuestaJson = callWS(requestSoap, ACTION_GET_PARAMETER_MOBILE);

		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "
				+ respuestaJson);

		ResponseVO respuesta = oJson.fromJson(respuestaJson, ResponseVO.class);

		// A non-success code leaves this method as an EcommerceException carrying the service's
		// messageCode.
		if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}

		// A second parse, this time as a generic tree, reads objectResponse as a plain string.
		// With a success code and "objectResponse":"x", this returns "x". If the key is missing,
		// get returns null and the getAsString call throws.
		return new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsString();

	}

}
