/*
 * Requests the service offers for the customer held in EcommerceCache and returns them as a list
 * of ServiceOfferSNVO through a getServiceOfferSNInterface callback. The request reads the user
 * from the cached customer both for the JSON body and for dnERR. webServiceResponse decodes the
 * return element with a TypeToken for a list. ocurrioExcepcionLog turns a failed call into a
 * connection, no-network or generic message.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.naranja.ServiceOfferSNVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetServiceOfferSN extends WebServiceClient {
	getServiceOfferSNInterface sender;
	
	public WSgetServiceOfferSN(Context context,getServiceOfferSNInterface sender) {
		super(context);
		this.sender = sender;
	}
	
	/**
	 * The cached customer must be present when this is called, because getCustomer().getUser() is
	 * read here and again for dnERR.
	 */
	public void requestgetServiceOfferSN() {
		String xmlRequest = 
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">"+IusacellConstantes.ServiceHeader+ 
				"\n"+
				"   <soapenv:Body>\n" +
				"      <cus:getServiceOfferSN>\n" +
				"         <customerJson>"+
				"{\"user\":\""+EcommerceCache.getInstance().getCustomer().getUser()+"\",\"systemId\":\"MVL\"}\n" +
				"         </customerJson>\n" +
				"      </cus:getServiceOfferSN>\n" +
				"   </soapenv:Body>\n" +
				"</soapenv:Envelope>";

		dnERR = EcommerceCache.getInstance().getCustomer().getUser();
		sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService,xmlRequest);
	}
	
	
	@Override
	protected void webServiceResponse(Document document) {
		super.webServiceResponse(document);
		try {
			String  strRta = document.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());
			// The nested TypeToken makes Gson build objectResponse as an ArrayList of
			// ServiceOfferSNVO rather than a list of maps.
			GenericObjectResponseVO<ArrayList<ServiceOfferSNVO>> outJson = new Gson().fromJson(strRta, new TypeToken<GenericObjectResponseVO<ArrayList<ServiceOfferSNVO>>>() {}.getType());
			if ( outJson.getCode().equals(EcommerceConstants.CODIGO_EXITO) ) {
				sender.getServiceOfferSNInterfaceResponse(true, outJson.getObjectResponse(),"");
			} else {
				// A non-success code reaches the caller as ERROR_GENERICO, not as the server's
				// messageCode, and the raw reply is sent in an error report tagged "Login".
				sender.getServiceOfferSNInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO);
				enviarError(strRta, dnERR, "Login", ErrorVO. ERROR_OTRO);
			}
		} catch (Exception e) {
			// Exceptions are logged and turned into ERROR_GENERICO, with no error report sent.
			Utils.AttLOG(e);
			sender.getServiceOfferSNInterfaceResponse(false, null,IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		// The failure is logged under "Home" before the error is mapped to a message by identity.
		ocurrioExcepcionLog("Home");
		if (error==errorConnectTimeoutException)
			sender.getServiceOfferSNInterfaceResponse(false, null, IusacellConstantes.ERROR_CONEXION);
		else
			if (error==errorHttpHostConnectException)
				sender.getServiceOfferSNInterfaceResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
			else	
				sender.getServiceOfferSNInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO);

		
	}
	
	/**
	 * The list parameter holds ServiceOfferSNVO items, and it is null on failure.
	 */
	public interface getServiceOfferSNInterface {
		public void getServiceOfferSNInterfaceResponse(boolean status, ArrayList<ServiceOfferSNVO> serviceOffers, String mens);
	}
}
