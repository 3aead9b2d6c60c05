/*
 * Sends an air-time top-up card payment as a SOAP call and reports a fixed success message to a
 * callback. comprarTARequest derives a token from the user and builds a nested JSON object: the
 * request fields, plus a datosAbono child holding the card and amount data. It serialises that
 * object with Gson, wraps it between an opening and a closing envelope string, and hands the
 * result to the inherited sendRequest. The reply hook ignores the returned document and calls the
 * sender with true.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;

public class WSCompraTA extends WebServiceClient{

	Context context;
	WsCompraTAInterface sender;

	/**
	 * Stores the callback that webServiceResponse reports to, so the sender must be non-null
	 * before a reply arrives.
	 */
	public WSCompraTA(Context context, WsCompraTAInterface sender2) {
		super(context);
		this.context = context;
		sender = sender2;

	}

	public void comprarTARequest(String user,String dispositivo, String compania,String sistemaOrigen,String login,
	String email,String fingerPrint,String dnParaAbono,String anioExpira
	,String cdgSeguridad,String concepto,String importe,String mesExpira
	,String numTarjeta,String tipoTarjeta,String ip,String secuencia
	,String tipoPlataforma){


		// The token is computed from the user value alone and travels inside the JSON as the token
		// property, not in the SOAP header.
		String token = Utils.generaToken(user);

		// This is only the opening half of the envelope; the JSON text goes between this string
		// and soapEnvelopTag, so both must name the same abonoTiempoAireBitFingerP and
		// customerJson elements.
		String soapEnvelop =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
				" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">" + IusacellConstantes.ServiceHeader +

				"<soapenv:Body><ius:abonoTiempoAireBitFingerP><customerJson>";

			JsonObject requestJson = new JsonObject();
			// String.valueOf turns a null argument into the text "null", so a missing value is
			// sent as that word rather than omitted or sent as JSON null.
			requestJson.addProperty("user", String.valueOf(user));
			requestJson.addProperty("dispositivo", String.valueOf(dispositivo));
			requestJson.addProperty("compania", String.valueOf(compania));
			requestJson.addProperty("sistemaOrigen", String.valueOf(sistemaOrigen));
			requestJson.addProperty("token", String.valueOf(token));
			requestJson.addProperty("login", String.valueOf(login));
			requestJson.addProperty("email", String.valueOf(email));
			requestJson.addProperty("fingerPrint", String.valueOf(fingerPrint));
// aquí concluye el nivel request


			JsonObject datosAbono = new JsonObject();
			datosAbono.addProperty("dnParaAbono", String.valueOf(dnParaAbono));
			datosAbono.addProperty("anioExpira", String.valueOf(anioExpira));
			datosAbono.addProperty("cdgSeguridad", String.valueOf(cdgSeguridad));
			datosAbono.addProperty("concepto", String.valueOf(concepto));
			datosAbono.addProperty("importe", String.valueOf(importe));
			datosAbono.addProperty("mesExpira", String.valueOf(mesExpira));
			datosAbono.addProperty("numTarjeta", String.valueOf(numTarjeta));
			datosAbono.addProperty("tipoTarjeta", String.valueOf(tipoTarjeta));
			datosAbono.addProperty("ip", String.valueOf(ip));
			datosAbono.addProperty("secuencia", String.valueOf(secuencia));
			datosAbono.addProperty("tipoPlataforma", String.valueOf(tipoPlataforma));
			// Nesting gives JSON shaped like
			// {"user":...,"fingerPrint":...,"datosAbono":{"dnParaAbono":...,"tipoPlataforma":...}}.
			requestJson.add("datosAbono", datosAbono);

			String body = new Gson().toJson(requestJson);


		String soapEnvelopTag =
				"</customerJson>" +
						"</ius:abonoTiempoAireBitFingerP>"+
						"</soapenv:Body>" +
						"</soapenv:Envelope>";

		// The pieces are joined in order: opening envelope, JSON, closing tags. The request goes
		// to the registration endpoint constant, not the endpoint the other clients in this
		// package use.
		sendRequest(IusacellConstantes.URLRegistro,
				soapEnvelop +				// Inicio del todo
						body+	// Peticion y complemento



						 soapEnvelopTag);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		// The reply document is never inspected, so any response that reaches this hook is
		// reported as a successful purchase.
		sender.abonoTiempoAireBitFingerP(true, "Compra realizada correctamente");
	}

	/**
	 * Result callback; the second argument carries a message even when isOK is true.
	 */
	public interface WsCompraTAInterface{
		void abonoTiempoAireBitFingerP(boolean isOK, String error);
	}
}
