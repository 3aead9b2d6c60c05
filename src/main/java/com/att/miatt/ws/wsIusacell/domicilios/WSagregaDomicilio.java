/*
 * Builds a SOAP agregaDomicilio request whose customerJson carries the user, the address
 * serialized by Gson and the token, posts it to IusacellConstantes.URLRegistro, and reports every
 * outcome through WSagregaDomicilioInterface. The envelope is built once in the constructor and
 * kept in xmlRequest, so requestagregaDomicilio has to be called afterwards to send it.
 * webServiceResponse reads the JSON in the first return element, while ocurrioExcepcionLog turns
 * the inherited error field into a message.
 */
package com.att.miatt.ws.wsIusacell.domicilios;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

/**
 * Agrega un domicilio al usuario mediante la operación agregaDomicilio.
 */
public class WSagregaDomicilio extends WebServiceClient {

	SimpleDialog dlg;
	Context context;
	String xmlRequest;
	WSagregaDomicilioInterface sender;

	public interface WSagregaDomicilioInterface {
		void agregaDomicilio(String response, boolean success, String error);
	}


	public WSagregaDomicilio(Context context, String user, DomicilioVO domicilio, String token, WSagregaDomicilioInterface sender) {
		super(context);

		this.context = context;
		// Assigned before the request is built because a failure while building already reports
		// through it.
		this.sender = sender;

		try {

			// user and token go in verbatim as JSON values, so strings must arrive already quoted:
			// user "u1" and token "t1" give {"user":"u1","domicilio":{...}, "token":"t1"}.
			xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' "
					+ "xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
					"\n" +
					IusacellConstantes.ServiceHeader +
					"   <soapenv:Body>\n" +
					"      <ius:agregaDomicilio>" +
					"\n" +
					"         <customerJson>" +
					"{\"user\":" + user +",\"domicilio\":" + (new Gson()).toJson(domicilio) + ", \"token\":" + token +
					"}" +
					"</customerJson>\n" +
					"      </ius:agregaDomicilio>\n" +
					"   </soapenv:Body>\n" +
					"</soapenv:Envelope>";

		} catch (Exception e) {
			Utils.AttLOG(e);
			// On failure xmlRequest stays null and the sender gets a null response with the
			// generic error.
			sender.agregaDomicilio(null, false, IusacellConstantes.ERROR_GENERICO);
		}

	}

	public void requestagregaDomicilio() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	protected void webServiceResponse(Document response) {
		try {
			// Only the first return element is read; without one, item(0) yields null and the
			// exception falls into the catch below.
			String objRespon = response.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
			Type tipo = new TypeToken<GenericObjectResponseVO<String>>() {}.getType();
			GenericObjectResponseVO<String> responseVO = (new Gson()).fromJson(objRespon, tipo);

			if(responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {

				// A null objectResponse makes length() throw and ends as a generic failure; an
				// empty one still reports success but passes the server's messageCode.
				if (responseVO.getObjectResponse().length() > 0)
					sender.agregaDomicilio(responseVO.getObjectResponse(), true, "La operación se \nrealizó con éxito");
				else
					sender.agregaDomicilio(responseVO.getObjectResponse(), true, responseVO.getMessageCode());
			} else {
				sender.agregaDomicilio("", false, responseVO.getMessageCode());
			}

		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.agregaDomicilio("", false, IusacellConstantes.ERROR_GENERICO);
		}
	}


	protected void ocurrioExcepcionLog() {

		// Compares the inherited error by identity: timeout gives ERROR_CONEXION, host-connect
		// failure ERROR_SIN_RED, anything else ERROR_GENERICO, each with a null response.
		if (error ==  errorConnectTimeoutException)
			sender.agregaDomicilio(null, false, IusacellConstantes.ERROR_CONEXION);
		else if (error ==  errorHttpHostConnectException)
			sender.agregaDomicilio(null, false, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.agregaDomicilio(null, false, IusacellConstantes.ERROR_GENERICO);
	}

}
