/*
 * Sends an email described by a MailVO through the mail SOAP service and returns the parsed reply.
 * The MailVO is serialized with Gson into the mailVOJson property and posted through the inherited
 * callWS. Acceptance depends on a single literal code checked in sendMail.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.MailVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;

import org.ksoap2.serialization.SoapObject;

public class EcommerceTicketMailClient extends ProxyClientWS {
	private static final String NAME_SPACE_MAIL = "http://www.att.com.mx/att/services/ws/tools/mailService";
	private static final String CONTEXT_MAIL = "/OSBP_myATTMX_Services/AP_MailService/MD_MailService/proxy/PX_MailService?wsdl";
	/**
	 * The action path adds /MailService before the operation name, unlike the other clients, which
	 * append the request name straight to the namespace.
	 */
	private static final String ACTION_SEND_MAIL = NAME_SPACE_MAIL + "/MailService/sendEmailMobileRequest";
	private static final String WS_SEND_MAIL = "sendEmailMobile";

	private final String TAG_WS_CLIENT_MAIL = "TicketMailClient"; 
	
	private SoapObject requestSoap;
	private Gson oJson;
	
	public EcommerceTicketMailClient(Context contexto) {
		super(contexto, EcommerceConstants.URL_PROP + CONTEXT_MAIL);
		this.oJson = new Gson();
	}

	
	/**
	 * The only code accepted as success here is the literal "03", not
	 * EcommerceConstants.CODIGO_EXITO. Any other code is logged and raised as an
	 * EcommerceException carrying the reply's messageCode.
	 */
	public ResponseVO sendMail(MailVO correo) throws EcommerceException  {
		
			Utils.AttLOG(TAG_WS_CLIENT_MAIL, "Invocando ws sendMail - " + oJson.toJson(correo));
			requestSoap = new SoapObject(NAME_SPACE_MAIL, WS_SEND_MAIL);
	        requestSoap.addProperty("mailVOJson", oJson.toJson(correo));
			
			String respuestaJson = this.callWS(this.requestSoap, ACTION_SEND_MAIL);
			Utils.AttLOG(TAG_WS_CLIENT_MAIL, "Respuesta: " + respuestaJson); 

			// A null or missing code makes the equals call below throw a NullPointerException
			// instead of an EcommerceException.
			ResponseVO objectResponse = oJson.fromJson(respuestaJson, ResponseVO.class);
			if(!objectResponse.getCode().equals("03")){
				Utils.AttLOG(TAG_WS_CLIENT_MAIL, objectResponse.getMessageCode());
				throw new EcommerceException(objectResponse.getMessageCode());	
			}
			Utils.AttLOG(TAG_WS_CLIENT_MAIL, "Mensaje"+objectResponse.getMessageCode());
			// The whole ResponseVO is returned so the caller can read both the code and the
			// message.
			return objectResponse;

	}
	
}
