/*
 * Sends an existing service order, serialized as JSON, to the updateServiceOrderStatusMobile SOAP
 * operation and reports the outcome through a callback. requestUpdateServiceOrderStatusMobile
 * builds the envelope and posts it through the base WebServiceClient. The client later calls
 * webServiceResponse for a reply or ocurrioExcepcionLog for a transport failure. Both paths report
 * to the sender with a success flag, the returned order on success, and an error text otherwise.
 * The callback interface has the same shape as the register client's, but it is a separate nested
 * type.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSupdateServiceOrderStatusMobile extends WebServiceClient{
	
	/**
	 * Called from every result path without a null check, so it must be set when the reply
	 * arrives.
	 */
	ServiceOrderRegisterMobileInterface sender;
	
	public interface ServiceOrderRegisterMobileInterface{
		public void serviceOrderRegisterMobileResponse(boolean answer,ServiceOrderWPVO serviceOrder,String messageError);
	}
	
	public WSupdateServiceOrderStatusMobile(Context context,ServiceOrderRegisterMobileInterface sender) {
		super(context);
		this.sender = sender;
		
		// The base client's progress dialog is switched off for this call.
		this.setShowProgressDialog(false);
	}
	
	public void requestUpdateServiceOrderStatusMobile(ServiceOrderWPVO serviceOrder){	
		// Gson serializes the order into the text of customerJson, which follows the shared login
		// header.
		String soapString = "<soapenv:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" + 
				IusacellConstantes.ServiceHeaderLogin + 
				"                                                         <soapenv:Body>\n" + 
				"                                                               <n0:updateServiceOrderStatusMobile xmlns:n0=\"http://www.att.com.mx/att/services/ws/customers/customersService\" id=\"o0\" c:root=\"1\">\n" + 
				"                                                                  <customerJson i:type=\"d:string\">" + new Gson().toJson(serviceOrder)+"</customerJson>\n" + 
				"                                                                  <Content-Type i:type=\"d:string\">text/xml; charset=UTF-8</Content-Type>\n" + 
				"                                                               </n0:updateServiceOrderStatusMobile>\n" + 
				"                                                            </soapenv:Body>\n" + 
				"                                                         </soapenv:Envelope>";
		
		sendRequest(IusacellConstantes.IP+IusacellConstantes.ContextCustomerService,soapString);
	}

	@Override
	protected void webServiceResponse(Document xmlSoap) {	
		super.webServiceResponse(xmlSoap);
		
		try {
			// The JSON is read from the first return element; a missing element or a null code
			// leads to the catch and the generic error.
			String response = xmlSoap.getElementsByTagName("return").item(0).getTextContent();

			Gson gson = new Gson();

			GenericObjectResponseVO<ServiceOrderWPVO> wsResponse = gson.fromJson(response, new TypeToken<GenericObjectResponseVO<ServiceOrderWPVO>>(){}.getType());
			
			// Only a code equal to CODIGO_EXITO counts as success; otherwise the server's message
			// code is passed on with no order.
			if(wsResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.serviceOrderRegisterMobileResponse(true,wsResponse.getObjectResponse(),"");
			else
				sender.serviceOrderRegisterMobileResponse(false,null,wsResponse.getMessageCode());
		
		} catch (Exception ex) {
			Utils.AttLOG(ex);
			
			sender.serviceOrderRegisterMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	@Override
	protected void ocurrioExcepcionLog() {

		// A timeout maps to ERROR_CONEXION, a failed host connection to ERROR_SIN_RED, and any
		// other recorded error to ERROR_GENERICO.
		if( error == errorConnectTimeoutException ){
			sender.serviceOrderRegisterMobileResponse(false,null,IusacellConstantes.ERROR_CONEXION);
			
		}else if( error == errorHttpHostConnectException ){
			sender.serviceOrderRegisterMobileResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
			
		}else{
			sender.serviceOrderRegisterMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}

}
