/*
 * Sends a pagarFacturaMobile SOAP call built from a PagarFacturaVO and reports the outcome to a
 * PagarFacturaMobileInterface callback. The envelope is built once in the constructor and stored
 * in xmlRequest, and requestAbonoTiempoAireBitMobile only posts it, so changes made to the VO
 * after construction are not sent. The base class passes the reply to webServiceResponse, which
 * checks the code for success and otherwise maps the lower-cased message code to a user message.
 * On a transport failure the base class calls ocurrioExcepcionLog instead.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;
import android.text.TextUtils;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.PagarFacturaVO;
import com.att.miatt.VO.IusacellVO.PagoFacturaVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.w3c.dom.Document;

public class WSpagarFacturaMobile extends WebServiceClient {

	public interface PagarFacturaMobileInterface {
		void pagarFacturaMobile(boolean success, PagoFacturaVO o, String msg);
	}

	PagarFacturaMobileInterface sender;
	Context context;
	SimpleDialog dlg;
	String xmlRequest;

	public WSpagarFacturaMobile(Context context, PagarFacturaVO pagarVO,
			PagarFacturaMobileInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;

		// Gson emits raw characters here, and htmlEncode below turns them into XML entities. For
		// example, {"a":"x&y"} is sent as {&quot;a&quot;:&quot;x&amp;y&quot;}.
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		// By default Gson leaves null fields of pagarVO out, so a missing value is absent from the
		// JSON rather than sent as null.
		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">"
				+ "\n"
				+ IusacellConstantes.ServiceHeader
				+ "\n"
				+ "<soapenv:Body>\n"
				+ "<ius:pagarFacturaMobile>\n"
				+ "<customerJson>"
				+ TextUtils.htmlEncode(gson.toJson(pagarVO))
				+ "</customerJson>\n"
				+ "</ius:pagarFacturaMobile>\n"
				+ "</soapenv:Body>\n"
				+ "</soapenv:Envelope>";

	}

	public void requestAbonoTiempoAireBitMobile() {

		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document o) {

		try {

			// If there is no return element, item(0) is null and this throws into the catch, which
			// sends the generic error with a null result.
			String jsonResponse = o.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + o.getElementsByTagName("return").item(0).getTextContent());

			Gson g = new Gson();
			PagoFacturaVO resp = g.fromJson(jsonResponse,
                    PagoFacturaVO.class);
			// Lower-cased before the success check; a null message code is taken as empty, so it
			// neither hides a successful payment nor matches any of the messages below.
			String mensajeError = resp.getMessageCode() != null ? resp.getMessageCode().toLowerCase() : "";

			if (resp.getCode() != null && resp.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				sender.pagarFacturaMobile(true, resp, "Pago realizado con éxito.");
			} else {
				if (mensajeError.contains("validar los datos")
						|| mensajeError.contains("datos incorrectos")
						|| mensajeError.contains("password no")) {
					// This lookup needs context, which stays set only until the end of this
					// method.
					sender.pagarFacturaMobile(false, resp, context.getResources()
							.getString(R.string.msg_contra_incorrecta));
				} else if (mensajeError.toLowerCase().contains("tarjeta ha alcanzado la cantidad maxima de operaciones"))  {
					sender.pagarFacturaMobile(false, resp, "La tarjeta ha alcanzado la cantidad máxima de operaciones por día");
				} else if (mensajeError.toLowerCase().contains("monto requerido excede el limite permitido disponible para esta tarjeta")) {
					sender.pagarFacturaMobile(false, resp, "El monto requerido excede el limite permitido disponible para esta tarjeta");
				}  else if (mensajeError.toLowerCase().contains("rechazada por el banco")) {
					sender.pagarFacturaMobile(false, resp, "Operación rechazada por el banco emisor");
				} else if (mensajeError.contains("status")) {
					// mensajeError is already lower case, so the user gets the text after the last
					// "status:" in lower case: "Pago STATUS:Declinada" gives "declinada".
					String res[] = mensajeError.split("status:");
					String mensaje = res[res.length-1];
					sender.pagarFacturaMobile(false, resp, mensaje);
				} else if (mensajeError.contains("::")) {
					// The user gets everything after the last "::": "e01::saldo: insuficiente"
					// gives "saldo: insuficiente". split drops trailing empty pieces, so "abc::"
					// gives "abc".
					String res[] = mensajeError.split("::");
					String mensaje = res[res.length-1];
					sender.pagarFacturaMobile(false, resp, mensaje);
				} else if (mensajeError.contains("cardSecurityCode")) {
					sender.pagarFacturaMobile(false, resp, IusacellConstantes.ERROR_GENERICO);
				} else {
					sender.pagarFacturaMobile(false, resp, IusacellConstantes.ERROR_GENERICO);
				}
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			// A parsing failure reaches the sender with a null result and the generic error.
			sender.pagarFacturaMobile(false,null,IusacellConstantes.ERROR_GENERICO);
		}
		// The context is cleared once the reply is handled, so the resource lookup above works
		// only for the first reply on this instance.
		context = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// The message is chosen by identity checks against the base class's error markers: a
		// timeout gives ERROR_CONEXION, no host connection gives ERROR_SIN_RED, and anything else
		// gives ERROR_GENERICO.
		if (error == errorConnectTimeoutException) {
			sender.pagarFacturaMobile(false,null,IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.pagarFacturaMobile(false,null,IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.pagarFacturaMobile(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}

}
