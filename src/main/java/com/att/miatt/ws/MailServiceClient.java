/*
 * Sends an email through the mail web service. sendEmailMobile serializes a MailVO to JSON, posts
 * it through the inherited callWS, and maps the reply to ResponseVO. It returns true only when the
 * code equals CODIGO_EXITO and otherwise throws, so false is never returned.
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

public class MailServiceClient extends ProxyClientWS
{
	private final String TAG_WS_CLIENT_ECOMMERCE = "MailService";
	private SoapObject 	 requestSoap;
	private Gson 			 oJson = new Gson();

	private static final String NAME_SPACE_MAIL = "http://www.att.com.mx/att/services/ws/tools/mailService";
	private static final String CONTEXT_MAIL = "/OSBP_myATTMX_Services/AP_MailService/MD_MailService/proxy/PX_MailService?wsdl";
	
	/**
	 * Instantiates a new mail service client.
	 * 
	 * @param contexto the context
	 */
	public MailServiceClient(Context contexto)
	{
		// Unlike the card-payment clients, the endpoint here is built directly from the constant,
		// so it cannot be redirected by reassigning a public field.
		super(contexto, EcommerceConstants.URL_PROP + CONTEXT_MAIL);
	}
	
	public boolean sendEmailMobile(MailVO mailVO) throws EcommerceException {
		String ACTION_AUTENTICA_MOBILE = "http://www.att.com.mx/att/services/ws/tools/mailService/sendEmailMobileRequest";
		String WS_CATEGORY_SERVICE = "sendEmailMobile";
		// The full serialized MailVO, including recipients and body, is written to the log before
		// sending.
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,"Invocando ws generar - usuario: ["+oJson.toJson(mailVO)+"]");
		ResponseVO respuesta = null;
		String respuestaJson;
		requestSoap = new SoapObject(NAME_SPACE_MAIL, WS_CATEGORY_SERVICE);
		requestSoap.addProperty("mailVOJson", oJson.toJson(mailVO));
		respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);

		// Failure is reported only by exception, carrying the service's message code, which is why
		// the boolean result is always true when the method returns.
		if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			throw new EcommerceException(respuesta.getMessageCode());
		}
		return true;
	}
}
