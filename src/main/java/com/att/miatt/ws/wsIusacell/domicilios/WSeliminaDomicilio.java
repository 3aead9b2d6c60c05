/*
 * Builds a SOAP eliminaDomicilio request carrying the user, the Gson-serialized address and the
 * token, sends it to IusacellConstantes.URLRegistro, and answers through
 * WSeliminaDomicilioInterface. The constructor prepares xmlRequest and requesteliminaDomicilio
 * sends it, so the two are called in that order. webServiceResponse turns the JSON inside the
 * return element into a success or failure callback, and ocurrioExcepcionLog maps connection
 * errors to messages.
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
 * Elimina un domicilio del usuario mediante la operación eliminaDomicilio.
 */
public class WSeliminaDomicilio extends WebServiceClient {

	SimpleDialog dlg;
	Context context;
	String xmlRequest;
	WSeliminaDomicilioInterface sender;

	public interface WSeliminaDomicilioInterface {
		void eliminaDomicilio(String response, boolean success, String error);
	}


	public WSeliminaDomicilio(Context context, String user, DomicilioVO domicilio, String token, WSeliminaDomicilioInterface sender) {
		super(context);

		this.context = context;
		this.sender = sender;

		try {

			// user and token are inserted unquoted, so callers pass them as ready JSON values, for
			// example "u1" including its quotes.
			xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' "
					+ "xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
					"\n" +
					IusacellConstantes.ServiceHeader +
					"   <soapenv:Body>\n" +
					"      <ius:eliminaDomicilio>" +
					"\n" +
					"         <customerJson>" +
					"{\"user\":" + user +",\"domicilio\":" + (new Gson()).toJson(domicilio) + ", \"token\":" + token +
					"}" +
					"</customerJson>\n" +
					"      </ius:eliminaDomicilio>\n" +
					"   </soapenv:Body>\n" +
					"</soapenv:Envelope>";

		} catch (Exception e) {
			Utils.AttLOG(e);
			// xmlRequest remains null after this path, and the sender gets a null response.
			sender.eliminaDomicilio(null, false, IusacellConstantes.ERROR_GENERICO);
		}

	}

	public void requesteliminaDomicilio() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	protected void webServiceResponse(Document response) {
		try {
			// A missing return element makes item(0) null, which ends in the generic-error catch.
			String objRespon = response.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
			Type tipo = new TypeToken<GenericObjectResponseVO<String>>() {}.getType();
			GenericObjectResponseVO<String> responseVO = (new Gson()).fromJson(objRespon, tipo);

			// A null code throws and becomes a generic failure; success always sends the fixed
			// confirmation text, whatever objectResponse holds.
			if(responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {

				sender.eliminaDomicilio(responseVO.getObjectResponse(), true, "La operación se \nrealizó con éxito");
			} else {
				sender.eliminaDomicilio("", false, responseVO.getMessageCode());
			}

		} catch (Exception e) {
			Utils.AttLOG(e);
			// Parse failures report an empty string, not null, as the response.
			sender.eliminaDomicilio("", false, IusacellConstantes.ERROR_GENERICO);
		}
	}


	protected void ocurrioExcepcionLog() {

		// Identity check on the inherited error: timeout gives ERROR_CONEXION, host-connect
		// failure ERROR_SIN_RED, else ERROR_GENERICO.
		if (error ==  errorConnectTimeoutException)
			sender.eliminaDomicilio(null, false, IusacellConstantes.ERROR_CONEXION);
		else if (error ==  errorHttpHostConnectException)
			sender.eliminaDomicilio(null, false, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.eliminaDomicilio(null, false, IusacellConstantes.ERROR_GENERICO);
	}

}
