/*
 * Pays a bill by card through the pagarFacturaFingerP SOAP call, sending the device fingerprint,
 * IP and email along with the card data, and reports the result through one callback on the
 * sender. requestPagarFactura writes the JSON by hand and posts it with the inherited sendRequest.
 * The base class then passes the reply to webServiceResponse, or calls ocurrioExcepcionLog on a
 * transport failure. The reply's code decides success; otherwise the message code picks the text
 * shown to the user, and the raw reply is reported through enviarError under the user kept in
 * dnERR.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.PagoFacturaVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSpagarFacturaFingerP extends WebServiceClient {

	public interface WSpagarFacturaFingerPInterface {
		void pagarFacturaMobileFP(boolean success, PagoFacturaVO o, String msg);
	}

	WSpagarFacturaFingerPInterface sender;
	boolean actualiza;
	Context context;
	String numeroAbono;

	public WSpagarFacturaFingerP(Context context,
			WSpagarFacturaFingerPInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}

	public void requestPagarFactura(String user, String dispositivo, String compania,
									String sistemaOrigen, String tipoPlataforma, String login,
									String amount, String mesExpiracion, String anioExpiracion,
									String noTarjeta, String cardSecurityCode, String ip, String email, String fingerPrint) {
		String token = Utils.generaToken(user);


		// Every value goes through jsonString, and the card data sits in a nested object, as in
		// {...,"card":{"amount":"150",...}}.
		String requestStructure =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">" +
						IusacellConstantes.ServiceHeader +
						"<soapenv:Body><ius:pagarFacturaFingerP><customerJson>" +


						"{" +
						"\"user\":" + jsonString(user) +
						",\"dispositivo\":" + jsonString(dispositivo) +
						",\"compania\":" + jsonString(compania) +
						",\"sistemaOrigen\":" + jsonString(sistemaOrigen) +
						",\"tipoPlataforma\":" + jsonString(tipoPlataforma) +

						",\"ip\":" + jsonString(ip) +
						",\"email\":" + jsonString(email) +
						",\"fingerPrint\":" + jsonString(fingerPrint) +
						",\"token\":" + jsonString(token) +

						",\"login\":" + jsonString(login) +
						",\"card\"" +
						":{" +
						"\"amount\":" + jsonString(amount) +
						",\"cardExpiryMonth\":" + jsonString(mesExpiracion) +
						",\"cardExpiryYear\":" + jsonString(anioExpiracion) +
						",\"cardNumber\":" + jsonString(noTarjeta) +
						",\"cardSecurityCode\":" + jsonString(cardSecurityCode) +
						"}" +
						"}" +


						"</customerJson></ius:pagarFacturaFingerP>" +

						"</soapenv:Body>" +
						"</soapenv:Envelope>";


		// enviarError reads this in webServiceResponse to tag each reported failure with this
		// user.
		dnERR = user;
		sendRequest(IusacellConstantes.URLRegistro, requestStructure);
	}

	private static String jsonString(String value) {
		return new Gson().toJson(String.valueOf(value));
	}

	@Override
	protected void webServiceResponse(Document o) {

		try {
			// If there is no return element, item(0) is null and this line throws into the catch,
			// which sends the generic error.
			String jsonResponse = o.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" +
					o.getElementsByTagName("return").item(0).getTextContent());

			Gson g = new Gson();
			PagoFacturaVO resp = g.fromJson(jsonResponse,
					PagoFacturaVO.class);
			// On a failed reply, a null message code throws at toLowerCase below and also ends in
			// the generic error; a successful reply never reads it.
			String mensajeError = resp.getMessageCode();

			if (resp.getCode() != null && resp.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				sender.pagarFacturaMobileFP(true, resp, "Tu pago se ha realizado con éxito.");
			} else if (mensajeError.toLowerCase().contains("validar los datos")
					|| mensajeError.toLowerCase().contains("datos incorrectos")
					|| mensajeError.toLowerCase().contains("password no")) {
				sender.pagarFacturaMobileFP(false, resp, context.getResources()
						.getString(R.string.msg_contra_incorrecta));
				enviarError(jsonResponse, dnERR, "Pago de Factura", ErrorVO.ERROR_OTRO);
			}else if(mensajeError.toLowerCase().contains("tarjeta ha alcanzado la cantidad maxima de operaciones")){
				sender.pagarFacturaMobileFP(false, resp, "La tarjeta ha alcanzado la cantidad máxima de operaciones por día");
				enviarError(jsonResponse, dnERR, "Pago de Factura", ErrorVO.ERROR_OTRO);
			}else if(mensajeError.toLowerCase().contains("monto requerido excede el limite permitido disponible para esta tarjeta")){
				sender.pagarFacturaMobileFP(false, resp, "El monto requerido excede el limite permitido disponible para esta tarjeta");
				enviarError(jsonResponse, dnERR, "Pago de Factura", ErrorVO.ERROR_OTRO);
			}else if(mensajeError.toLowerCase().contains("rechazada por el banco")){
				sender.pagarFacturaMobileFP(false, resp, "Operación rechazada por el banco emisor");
				enviarError(jsonResponse, dnERR, "Pago de Factura", ErrorVO.ERROR_OTRO);
			}else if(mensajeError.toLowerCase().contains("status")){
				// The check is done in lower case but the split uses the text as written: "Pago
				// status:Declinada" gives "Declinada", and without the exact "status:" the whole
				// message is passed on.
				String res[] = mensajeError.split("status:");
				String mensaje = res[res.length-1];
				sender.pagarFacturaMobileFP(false, resp, mensaje);
				enviarError(jsonResponse, dnERR, "Pago de Factura", ErrorVO.ERROR_OTRO);
			}else if(mensajeError.toLowerCase().contains("::")){
				// The message follows the last "::" and the next ":"
				String res[] = mensajeError.split("::");
				String mensaje = res[res.length-1];
				// For "E::101:Fondos insuficientes:x" the last piece is "101:Fondos
				// insuficientes:x" and res[1] is "Fondos insuficientes". If the last piece has no
				// ":", res[1] throws and the generic error is sent.
				res = mensaje.split(":");
				sender.pagarFacturaMobileFP(false, resp, res[1]);
				enviarError(jsonResponse, dnERR, "Pago de Factura", ErrorVO.ERROR_OTRO);
			} else if(mensajeError.toLowerCase().contains("cardSecurityCode")){
				sender.pagarFacturaMobileFP(false, resp, "Ocurri\u00f3\u200b un problema al procesar tu pago, por favor intenta nuevamente");
				enviarError(jsonResponse, dnERR, "Pago de Factura", ErrorVO.ERROR_OTRO);
			} else{
				sender.pagarFacturaMobileFP(false, resp, "Ocurri\u00f3\u200b un problema al procesar tu pago, por favor intenta nuevamente");
				enviarError(jsonResponse, dnERR, "Pago de Factura", ErrorVO.ERROR_OTRO);
			}


		} catch (Exception e) {
			// A failure caught here reaches the sender with a null result and is not reported
			// through enviarError.
			Utils.AttLOG(e);
			sender.pagarFacturaMobileFP(false,null,IusacellConstantes.ERROR_GENERICO);
		}
		// The context is cleared after the reply, so the resource lookup above works only for the
		// first reply this instance handles.
		context = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// The base class logs the failure under the "Pago de Factura" label before the sender is
		// told.
		ocurrioExcepcionLog("Pago de Factura");

		// The message is chosen by identity checks against the base class's error markers, and the
		// result is always null here.
		if (error == errorConnectTimeoutException) {
			sender.pagarFacturaMobileFP(false,null,IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.pagarFacturaMobileFP(false,null,IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.pagarFacturaMobileFP(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}

}
