/*
 * Validates a master PIN with a SOAP call to the master-PIN service and reports the outcome
 * through a listener. The constructor builds the whole envelope once from customer id, PIN and dn.
 * requestvalidateMasterPinWithLockMobileInterface then posts it. webServiceResponse decodes a
 * Boolean result from the JSON in the first "return" element, and ocurrioExcepcionLog maps
 * transport errors to fixed messages.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSvalidateMasterPinWithLockMobile  extends WebServiceClient{
	public interface WSvalidateMasterPinWithLockMobileInterface {
		/**
		 * The message is empty on success; result is the server's Boolean and is null on every
		 * failure path.
		 */
		public void validateMasterPinWithLockMobileResponse( String msg, boolean success, Boolean result);
	}
	
	WSvalidateMasterPinWithLockMobileInterface sender;
	String xmlRequest;
	SimpleDialog dlg;
	android.content.Context context;
	/**
	 * The three strings are concatenated into the MasterPin JSON text exactly as given. For
	 * example, customerId "7", master "1234" and dn "55" give
	 * {"customerId":"7","master":"1234","dn":"55"}.
	 */
	public WSvalidateMasterPinWithLockMobile( Context ctx,String customerId,String master,String dn, WSvalidateMasterPinWithLockMobileInterface sender) {
		super(ctx);
		this.sender = sender;
		xmlRequest = 
			"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mas=\"http://www.att.com.mx/att/services/ws/security/masterPINService\">\n"
			+ IusacellConstantes.ServiceHeader
			+"   <soapenv:Body>\n"
			+"      <mas:validateMasterPinWithLockMobile>\n"
			+"         <MasterPin>{\"customerId\":\""+customerId+"\",\"master\":\""+master+"\",\"dn\":\""+dn+"\"}</MasterPin>\n"
			+"      </mas:validateMasterPinWithLockMobile>\n"
			+"   </soapenv:Body>\n"
			+"</soapenv:Envelope>";
	}
	
	
	/**
	 * Posts the envelope built in the constructor to IP plus ContextMasterPINService.
	 */
	public void requestvalidateMasterPinWithLockMobileInterface() {
		
		sendRequest(IusacellConstantes.IP +IusacellConstantes.ContextMasterPINService,
				xmlRequest);
	}
	
	@Override
	protected void webServiceResponse(Document oDocument) {
		
		try {
			
			// A missing "return" element makes item(0) null and throws, and the catch turns that
			// into ERROR_GENERICO.
			String jsonResponse = oDocument.getElementsByTagName("return")
					.item(0).getTextContent();

			Utils.AttLOG(
					"RESPONSE TAG ",
					"\nRESPONSE TAG \n"
							+ oDocument.getElementsByTagName("return")
									.item(0).getTextContent());

			// The TypeToken keeps the Boolean type argument, so objectResponse is decoded as a
			// Boolean.
			Type t = new TypeToken<GenericObjectResponseVO<Boolean>>() {	}.getType();
			GenericObjectResponseVO<Boolean> response = (GenericObjectResponseVO<Boolean>) new Gson().fromJson(jsonResponse, t);
			
			// Only CODIGO_EXITO is success. Even then the result can be null if the JSON has no
			// objectResponse, because Gson leaves absent fields null.
			if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO))
			{
				sender.validateMasterPinWithLockMobileResponse("", true,response.getObjectResponse());
			}else
			{
				sender.validateMasterPinWithLockMobileResponse(response.getMessageCode(), false,null);
			}
			
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.validateMasterPinWithLockMobileResponse(IusacellConstantes.ERROR_GENERICO, false,null);
		}
		// The context field is cleared after either the success or the error path.
		context = null;
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		
		// Error mapping by reference: a timeout gives ERROR_CONEXION, a host connection failure
		// gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
		if (this.error == this.errorConnectTimeoutException) {
			sender.validateMasterPinWithLockMobileResponse(IusacellConstantes.ERROR_CONEXION, false,null);
		} else if (this.error == this.errorHttpHostConnectException) {
			sender.validateMasterPinWithLockMobileResponse(IusacellConstantes.ERROR_SIN_RED, false,null);
		} else {
			sender.validateMasterPinWithLockMobileResponse(IusacellConstantes.ERROR_GENERICO, false,null);
		}
	} 
	
	
}
