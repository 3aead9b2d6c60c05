/*
 * Asks the customer service whether the cached customer can pay an amount from their pack balance,
 * and reports canPay through a listener. The constructor builds the envelope from the user in
 * EcommerceCache, the fixed system id "MVL" and the amount. requestValidatePackBalancePayInterface
 * posts it. webServiceResponse reads the JSON reply from the first "return" element, and
 * ocurrioExcepcionLog maps transport errors to messages.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.ValidatePackBalancePayResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSvalidatePackBalancePay extends WebServiceClient {
	public interface WSvalidatePackBalancePayInterface {
		/**
		 * canPay is false whenever success is false.
		 */
		public void validatePackBalancePayResponse( String msg, boolean success, boolean canPay);
	}
	
	WSvalidatePackBalancePayInterface sender;
	String xmlRequest;
	SimpleDialog dlg;
	android.content.Context context;

	/**
	 * The constructor dereferences EcommerceCache's current customer, so a customer must be cached
	 * before this object is built. The amount is inserted as a JSON string, for example "150"
	 * gives "amount":"150".
	 */
	public WSvalidatePackBalancePay( Context ctx, String customerId,String amount, WSvalidatePackBalancePayInterface sender) {
		super(ctx);
		this.sender = sender;
		xmlRequest =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">"
						+  IusacellConstantes.ServiceHeader
				+"\n   <soapenv:Body>\n"
				+"      <cus:validatePackBalancePay>\n"
				+"         <customerJson>{\"user\":\""+ EcommerceCache.getInstance().getCustomer().getUser()+"\",\"systemId\":\"MVL\",\"amount\":\""+amount+"\"}\n"
				+"         </customerJson>\n"
				+"      </cus:validatePackBalancePay>\n"
				+"   </soapenv:Body>\n"
				+"</soapenv:Envelope>";
	}


	public void requestValidatePackBalancePayInterface() {

		// Posts the prebuilt envelope to IP plus ContextCustomerService.
		sendRequest(IusacellConstantes.IP +IusacellConstantes.ContextCustomerService,
				xmlRequest);
	}
	
	@Override
	protected void webServiceResponse(Document oDocument) {
		
		try {
			
			String jsonResponse = oDocument.getElementsByTagName("return")
					.item(0).getTextContent();

			Utils.AttLOG(
					"RESPONSE TAG ",
					"\nRESPONSE TAG \n"
							+ oDocument.getElementsByTagName("return")
									.item(0).getTextContent());

			// The TypeToken keeps the type argument, so objectResponse is decoded as a
			// ValidatePackBalancePayResponseVO.
			Type t = new TypeToken<GenericObjectResponseVO<ValidatePackBalancePayResponseVO>>() {	}.getType();
			GenericObjectResponseVO<ValidatePackBalancePayResponseVO> response = (GenericObjectResponseVO<ValidatePackBalancePayResponseVO>) new Gson().fromJson(jsonResponse, t);
			
			// The response code is not checked here. Any reply that parses and has an
			// objectResponse is reported as success with its canPay. A missing objectResponse
			// throws and ends as ERROR_GENERICO.
			sender.validatePackBalancePayResponse("", true,response.getObjectResponse().getCanPay());
			
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.validatePackBalancePayResponse(IusacellConstantes.ERROR_GENERICO, false,false);
		}
		// The context field is cleared after both the normal and the exception path.
		context = null;
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		
		// A timeout gives ERROR_CONEXION, a host connection failure gives ERROR_SIN_RED, and
		// anything else gives ERROR_GENERICO, each with canPay false.
		if (this.error == this.errorConnectTimeoutException) {
			sender.validatePackBalancePayResponse(IusacellConstantes.ERROR_CONEXION, false,false);
		} else if (this.error == this.errorHttpHostConnectException) {
			sender.validatePackBalancePayResponse(IusacellConstantes.ERROR_SIN_RED, false,false);
		} else {
			sender.validatePackBalancePayResponse(IusacellConstantes.ERROR_GENERICO, false,false);
		}
	} 
	
	
	
	
	
	
	
	
}
