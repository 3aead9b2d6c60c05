package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.MailVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;

import org.ksoap2.serialization.SoapObject;

/**
 * Client of the mail service. The MailVO is sent as JSON in the "mailVOJson" property.
 */
public class EcommerceTicketMailClient extends ProxyClientWS {

	private Gson oJson = new Gson();

	private SoapObject requestSoap;

	private final String TAG_WS_CLIENT_MAIL = "TicketMailClient";
	private static final String NAME_SPACE_MAIL = "http://www.att.com.mx/att/services/ws/tools/mailService";
	/**
	 * The SOAPAction includes a "/MailService" segment after the namespace.
	 */
	private static final String ACTION_SEND_MAIL = NAME_SPACE_MAIL + "/MailService/sendEmailMobileRequest";
	private static final String WS_SEND_MAIL = "sendEmailMobile";
	private static final String CONTEXT_MAIL = "/OSBP_myATTMX_Services/AP_MailService/MD_MailService/proxy/PX_MailService?wsdl";

	/**
	 * Crea el objeto proxy con el contexto recibido, asignando la direccion URL
	 * para el servicio de correo
	 * 
	 * @param context
	 */
	public EcommerceTicketMailClient(Context context) {
		super(context, EcommerceConstants.URL_PROP + CONTEXT_MAIL);
	}

	/**
	 * Ejecuta (hace el envio) desde el proxy Ecommerce al Proxy Mail invocador.
	 * En caso de que el WS este disponible y responda correctamente, retornara
	 * el objeto correctamente llenado.
	 * 
	 * @param mail
	 *            objeto con los datos necesarios para ejecutar el ws
	 * @return ResponseVO objeto con el resultado de la ejecucion del WS
	 * @throws EcommerceException
	 */
	public ResponseVO sendMail(MailVO mail) throws EcommerceException {
		Utils.AttLOG(TAG_WS_CLIENT_MAIL, "Invocando ws sendMail - " + oJson.toJson(mail));
		String respuestaJson;
		ResponseVO oResponse = null;

		requestSoap = new SoapObject(NAME_SPACE_MAIL, WS_SEND_MAIL);
		requestSoap.addProperty("mailVOJson", oJson.toJson(mail));

		respuestaJson = callWS(requestSoap, ACTION_SEND_MAIL);
		Utils.AttLOG(TAG_WS_CLIENT_MAIL, "Respuesta: " + respuestaJson);

		oResponse = oJson.fromJson(respuestaJson, ResponseVO.class);

		String codigo = oResponse.getCode();
		// This service reports success with "03", not "00". Any other code is logged and thrown
		// with its messageCode.
		if (!codigo.equals("03")) {
			Utils.AttLOG(TAG_WS_CLIENT_MAIL, oResponse.getMessageCode());
			throw new EcommerceException(oResponse.getMessageCode());
		}
		Utils.AttLOG(TAG_WS_CLIENT_MAIL, "Mensaje" + oResponse.getMessageCode());

		// The whole ResponseVO is returned so callers can read the message.
		return oResponse;
	}

}
