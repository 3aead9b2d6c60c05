package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;

/**
 * SOAP client for the air-time top-up operation abonoTiempoAireBitFingerP. The outcome is reported
 * through the WsCompraTAInterface passed to the constructor.
 */
public class WSCompraTA extends WebServiceClient{

	Context context;
	WsCompraTAInterface sender;

	public WSCompraTA(Context context, WsCompraTAInterface sender2) {
		super(context);
		this.context = context;
		sender = sender2;

	}

	/**
	 * Every value is sent as a string. String.valueOf writes a null argument as the text "null"
	 * instead of leaving the field out.
	 */
	public void comprarTARequest(String user,String dispositivo, String compania,String sistemaOrigen,String login,
	String email,String fingerPrint,String dnParaAbono,String anioExpira
	,String cdgSeguridad,String concepto,String importe,String mesExpira
	,String numTarjeta,String tipoTarjeta,String ip,String secuencia
	,String tipoPlataforma){


		// The token is derived from user with Utils.generaToken; the caller does not supply it.
		String hopAXUser=Utils.generaToken(user);
		String user1 = user, dispositivo1= dispositivo, compania1= compania,
				sistemaOrigen1=sistemaOrigen, token= hopAXUser, login1= login, email1= email, fingePrint1= fingerPrint;

		String 	dnParaAbono1=dnParaAbono, anioExpira1=anioExpira, cdgSeguridad1=cdgSeguridad,
				concepto1=concepto, importe1=importe, mesExpira1=mesExpira,
				numTarjeta1=numTarjeta, tipoTarjeta1=tipoTarjeta, ip1=ip, secuencia1=secuencia,
				tipoPlataforma1=tipoPlataforma;

		String soapEnvelop =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
				" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">" + IusacellConstantes.ServiceHeader +

				"<soapenv:Body><ius:abonoTiempoAireBitFingerP><customerJson>";

			// The top level holds the identity fields. The card and payment fields go under the
			// nested datosAbono object added below.
			JsonObject requestJson = new JsonObject();
			requestJson.addProperty("user", String.valueOf(user1));
			requestJson.addProperty("dispositivo", String.valueOf(dispositivo1));
			requestJson.addProperty("compania", String.valueOf(compania1));
			requestJson.addProperty("sistemaOrigen", String.valueOf(sistemaOrigen1));
			requestJson.addProperty("token", String.valueOf(token));
			requestJson.addProperty("login", String.valueOf(login1));
			requestJson.addProperty("email", String.valueOf(email1));
			requestJson.addProperty("fingerPrint", String.valueOf(fingePrint1));
// aquí concluye el nivel request


			JsonObject datosAbono = new JsonObject();
			datosAbono.addProperty("dnParaAbono", String.valueOf(dnParaAbono1));
			datosAbono.addProperty("anioExpira", String.valueOf(anioExpira1));
			datosAbono.addProperty("cdgSeguridad", String.valueOf(cdgSeguridad1));
			datosAbono.addProperty("concepto", String.valueOf(concepto1));
			datosAbono.addProperty("importe", String.valueOf(importe1));
			datosAbono.addProperty("mesExpira", String.valueOf(mesExpira1));
			datosAbono.addProperty("numTarjeta", String.valueOf(numTarjeta1));
			datosAbono.addProperty("tipoTarjeta", String.valueOf(tipoTarjeta1));
			datosAbono.addProperty("ip", String.valueOf(ip1));
			datosAbono.addProperty("secuencia", String.valueOf(secuencia1));
			datosAbono.addProperty("tipoPlataforma", String.valueOf(tipoPlataforma1));
			requestJson.add("datosAbono", datosAbono);

			String Body = new Gson().toJson(requestJson);


		String soapEnvelopTag =
				"</customerJson>" +
						"</ius:abonoTiempoAireBitFingerP>"+
						"</soapenv:Body>" +
						"</soapenv:Envelope>";

		// Opening envelope, JSON body and closing tags must be joined in this order to form one
		// document.
		sendRequest(IusacellConstantes.URLRegistro,
				soapEnvelop +				// Inicio del todo
						Body+	// Peticion y complemento



						 soapEnvelopTag);

	}

	/**
	 * Any parsed response is reported as success; the document content is not read.
	 */
	@Override
	protected void webServiceResponse(Document doc) {
		sender.abonoTiempoAireBitFingerP(true, "Compra realizada correctamente");
	}

	public interface WsCompraTAInterface{
		void abonoTiempoAireBitFingerP(boolean isOK, String error);
	}
}
