/*
 * Requests the products available for an id and a set of product ids from the AMDOCS service and
 * passes the parsed result to a callback. requestGetAvailableProductsAMDOCS fills a
 * TestChangeMasterPinMobile, including rp set to true, and lets Gson serialize it into the SOAP
 * body. The envelope then goes to the inherited sendRequest. webServiceResponse deserializes the
 * return element into AvailableProductsAMDOCSVO and forwards its objectResponse.
 * ocurrioExcepcionLog maps connection failures, and every outcome reaches
 * GetAvailableProductsAMDOCS.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AvailableProductsAMDOCSOR;
import com.att.miatt.VO.AMDOCS.AvailableProductsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.TestChangeMasterPinMobile;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetAvailableProductsAMDOCS extends WebServiceClient{
	Context context;
	GetAvailableProductsAMDOCS sender;
	
	public WSgetAvailableProductsAMDOCS(Context context, GetAvailableProductsAMDOCS sender) {
		super(context);			
		this.context = context;			
		this.sender = sender;			
	}
	
	public void requestGetAvailableProductsAMDOCS(String id, String productIds) {		
		TestChangeMasterPinMobile availableProducts = new TestChangeMasterPinMobile();	
		availableProducts.setId(id);		
		// productIds is one string and is passed through unchanged.
		availableProducts.setProductIds(productIds);
		// rp is passed as the string true; this setter is the only difference from the body built
		// by the available-actions request.
		availableProducts.setRp("true");
		
		String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.carrier.example/services/ws/amdocService\">\n"
		+ IusacellConstantes.ServiceHeaderTest + "\n"
		+ "   <soapenv:Body>\n" 
		+ "      <amd:getAvailableProductsAMDOCS>\n" 
		+ "         <requestJson>" 
		+ new Gson().toJson(availableProducts)				
		+ "\n         </requestJson>\n"
		+ "      </amd:getAvailableProductsAMDOCS>\n"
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
			
			AvailableProductsAMDOCSVO availableProductsAMDOCS =(new Gson()).fromJson(jsonTags, AvailableProductsAMDOCSVO.class);

			// Success passes objectResponse with an empty message; Gson leaves it null if the
			// reply had no such field.
			sender.getAvailableProductsAMDOCSResponse(true, availableProductsAMDOCS.getObjectResponse(), "");
					
		} catch (Exception e) {			
			Utils.AttLOG(e);			
			sender.getAvailableProductsAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		
		// The inherited error is compared by reference: a timeout maps to ERROR_CONEXION, a host
		// connect failure to ERROR_SIN_RED, and anything else to ERROR_GENERICO.
		if(error == errorConnectTimeoutException){
			sender.getAvailableProductsAMDOCSResponse( false,null,  IusacellConstantes.ERROR_CONEXION );
		}else if(error == errorHttpHostConnectException){
			sender.getAvailableProductsAMDOCSResponse( false,null,  IusacellConstantes.ERROR_SIN_RED );
		}else{	
			sender.getAvailableProductsAMDOCSResponse( false,null,  IusacellConstantes.ERROR_GENERICO );
		}
	}
	
	/**
	 * On failure the result argument is null and msgError holds a fixed message; on success
	 * msgError is empty.
	 */
	public interface GetAvailableProductsAMDOCS{			
		public void getAvailableProductsAMDOCSResponse(boolean esExitoso, AvailableProductsAMDOCSOR availableProductsAmdocs,
				String msgError);
	}
}
