/*
 * Fetches a mobile account's balance from the AMDOCS service and hands it to a callback.
 * requestGetAccountBalanceMobileAMDOCS wraps a one-field JSON body in a SOAP envelope and passes
 * it to the inherited sendRequest. webServiceResponse deserializes the return element into
 * AccountBalanceMobileAMDOCSVO and forwards its objectResponse, while ocurrioExcepcionLog maps
 * connection failures. Every outcome reaches getAccountBalanceMobileAMDOCSInterface, with a null
 * balance on failure.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AccountBalanceMobileAMDOCSVO;
import com.att.miatt.VO.AMDOCS.AccountBalanceMobileAmdocsOR;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetAccountBalanceMobileAMDOCS extends WebServiceClient{
	Context context;
	getAccountBalanceMobileAMDOCSInterface sender;
	public WSgetAccountBalanceMobileAMDOCS(Context context, getAccountBalanceMobileAMDOCSInterface sender) {
		super(context);			
		this.context = context;			
		this.sender = sender;			
	}
	
	/**
	 * accountId is concatenated without quotes or escaping, so it appears in the JSON exactly as
	 * given; for example, 1001 is written as a bare number after the accountid key.
	 */
	public void requestGetAccountBalanceMobileAMDOCS(String accountId) {
		String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.carrier.example/services/ws/amdocService\"> \n"
				+ IusacellConstantes.ServiceHeaderTest + "\n"
				+ "   <soapenv:Body>"
				+ "       <amd:getAccountBalanceMobileAMDOCS>\n"
				+ "         <requestJson>" 
				+ "{"
				+ "   \"accountid\": " + accountId 				
				+ " }"
				+ "</requestJson>\n" 
				+ "      </amd:getAccountBalanceMobileAMDOCS>\n" 
				+ "   </soapenv:Body>\n" 
				+ "</soapenv:Envelope>\n";				
				
		sendRequest( IusacellConstantes.URLAMDOCS, request );
	}
	
	@Override
	protected void webServiceResponse(Document resultado) {
		super.webServiceResponse(resultado);
		try {		
			// A missing return element makes item(0) null, and the resulting exception is reported
			// by the catch as a generic error.
			String jsonTags = resultado.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + resultado.getElementsByTagName("return").item(0).getTextContent());
			
			// Gson maps the JSON straight onto the class, with no TypeToken needed.
			AccountBalanceMobileAMDOCSVO accountBalanceMobileAMDOCS =(new Gson()).fromJson(jsonTags, AccountBalanceMobileAMDOCSVO.class);

			// Success always carries an empty message, and objectResponse is passed on as Gson
			// left it, which is null if the reply had no such field.
			sender.getAccountBalanceMobileAMDOCSResponse(true, accountBalanceMobileAMDOCS.getObjectResponse(), "");
					
		} catch (Exception e) {			
			Utils.AttLOG(e);			
			sender.getAccountBalanceMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		
		// The inherited error is compared by reference: a timeout maps to ERROR_CONEXION, a host
		// connect failure to ERROR_SIN_RED, and anything else to ERROR_GENERICO.
		if(error == errorConnectTimeoutException){
			sender.getAccountBalanceMobileAMDOCSResponse( false,null,  IusacellConstantes.ERROR_CONEXION );
		}else if(error == errorHttpHostConnectException){
			sender.getAccountBalanceMobileAMDOCSResponse( false,null,  IusacellConstantes.ERROR_SIN_RED );
		}else{	
			sender.getAccountBalanceMobileAMDOCSResponse( false,null,  IusacellConstantes.ERROR_GENERICO );
		}
	}
	
	/**
	 * On failure the balance argument is null and msgError holds a fixed message.
	 */
	public interface getAccountBalanceMobileAMDOCSInterface{	
		public void getAccountBalanceMobileAMDOCSResponse(boolean esExitoso, AccountBalanceMobileAmdocsOR accountBalanceMobileAmdocs, String msgError);
	}
}
