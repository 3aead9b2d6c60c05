/*
 * Registers a customer through the registraClienteBitMobile SOAP call and reports a message and a
 * success flag to the screen that created the client. The constructor takes that screen's Context
 * and, cast to PerfilActivity, uses it as the callback. requestRegistroCliente serializes a
 * RegistroClienteVO into the envelope and posts it. The base class then calls webServiceResponse
 * with the reply, or ocurrioExcepcionLog on a transport failure.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;
import android.text.TextUtils;

import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.RegistroClienteVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.w3c.dom.Document;

public class WSregistraClienteBitMobile extends WebServiceClient {

	public interface WSRegistroInterface {
		void registrado(String msg, boolean success);
	}

	WSRegistroInterface sender;

	public WSregistraClienteBitMobile(Context context) {
		super(context);
		// The context must be a PerfilActivity; otherwise this cast throws ClassCastException when
		// the client is created.
		sender = (PerfilActivity) context;
	}

	@Override
	protected void webServiceResponse(Document o) {

		try {
			Utils.AttLOG("TAG", "Entra WebSErviceResponse");
			// With no return element, the sender receives a generic error.
			if (o.getElementsByTagName("return").getLength() > 0) {
				String jsonResponse = o.getElementsByTagName("return").item(0).getTextContent();
				Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + o.getElementsByTagName("return").item(0).getTextContent());
				Gson g = new Gson();
				ResponseVO resp = g.fromJson(jsonResponse, ResponseVO.class);
				// A null code or message code throws here and ends in the catch below, which reports
				// a generic error to the sender.
				if (resp.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
					// On success the server's own message text is passed on unchanged.
					sender.registrado(resp.getMessageCode(),true);
				} else {
					// Two known texts, matched case-insensitively, get short fixed messages; any
					// other failure text is shown exactly as the server sent it.
					if(resp.getMessageCode().toLowerCase().contains("password incorrecto")) {
						sender.registrado("Password incorrecto",false);
					} else if(resp.getMessageCode().toLowerCase().contains("usuario ya esta dado de alta")) {
						sender.registrado("Usuario ya registrado",false);
					} else {
						sender.registrado(resp.getMessageCode(),false);
					}
				}
			} else {
				sender.registrado(IusacellConstantes.ERROR_GENERICO,false);
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.registrado(IusacellConstantes.ERROR_GENERICO,false);
		}
		// Clears the inherited context field once the reply has been handled.
		context = null;
	}

	public void requestRegistroCliente(RegistroClienteVO u)
			throws EcommerceException {

		// Escaping is left to htmlEncode below, which turns &, <, >, and both quote marks into XML
		// entities so the JSON can sit inside customerJson.
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		String requestData = gson.toJson(u).toString();

		String requestStructure = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">"
				+ "\n"
				+ IusacellConstantes.ServiceHeader
				+ "\n  "
				+ "<soapenv:Body>\n      "
				+ "<ius:registraClienteBitMobile>\n         "
				+ "<customerJson>"
				+ TextUtils.htmlEncode(requestData)
				+ "</customerJson>\n      "
				+ "</ius:registraClienteBitMobile>\n  "
				+ "</soapenv:Body>\n"
				+ "</soapenv:Envelope>";

		sendRequest(IusacellConstantes.URLRegistro, requestStructure);

	}

	@Override
	protected void ocurrioExcepcionLog() {

		// The message is chosen by identity checks against the base class's error markers; every
		// path reports failure.
		if (error == errorConnectTimeoutException) {
			sender.registrado(IusacellConstantes.ERROR_CONEXION,false);
		} else if (error == errorHttpHostConnectException) {
			sender.registrado(IusacellConstantes.ERROR_SIN_RED,false);
		} else {
			sender.registrado(IusacellConstantes.ERROR_GENERICO,false);
		}

	}

}
