/*
 * Calls the getAccountContractsBrothersDNMobileAMDOCS operation for an account id and passes the
 * parsed result to a callback. Instead of concatenating JSON by hand,
 * requestGetAccountContractsBrothersDnMobileAMDOCS fills a
 * GetAccountContractsBrotherDnMobileAMDOCSVO with the id and fixed values. Gson serializes that
 * object into the SOAP body before the envelope goes to the inherited sendRequest.
 * webServiceResponse deserializes the return element into AccountContractsBrothersDnMobileAMDOCSVO
 * and forwards its objectResponse. ocurrioExcepcionLog maps connection failures, and all outcomes
 * go through GetAccountContractsBrothersDnMobileAMDOCSInterface.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AccountContractsBrothersDnMobileAMDOCSVO;
import com.att.miatt.VO.AMDOCS.AccountContractsBrothersDnMobileAmdocsOR;
import com.att.miatt.VO.AMDOCS.GetAccountContractsBrotherDnMobileAMDOCSVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetAccountContractsBrothersDnMobileAMDOCS extends WebServiceClient{
	Context context;
	GetAccountContractsBrothersDnMobileAMDOCSInterface sender;			
	
	public WSgetAccountContractsBrothersDnMobileAMDOCS(Context context, GetAccountContractsBrothersDnMobileAMDOCSInterface sender) {
		super(context);			
		this.context = context;			
		this.sender = sender;			
	}
	
	public void requestGetAccountContractsBrothersDnMobileAMDOCS(String lastAccountBalance, String id) {
		// Gson writes this object's fields as the JSON body, and its default settings leave out
		// any field that is still null.
		GetAccountContractsBrotherDnMobileAMDOCSVO accountContracts = new GetAccountContractsBrotherDnMobileAMDOCSVO();
		accountContracts.setId(id);
		// FmtLo and ResLo both get the locale string es_MX, and Sc and NumberOfHandsets also get
		// fixed strings, so only id varies between calls.
		accountContracts.setFmtLo("es_MX");
		accountContracts.setResLo("es_MX");
		accountContracts.setSc("SS");
		accountContracts.setNumberOfHandsets("1");
		
		String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.carrier.example/services/ws/amdocService\">\n"
				+ IusacellConstantes.ServiceHeaderTest  + "\n"
				+ "   <soapenv:Body>"
				+ "       <amd:getAccountContractsBrothersDNMobileAMDOCS>\n"
				+ "         <requestJson>" 
				+ new Gson().toJson(accountContracts)						
				+ "</requestJson>\n" 
				+ "      </amd:getAccountContractsBrothersDNMobileAMDOCS>\n" 
				+ "   </soapenv:Body>\n" 
				+ "</soapenv:Envelope>\n";		
				
		sendRequest( IusacellConstantes.URLAMDOCS, request );
	}
	
	@Override
	protected void webServiceResponse(Document resultado) {
		super.webServiceResponse(resultado);
		try {	
			// A missing return element makes item(0) null, and the exception is reported by the
			// catch as a generic error.
			String jsonTags = resultado.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + resultado.getElementsByTagName("return").item(0).getTextContent());
			
			AccountContractsBrothersDnMobileAMDOCSVO accountContractsBrothersDnMobileAMDOCS =(new Gson()).fromJson(jsonTags, AccountContractsBrothersDnMobileAMDOCSVO.class);

			// Success passes objectResponse with an empty message; Gson leaves objectResponse null
			// if the reply had no such field.
			sender.getAccountContractsBrothersDnMobileAMDOCSResponse(true, accountContractsBrothersDnMobileAMDOCS.getObjectResponse(), "");
			
		} catch (Exception e) {			
			Utils.AttLOG(e);
			sender.getAccountContractsBrothersDnMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}		
		
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		
		// The inherited error is compared by reference: a timeout maps to ERROR_CONEXION, a host
		// connect failure to ERROR_SIN_RED, and anything else to ERROR_GENERICO.
		if(error == errorConnectTimeoutException){
			sender.getAccountContractsBrothersDnMobileAMDOCSResponse( false,null,  IusacellConstantes.ERROR_CONEXION );
		}else if(error == errorHttpHostConnectException){
			sender.getAccountContractsBrothersDnMobileAMDOCSResponse( false,null,  IusacellConstantes.ERROR_SIN_RED );
		}else{	
			sender.getAccountContractsBrothersDnMobileAMDOCSResponse( false,null,  IusacellConstantes.ERROR_GENERICO );
		}
	}
	
	/**
	 * On failure the result argument is null and msgError holds a fixed message; on success
	 * msgError is empty.
	 */
	public interface GetAccountContractsBrothersDnMobileAMDOCSInterface{	
		public void getAccountContractsBrothersDnMobileAMDOCSResponse(boolean esExitoso, AccountContractsBrothersDnMobileAmdocsOR accountContractsBrothersDnMobileAmdocs, String msgError);
	}	
}
