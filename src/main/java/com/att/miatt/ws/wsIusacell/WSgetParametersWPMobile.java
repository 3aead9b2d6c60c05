/*
 * Reads one configuration value, selected by paramId, from the tools service's
 * getParametersWPMobile operation and delivers it through WSgetParametersWPMobileInterface. The
 * constructor builds the envelope, and requestgetParametersWPMobile posts it to the tools-service
 * address. Each outcome then ends in one getParametersWPMobileResponse call. The last callback
 * argument is false on every path in this class. On failure, response handling passes "" as the
 * value, while the error hook passes null.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetParametersWPMobile extends WebServiceClient {

	public interface WSgetParametersWPMobileInterface {
		public void getParametersWPMobileResponse(String urlStampingService, boolean codeOK, String messageCode, boolean getUrlStampingService);
	}

	String xmlRequest;
	WSgetParametersWPMobileInterface sender;
	Context con;

	SimpleDialog dlg;

	/**
	 * paramId is placed inside the JSON string as given. For example, "X1" yields
	 * {"param_id":"X1"}.
	 */
	public WSgetParametersWPMobile(Context con, WSgetParametersWPMobileInterface sender, String paramId) {
		super(con);
		this.con = con;
		this.sender = sender;
		Utils.AttLOG("WSgetParametersWPMobileInterface", "WSgetParametersWPMobileInterface creado");
		try {
			xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:tool=\"http://www.att.com.mx/att/services/ws/tools/toolsService\">\n" + IusacellConstantes.ServiceHeader + "" + "   <soapenv:Body>\n"
					+ "      <tool:getParametersWPMobile>\n" + "         <cadenaJson>{ \"param_id\":\"" + paramId + "\"}</cadenaJson>\n" + "      </tool:getParametersWPMobile>\n" + "   </soapenv:Body>\n" + "</soapenv:Envelope>";
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getParametersWPMobileResponse(null, false, IusacellConstantes.ERROR_GENERICO, false);

		}
	}

	public void requestgetParametersWPMobile() {
		Utils.AttLOG("WSgetParametersWPMobileInterface", "WSgetParametersWPMobileInterface llamado");
		String wsURL = IusacellConstantes.IP + IusacellConstantes.ContextToolsService;
		sendRequest(wsURL, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {

		try {

			String JSON = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());

			Gson gson = new Gson();
			GenericObjectResponseVO<String> responseVO = gson.fromJson(JSON, new TypeToken<GenericObjectResponseVO<String>>() {

			}.getType());
			// On success, the string object response becomes the first argument. On a non-success
			// code, an empty string is passed along with the server's message code.
			if (responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				sender.getParametersWPMobileResponse(responseVO.getObjectResponse(), true, responseVO.getMessageCode(), false);
			} else {
				sender.getParametersWPMobileResponse("", false, responseVO.getMessageCode(), false);
			}
		} catch (Exception e) {
			// Covers a missing "return" element, malformed JSON or a null code, all reported as
			// ERROR_GENERICO with an empty value.
			Utils.AttLOG(e);
			sender.getParametersWPMobileResponse("", false, IusacellConstantes.ERROR_GENERICO, false);
		}

	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Transport errors pass null rather than "" as the value, so callers must handle both
		// forms of "no value".
		if (error == errorConnectTimeoutException)
			sender.getParametersWPMobileResponse(null, false, IusacellConstantes.ERROR_CONEXION, false);
		else if (error == errorHttpHostConnectException)
			sender.getParametersWPMobileResponse(null, false, IusacellConstantes.ERROR_SIN_RED, false);
		else
			sender.getParametersWPMobileResponse(null, false, IusacellConstantes.ERROR_GENERICO, false);

	}

	/**
	 * Stores the argument in the inherited timeOut field.
	 */
	public void setTiemOut(int timeOut) {
		this.timeOut = timeOut;
	}

}
