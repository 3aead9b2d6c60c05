/*
 * Requests the product list for the cached customer from a SOAP service and passes the parsed
 * products object to a callback. requestGetProductsAMDOCS reads the customer from the
 * EcommerceCache singleton, so that customer and its payment response must be loaded first. The
 * reply hook takes the JSON text from the first return element, parses it with Gson into a generic
 * response wrapper and passes on the wrapper's object part. Parse problems and transport
 * exceptions both end in a false callback with an error constant.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.ProductsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.TestGetProductsAMDOCS;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSGetProductsAMDOCS extends WebServiceClient{

	Context context;
	GetProductsAMDOCSInterface sender;

	public WSGetProductsAMDOCS(Context context,
			GetProductsAMDOCSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}

	public void requestGetProductsAMDOCS(){

		TestGetProductsAMDOCS test = new TestGetProductsAMDOCS();
		test.setLo("18752");
		test.setSc("01282016");
		test.setId("02282016");

		// getCustomer and getPaymentRespVO are dereferenced without checks, so both must be set
		// before this call; otherwise a NullPointerException is thrown here, before any request is
		// sent.
		CustomerVO customer=EcommerceCache.getInstance().getCustomer();

		JsonObject requestJson = new JsonObject();
		requestJson.addProperty("dn", String.valueOf(customer.getUser()));
		requestJson.addProperty("customerID", String.valueOf(customer.getPaymentRespVO().getCustomerId()));
		requestJson.addProperty("subscriptionId", String.valueOf(customer.getSubscriptionId()));
		// salesChannel and localeFormat are fixed; only the three customer-derived properties
		// change between calls.
		requestJson.addProperty("salesChannel", "SS");
		requestJson.addProperty("localeFormat", "es_ES");
		String requestGsonProduccion=new Gson().toJson(requestJson);

		// The compact JSON goes directly inside requestJson, and the envelope uses the test
		// service header constant.
		String soapEnvelope =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "+
						"xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n" +
						IusacellConstantes.ServiceHeaderTest +"\n"+
						"   <soapenv:Body>" +
						"       <amd:getProductsAMDOCS>\n" +
						"         <requestJson>"+requestGsonProduccion+"</requestJson>\n"+
						"      </amd:getProductsAMDOCS>\n"+
						"   </soapenv:Body>\n"+
						"</soapenv:Envelope>\n";

		sendRequest(IusacellConstantes.URLAMDOCS, soapEnvelope);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		try{
			// Only the first return element is read; if there is none, item(0) is null and the
			// resulting exception is caught below as a generic error.
			String json=doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());
			Gson g=new Gson();
			// A TypeToken is needed because the wrapper is generic; with a plain Class the type
			// argument would be erased and getObjectResponse would not yield a ProductsAMDOCSVO.
			Type productResponseType=new TypeToken<GenericObjectResponseVO<ProductsAMDOCSVO>>() {}.getType();
			GenericObjectResponseVO<ProductsAMDOCSVO> productsAMDOCS=g.fromJson(json, productResponseType);

			// No status or code field is checked, so any reply that parses is reported as success
			// with an empty error text.
			sender.getProductsAMDOCSResponse(true, productsAMDOCS.getObjectResponse(),"");

		}catch (Exception e) {
			Utils.AttLOG(e);
			sender.getProductsAMDOCSResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}

	}

	@Override
	protected void ocurrioExcepcionLog() {

		if(error==errorConnectTimeoutException){
			sender.getProductsAMDOCSResponse(false,null,IusacellConstantes.ERROR_CONEXION);
		}else if(error == errorHttpHostConnectException){
			sender.getProductsAMDOCSResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
		}else{
			sender.getProductsAMDOCSResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}

	}

	public interface GetProductsAMDOCSInterface{

		void getProductsAMDOCSResponse(boolean isOK,ProductsAMDOCSVO products,String errorDesc);
	}

}
