/*
 * Adds a frequent recipient, given by name and phone, for a user through the
 * registroNumFrecuentesMobile SOAP call. The constructor writes the JSON by hand, with a token
 * computed from user at that moment, and keeps the envelope in xmlRequest.
 * requestRegistroNumFrecuentesMobile then posts it. The reply's message text, not a code, decides
 * success, and known texts are mapped to localized strings.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.Destinatario;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSregistroNumFrecuentesMobile extends WebServiceClient {

	public interface RegistroNumFrecuentesMobileInterface {
		void registroNumFrecuentesMobile(boolean success, String msg);
	}

	RegistroNumFrecuentesMobileInterface sender;
	Context context;
	SimpleDialog dlg;
	String xmlRequest;

	public WSregistroNumFrecuentesMobile(Context context, String user,
			Destinatario destinatario,
			RegistroNumFrecuentesMobileInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;

		// Each value is quoted by jsonString, so a null name or phone is sent as the text "null".
		// A null destinatario throws here, in the constructor.
		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">"
				+ "\n"
				+ IusacellConstantes.ServiceHeader
				+ "\n"
				+ "<soapenv:Body>\n"
				+ "<ius:registroNumFrecuentesMobile>\n"
				+ "<customerJson>"
				+ "{\"user\":"
				+ jsonString(user)
				+ ","
				+ "\"nombre\":"
				+ jsonString(destinatario.getNombre())
				+ ","
				+ "\"telefono\":"
				+ jsonString(destinatario.getTelefono())
				+ ","
				+ "\"token\":"
				+ jsonString(Utils.generaToken(user))
				+ "}"
				+ "</customerJson>\n"
				+ "</ius:registroNumFrecuentesMobile>\n"
				+ "</soapenv:Body>\n"
				+ "</soapenv:Envelope>";

	}

	public void requestRegistroNumFrecuentesMobile() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	private static String jsonString(String value) {
		return new Gson().toJson(String.valueOf(value));
	}

	@Override
	protected void webServiceResponse(Document o) {

		try {
			String jsonResponse = o.getElementsByTagName("return").item(0)
					.getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ o.getElementsByTagName("return").item(0).getTextContent());

			Gson g = new Gson();
			ResponseVO resp = g.fromJson(jsonResponse, ResponseVO.class);
			// Matching is case-sensitive on the raw message code, and the first match wins. A null
			// message code throws, and the catch sends the generic error.
			if (resp.getMessageCode().contains("ha sido exitosa")) {
				sender.registroNumFrecuentesMobile(true, context.getResources()
						.getString(R.string.label_agregar_destinatario));
			} else if (resp.getMessageCode().contains(
					"el operador es invalido")) {
				sender.registroNumFrecuentesMobile(false, context.getResources()
						.getString(R.string.msg_operador_invalido));
			} else if (resp.getMessageCode().contains("ya esta dado de alta")) {
				sender.registroNumFrecuentesMobile(false, context.getResources()
						.getString(R.string.msg_operador_ya_registrado));
			} else {
				sender.registroNumFrecuentesMobile(false,
						IusacellConstantes.ERROR_GENERICO);
			}

		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.registroNumFrecuentesMobile(false,IusacellConstantes.ERROR_GENERICO);
		}
		// After this the getResources calls above throw inside the try, so any later reply on this
		// instance can only produce the generic error.
		context = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// The message is chosen by identity checks against the base class's error markers; success
		// is always false here.
		if (error == errorConnectTimeoutException) {
			sender.registroNumFrecuentesMobile(false,IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.registroNumFrecuentesMobile(false,IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.registroNumFrecuentesMobile(false,IusacellConstantes.ERROR_GENERICO);
		}
	}

}
