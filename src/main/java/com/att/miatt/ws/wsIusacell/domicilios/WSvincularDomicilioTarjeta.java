/*
 * Links a stored address to a card by sending a SOAP vincularDomicilioTarjeta request to
 * IusacellConstantes.URLRegistro and reporting the result through
 * WSvincularDomicilioTarjetaInterface. Unlike the other address calls, the JSON is written by hand
 * from plain strings rather than from a DomicilioVO. The constructor builds xmlRequest and
 * requestvincularDomicilioTarjeta sends it; webServiceResponse and ocurrioExcepcionLog turn the
 * reply or a connection error into one callback.
 */
package com.att.miatt.ws.wsIusacell.domicilios;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

/**
 * Vincula un domicilio a una tarjeta mediante la operación vincularDomicilioTarjeta.
 */
public class WSvincularDomicilioTarjeta extends WebServiceClient {

	SimpleDialog dlg;
	Context context;
	String xmlRequest;
	WSvincularDomicilioTarjetaInterface sender;

	public interface WSvincularDomicilioTarjetaInterface {
		void vincularDomicilioTarjeta(String response, boolean success, String error);
	}


	public WSvincularDomicilioTarjeta(Context context, String user, String idDomicilio, String numeroTarjeta , String token, WSvincularDomicilioTarjetaInterface sender) {
		super(context);

		this.context = context;
		this.sender = sender;

		try {

			// Here user, card number and token are wrapped in quotes but idDomicilio is not, so it
			// must be a bare JSON value: user u1, id 7, card 1234, token t1 give
			// {"user":"u1","domicilio":{"domicilioID":7},"datosTarjeta":{"numeroTarjeta":"1234"},
			// "token":"t1"}.
			xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' "
					+ "xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
					"\n" +
					IusacellConstantes.ServiceHeader +
					"   <soapenv:Body>\n" +
					"      <ius:vincularDomicilioTarjeta>" +
					"\n" +
					"         <customerJson>" +
					"{\"user\":\"" + user +"\",\"domicilio\":{\"domicilioID\":" + idDomicilio +"},\"datosTarjeta\":{\"numeroTarjeta\":\"" + numeroTarjeta  + "\"}, \"token\":\"" + token +
					"\"}" +
					"</customerJson>\n" +
					"      </ius:vincularDomicilioTarjeta>\n" +
					"   </soapenv:Body>\n" +
					"</soapenv:Envelope>";

		} catch (Exception e) {
			Utils.AttLOG(e);
			// On this path xmlRequest stays null and the response is null.
			sender.vincularDomicilioTarjeta(null, false, IusacellConstantes.ERROR_GENERICO);
		}

	}

	public void requestvincularDomicilioTarjeta() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	protected void webServiceResponse(Document response) {
		try {
			// Reads only the first return element; a missing one throws and reaches the catch.
			String objRespon = response.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
			Type tipo = new TypeToken<GenericObjectResponseVO<String>>() {}.getType();
			GenericObjectResponseVO<String> responseVO = (new Gson()).fromJson(objRespon, tipo);

			// A null code throws and ends as a generic failure; success always carries the fixed
			// confirmation text.
			if(responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {

				sender.vincularDomicilioTarjeta(responseVO.getObjectResponse(), true, "La operación se \nrealizó con éxito");
			} else {
				sender.vincularDomicilioTarjeta("", false, responseVO.getMessageCode());
			}

		} catch (Exception e) {
			Utils.AttLOG(e);
			// Parse failures report an empty-string response with ERROR_GENERICO.
			sender.vincularDomicilioTarjeta("", false, IusacellConstantes.ERROR_GENERICO);
		}
	}


	protected void ocurrioExcepcionLog() {

		// Inherited error compared by identity: timeout gives ERROR_CONEXION, host-connect failure
		// ERROR_SIN_RED, all else ERROR_GENERICO, with a null response.
		if (error ==  errorConnectTimeoutException)
			sender.vincularDomicilioTarjeta(null, false, IusacellConstantes.ERROR_CONEXION);
		else if (error ==  errorHttpHostConnectException)
			sender.vincularDomicilioTarjeta(null, false, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.vincularDomicilioTarjeta(null, false, IusacellConstantes.ERROR_GENERICO);
	}

}
