/*
 * Registers a payment card for a user through the registroTarjetasMobile SOAP call. The
 * constructor wraps the user, a token computed from that user and the TarjetaVO in a
 * RegistroTarjetaVO, serializes it into xmlRequest, and keeps the user in dnERR;
 * requestRegistrarTarjeta posts that envelope. The reply's message text decides the outcome. Each
 * failure text becomes a resource or fixed message for the user, and the raw reply is also
 * reported through enviarError.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.RegistroTarjetaVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSregistroTarjetasMobile extends WebServiceClient {

	public interface RegistroTarjetasMobileInterface {
		void registroTarjetasMobile(boolean success, String msg);
	}

	RegistroTarjetasMobileInterface sender;
	Context context;
	SimpleDialog dlg;
	String xmlRequest;

	public WSregistroTarjetasMobile(Context context, String user,
			TarjetaVO tarjeta, RegistroTarjetasMobileInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;

		RegistroTarjetaVO requestObject = new RegistroTarjetaVO();
		requestObject.setUser(user);
		requestObject.setToken(Utils.generaToken(user));
		requestObject.setDatosTarjeta(tarjeta);

		Gson gson = new Gson();
		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">"
				+ "\n"
				+ IusacellConstantes.ServiceHeader
				+ "\n"
				+ "<soapenv:Body>\n"
				+ "<ius:registroTarjetasMobile>\n"
				+ "<customerJson>"
				+ gson.toJson(requestObject).toString()
				+ "</customerJson>\n"
				+ "</ius:registroTarjetasMobile>\n"
				+ "</soapenv:Body>\n"
				+ "</soapenv:Envelope>";
		// enviarError reads this in webServiceResponse to tag each reported failure with this
		// user.
		this.dnERR = user;
	}

	public void requestRegistrarTarjeta() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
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

			// Success is read from the message text alone, case-sensitively. A null message code
			// throws, and the catch sends the generic error without reporting it.
			if (resp.getMessageCode().contains("ha sido exitosa")) {
				sender.registroTarjetasMobile(
						true,
						context.getResources().getString(
								R.string.msg_forma_pago_agregada));
			} else if (resp.getMessageCode().contains("ya se encuentra registrado con la tarjeta")) {
				sender.registroTarjetasMobile(
						false,
						context.getResources().getString(
								R.string.msg_forma_pago_agregada_ya_registrada));
				// Each failure branch notifies the sender first and then reports the raw reply
				// under "Registro tarjeta"; the success branch reports nothing.
				enviarError(jsonResponse, dnERR, "Registro tarjeta", ErrorVO.ERROR_OTRO);
			} else if (resp.getMessageCode().contains(
					"registrado el máximo de tarjetas")) {
				sender.registroTarjetasMobile(
						false,
						"Se ha alcanzado el máximo de tarjetas registradas");
				enviarError(jsonResponse, dnERR, "Registro tarjeta", ErrorVO.ERROR_OTRO);
			}
			else {
				// Any text not matched above is treated as an invalid payment method.
				sender.registroTarjetasMobile(false, context.getResources()
						.getString(R.string.msg_forma_pago_no_valida));
				enviarError(jsonResponse, dnERR, "Registro tarjeta", ErrorVO.ERROR_OTRO);
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.registroTarjetasMobile(false,
					IusacellConstantes.ERROR_GENERICO);
		}
		// The context is cleared after the reply, so a later reply on this instance fails at
		// getResources and ends in the generic error.
		context = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		
		// The base class logs the failure under the "Registro tarjeta" label before the sender is
		// told.
		ocurrioExcepcionLog("Registro tarjeta");

		// A timeout gives ERROR_CONEXION, no host connection gives ERROR_SIN_RED, and anything
		// else gives ERROR_GENERICO.
		if (error == errorConnectTimeoutException) {
			sender.registroTarjetasMobile(false,
					IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.registroTarjetasMobile(false,
					IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.registroTarjetasMobile(false,
					IusacellConstantes.ERROR_GENERICO);
		}
	}

}
