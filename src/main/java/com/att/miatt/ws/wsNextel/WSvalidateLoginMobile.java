/*
 * Sends the mobile login check as a SOAP call and turns the reply into one callback on the
 * listener given at construction. requestvalidateLoginMobile serializes a CustomerVO to JSON
 * inside the envelope and posts it through the inherited sendRequest. webServiceResponse reads a
 * JSON reply from the first "return" element and maps its code to success or failure.
 * ocurrioExcepcionLog maps the transport error held in the base class to a fixed message.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSvalidateLoginMobile extends WebServiceClient {

	/**
	 * Callback contract: a success flag, the customer returned by the server (null on failure),
	 * and a message.
	 */
	public interface validateLoginMobileInterface {

		public void validateLoginMobileInterfaceResponse(  boolean success, CustomerVO c, String msg);
	}

	validateLoginMobileInterface sender;

	public WSvalidateLoginMobile(Context context,
			validateLoginMobileInterface sender) {
		super(context);
		this.sender = sender;
	}

	/**
	 * The whole CustomerVO is converted by Gson and placed verbatim as the text of customerJson.
	 * The envelope uses the login header constant rather than the general one, and is posted to
	 * URLogin.
	 */
	public void requestvalidateLoginMobile(CustomerVO customerVO) {

		/*
		 * REQUEST
		 */
		String xmlRequest = "" + "<soapenv:Envelope\n"
				+ "  xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"\n"
				+ "    xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"\n"
				+ "    xmlns:d=\"http://www.w3.org/2001/XMLSchema\"\n"
				+ "    xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ IusacellConstantes.ServiceHeaderLogin
				+ "\n"
				+ "      <soapenv:Body>\n"
				+ "        <n0:validateLoginMobile\n"
				+ "            xmlns:n0=\"http://www.att.com.mx/att/services/ws/security/loginService\" id=\"o0\" c:root=\"1\">\n"
				+ "            <customerJson i:type=\"d:string\">"
				+ new Gson().toJson(customerVO)
				+ "</customerJson>\n"
				+ "            <Content-Type i:type=\"d:string\">text/xml; charset=UTF-8</Content-Type>\n"
				+ "        </n0:validateLoginMobile>\n" + "    </soapenv:Body>\n"
				+ "</soapenv:Envelope>";

		sendRequest(IusacellConstantes.URLogin, xmlRequest);

	}
	
	@Override
	protected void webServiceResponse(Document oDocument) {
		// The base handler runs first, before the reply is parsed here.
		super.webServiceResponse(oDocument);
		final String KEY_RETURN = "return";

		try {

			// item(0) returns null when there is no "return" element, so getTextContent throws a
			// NullPointerException; the catch below reports that as ERROR_GENERICO.
			String jsonResponse = oDocument.getElementsByTagName(KEY_RETURN)
					.item(0).getTextContent();

			Utils.AttLOG("RESPONSE TAG ",
					"\nRESPONSE TAG \n"
							+ oDocument.getElementsByTagName(KEY_RETURN)
									.item(0).getTextContent());

			// The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
			// CustomerVO for objectResponse instead of a generic map.
			Type t	= new TypeToken<GenericObjectResponseVO < CustomerVO > >() {}.getType();
			GenericObjectResponseVO<CustomerVO> cust = (GenericObjectResponseVO) new Gson().fromJson(jsonResponse, t);
				// Two codes count as success: CODIGO_EXITO gives an empty message, while
				// OPERACION_CAMBIO_CORRECTA passes the code itself as the message so the caller
				// can tell the two apart. A null code throws here and ends in the catch.
				if (cust.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
					sender.validateLoginMobileInterfaceResponse( true, cust.getObjectResponse(), "");
				}else if(cust.getCode().equals(EcommerceConstants.OPERACION_CAMBIO_CORRECTA))
				{
					sender.validateLoginMobileInterfaceResponse(true,cust.getObjectResponse(), EcommerceConstants.OPERACION_CAMBIO_CORRECTA);
				}else {
				
					// Any other code is a failure carrying the server's messageCode and no
					// customer.
					sender.validateLoginMobileInterfaceResponse(false, null, cust.getMessageCode());
				
				}
			
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.validateLoginMobileInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}

	@Override
	protected void ocurrioExcepcionLog() {
		
		// The error is compared by reference with the base class's error fields: a connect timeout
		// gives ERROR_CONEXION, a host connection failure gives ERROR_SIN_RED, and anything else
		// gives ERROR_GENERICO.
		if (this.error == this.errorConnectTimeoutException) {
			sender.validateLoginMobileInterfaceResponse(false, null, IusacellConstantes.ERROR_CONEXION);
		} else if (this.error == this.errorHttpHostConnectException) {
			sender.validateLoginMobileInterfaceResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.validateLoginMobileInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}
}
