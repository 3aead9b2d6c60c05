/*
 * Requests the actions available for an id and a set of product ids from the AMDOCS service and
 * passes the parsed result to a callback. requestGetAvailableActionsAMDOCS fills a
 * TestChangeMasterPinMobile with both values and lets Gson serialize it into the SOAP body. The
 * envelope then goes to the inherited sendRequest. webServiceResponse deserializes the return
 * element into AvailableActionsAMDOCSVO and forwards its objectResponse. ocurrioExcepcionLog maps
 * connection failures, and every outcome reaches GetAvailableActionsAMDOCS.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AvailableActionsAMDOCSOR;
import com.att.miatt.VO.AMDOCS.AvailableActionsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.TestChangeMasterPinMobile;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetAvailableActionsAMDOCS extends WebServiceClient{
	Context context;
	GetAvailableActionsAMDOCS sender;
	
	public WSgetAvailableActionsAMDOCS(Context context, GetAvailableActionsAMDOCS sender) {
		super(context);			
		this.context = context;			
		this.sender = sender;			
	}
	
	public void requestGetAvailableActionsAMDOCS(String id, String productIds) {		
		// WSgetAvailableProductsAMDOCS uses the same request class; unlike it, this request does
		// not set rp.
		TestChangeMasterPinMobile availableActions = new TestChangeMasterPinMobile();	
		availableActions.setId(id);		
		// productIds is one string and is passed through unchanged, so any separator inside it
		// must be what the service expects.
		availableActions.setProductIds(productIds);
		
		String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.carrier.example/services/ws/amdocService\">\n"
		+ IusacellConstantes.ServiceHeaderTest + "\n"
		+ "   <soapenv:Body>\n" 
		+ "      <amd:getAvailableActionsAMDOCS>\n" 
		+ "         <requestJson>"
		+ new Gson().toJson(availableActions)				
		+ "\n         </requestJson>\n"
		+ "      </amd:getAvailableActionsAMDOCS>\n"
		+ "   </soapenv:Body>\n" 
		+ "</soapenv:Envelope>";	
					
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
			
			AvailableActionsAMDOCSVO availableActionsAMDOCS =(new Gson()).fromJson(jsonTags, AvailableActionsAMDOCSVO.class);

			// Success passes objectResponse with an empty message; Gson leaves it null if the
			// reply had no such field.
			sender.getAvailableActionsAMDOCSResponse(true, availableActionsAMDOCS.getObjectResponse(), "");
					
		} catch (Exception e) {			
			Utils.AttLOG(e);			
			sender.getAvailableActionsAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		
		// The inherited error is compared by reference: a timeout maps to ERROR_CONEXION, a host
		// connect failure to ERROR_SIN_RED, and anything else to ERROR_GENERICO.
		if(error == errorConnectTimeoutException){
			sender.getAvailableActionsAMDOCSResponse( false,null,  IusacellConstantes.ERROR_CONEXION );
		}else if(error == errorHttpHostConnectException){
			sender.getAvailableActionsAMDOCSResponse( false,null,  IusacellConstantes.ERROR_SIN_RED );
		}else{	
			sender.getAvailableActionsAMDOCSResponse( false,null,  IusacellConstantes.ERROR_GENERICO );
		}
	}
	
	/**
	 * On failure the result argument is null and msgError holds a fixed message.
	 */
	public interface GetAvailableActionsAMDOCS{			
		public void getAvailableActionsAMDOCSResponse(boolean esExitoso, AvailableActionsAMDOCSOR availableActionsAmdocs,
				String msgError);
	}
}
