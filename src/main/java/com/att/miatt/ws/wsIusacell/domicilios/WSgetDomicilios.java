/*
 * Requests the user's address list with a SOAP getDomicilios call to
 * IusacellConstantes.URLRegistro and delivers it as an ArrayList of DomicilioVO through
 * WSgetDomiciliosInterface. The constructor builds xmlRequest and requestgetDomicilios sends it,
 * so it must come after construction. webServiceResponse decodes the JSON inside the return
 * element into that list, and ocurrioExcepcionLog reports connection errors with a null list.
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
import java.util.ArrayList;

import org.w3c.dom.Document;

/**
 * Obtiene la lista de domicilios del usuario mediante la operación getDomicilios.
 */
public class WSgetDomicilios extends WebServiceClient {

	SimpleDialog dlg;
	Context context;
	String xmlRequest;
	WSgetDomiciliosInterface sender;

	public interface WSgetDomiciliosInterface {
		void getDomicilios(ArrayList<DomicilioVO> response, boolean success, String error);
	}


	public WSgetDomicilios(Context context, String user, String token, WSgetDomiciliosInterface sender) {
		super(context);

		this.context = context;
		this.sender = sender;

		try {

			// Only user and token are sent, inserted unquoted: user "u1" and token "t1" give
			// {"user":"u1", "token":"t1"}.
			xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' "
					+ "xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
					"\n" +
					IusacellConstantes.ServiceHeader +
					"   <soapenv:Body>\n" +
					"      <ius:getDomicilios>" +
					"\n" +
					"         <customerJson>" +
					"{\"user\":" + user + ", \"token\":" + token +
					"}" +
					"</customerJson>\n" +
					"      </ius:getDomicilios>\n" +
					"   </soapenv:Body>\n" +
					"</soapenv:Envelope>";

		} catch (Exception e) {
			Utils.AttLOG(e);
			// Leaves xmlRequest null and reports a null list with the generic error.
			sender.getDomicilios(null, false, IusacellConstantes.ERROR_GENERICO);
		}

	}

	public void requestgetDomicilios() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	protected void webServiceResponse(Document response) {
		try {
			String objRespon = response.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
			// The TypeToken keeps the generic list type so Gson builds DomicilioVO elements rather
			// than untyped maps.
			Type tipo = new TypeToken<GenericObjectResponseVO<ArrayList<DomicilioVO>>>() {}.getType();
			GenericObjectResponseVO<ArrayList<DomicilioVO>> responseVO = (new Gson()).fromJson(objRespon, tipo);

			if(responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {

				// On success the list may still be null when the JSON lacks objectResponse; the
				// server's messageCode goes along as text.
				sender.getDomicilios(responseVO.getObjectResponse(), true, responseVO.getMessageCode());
			} else {
				// Every failure path here passes a null list, unlike the empty string used by the
				// other address operations.
				sender.getDomicilios(null, false, responseVO.getMessageCode());
			}

		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getDomicilios(null, false, IusacellConstantes.ERROR_GENERICO);
		}
	}


	protected void ocurrioExcepcionLog() {

		// Timeout maps to ERROR_CONEXION, host-connect failure to ERROR_SIN_RED, any other error
		// to ERROR_GENERICO.
		if (error ==  errorConnectTimeoutException)
			sender.getDomicilios(null, false, IusacellConstantes.ERROR_CONEXION);
		else if (error ==  errorHttpHostConnectException)
			sender.getDomicilios(null, false, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.getDomicilios(null, false, IusacellConstantes.ERROR_GENERICO);
	}

}
