/*
 * Asks the customer service for a mobile number's pockets balance over SOAP and passes the result
 * to a GetPocketsMobileInterface callback. requestGetPocketsMobile builds the envelope and hands
 * it to the inherited sendRequest. The two overrides are the base client's hooks:
 * webServiceResponse handles a reply and ocurrioExcepcionLog handles a failed call. Both end by
 * calling the callback, with status true only when the JSON inside the return element carries the
 * success code.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.naranja.BalanceInquiryVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetPocketsMobile  extends WebServiceClient {
	GetPocketsMobileInterface sender;
	public WSgetPocketsMobile(Context context,GetPocketsMobileInterface sender) {
		super(context);
		this.sender = sender;
this.setShowProgressDialog(false);
	}


	/**
	 * dn is written straight into the JSON user field of the request body and is also kept in
	 * dnERR for error reports.
	 */
	public void  requestGetPocketsMobile(String  dn) {
		// The SOAP body carries a JSON object as the text of customerJson, with the header taken
		// from IusacellConstantes.ServiceHeader and systemId fixed to MVL.
		String xmlRequest = 
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">"+IusacellConstantes.ServiceHeader+"\n"+
						"   <soapenv:Body>\n" +
						"      <cus:getPocketsMobile>\n" +
						"         <customerJson>"+
						"{\"user\":\""+dn+"\",\"systemId\":\"MVL\"}\n" +
						"         </customerJson>\n" +
						"      </cus:getPocketsMobile>\n" +
						"   </soapenv:Body>\n" +
						"</soapenv:Envelope>";
		// dnERR is set before sending because the response handler passes it to enviarError on
		// both the failure and the exception paths.
		this.dnERR = dn;
		sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService,xmlRequest);
	}


	@Override
	protected void webServiceResponse(Document document) {
		super.webServiceResponse(document);
		try {
			// If the reply has no return element, item(0) is null and getTextContent throws, so
			// the catch block reports ERROR_GENERICO.
			String  strRta = document.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());
			// The TypeToken makes Gson build objectResponse as a BalanceInquiryVO, so the cast on
			// the success path holds even though outJson is declared raw.
			GenericObjectResponseVO outJson = new Gson().fromJson(strRta, new TypeToken<GenericObjectResponseVO<BalanceInquiryVO>>() {}.getType());
			// A reply whose code is missing makes equals throw on null, which also ends in the
			// catch block.
			if ( outJson.getCode().equals(EcommerceConstants.CODIGO_EXITO) ) {

				sender.GetPocketsMobileResponse(true, (BalanceInquiryVO) outJson.getObjectResponse(), "");
				
			} else {
				// On a non-success code the callback gets the server's messageCode, and the raw
				// response text is sent as an error report tagged "Login".
				sender.GetPocketsMobileResponse(false, null, outJson.getMessageCode());
				enviarError(strRta, dnERR, "Login", ErrorVO. ERROR_OTRO);
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.GetPocketsMobileResponse(false, null,IusacellConstantes.ERROR_GENERICO);
			// After any parsing or callback exception, an error report is sent only when the
			// inherited isFaultString flag is set.
			if (this.isFaultString)
				enviarError(e.getMessage(), dnERR, "Login", ErrorVO. ERROR_OTRO);
		}
	}

	@Override
	protected void ocurrioExcepcionLog() {
		ocurrioExcepcionLog("Login");
		// Maps the inherited error to a message by identity: a connect timeout gives
		// ERROR_CONEXION, a failed host connection gives ERROR_SIN_RED, and anything else gives
		// ERROR_GENERICO.
		if (error==errorConnectTimeoutException)
			sender.GetPocketsMobileResponse(false, null, IusacellConstantes.ERROR_CONEXION);
		else
			if (error==errorHttpHostConnectException)
				sender.GetPocketsMobileResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
			else	
				sender.GetPocketsMobileResponse(false, null, IusacellConstantes.ERROR_GENERICO);

	}
	
	/**
	 * On success the callback receives status true, the balance and an empty message; on failure
	 * it receives status false, a null balance and a server code or a constant message.
	 */
	public interface GetPocketsMobileInterface {
		public void GetPocketsMobileResponse(boolean status, BalanceInquiryVO balanceVO, String mens);
	}
	 
}
