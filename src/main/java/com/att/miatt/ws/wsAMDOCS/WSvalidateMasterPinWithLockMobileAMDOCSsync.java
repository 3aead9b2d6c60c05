/*
 * Checks a master PIN for the customer held in EcommerceCache in one call through
 * WebServiceClientSync. requestValidatePinWithLockMobileAMDOCS takes the PIN from the caller and
 * the customer id and DN from the cache, sends them as JSON inside a SOAP envelope to URLAMDOCS,
 * and returns the String that sendRequest returns. webServiceResponse reports success with the
 * decoded object response only for the success code, otherwise the reply's message. Transport
 * failures reach ocurrioExcepcion and are mapped to connection, no-network or generic messages.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RequestvalidateMasterPinWithLockMobileVO;
import com.att.miatt.VO.AMDOCS.ValidatePinWithLockMobileAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ValidatePinWithLockMobileAMDOCSVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.WebServiceClientSync;
import com.renriza.annotations.FortifyPrivateSource;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSvalidateMasterPinWithLockMobileAMDOCSsync extends
		WebServiceClientSync {
	Context context;
	ValidatePinWithLockMobileAMDOCSInterface sender;

	public interface ValidatePinWithLockMobileAMDOCSInterface {
		void validatePinWithLockMobileAMDOCSResponse(boolean status,ValidatePinWithLockMobileAMDOCSOR obj, String errorMsg);
	}

	public WSvalidateMasterPinWithLockMobileAMDOCSsync(Context context) {
		super(context);
		this.context = context;
	}
	
	@FortifyPrivateSource
	public String requestValidatePinWithLockMobileAMDOCS(String PIN){
				
		RequestvalidateMasterPinWithLockMobileVO reqVO = new RequestvalidateMasterPinWithLockMobileVO();
		// The customer id is sent as its toString text. The DN is the cached customer's user.
		reqVO.setCustomerID(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
		reqVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
		reqVO.setMasterPin(PIN);
		
		String envel = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" + IusacellConstantes.ServiceHeaderTest + "\n   <soapenv:Body>" +
		  	"       <amd:validateMasterPinWithLockMobileAMDOCS>\n         <requestJson>" +new Gson().toJson(reqVO)+ "</requestJson>\n" +
		  			"      </amd:validateMasterPinWithLockMobileAMDOCS>\n"+
		  	"   </soapenv:Body>\n" +
		"</soapenv:Envelope>\n";

		return sendRequest(IusacellConstantes.URLAMDOCS, envel);
	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);
		try {
			// Only the first return element is read. A reply without one throws into the catch,
			// which reports ERROR_GENERICO.
			String result = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
	
			// Empty return text gives a null resVO from Gson. The getCode call then throws and is
			// reported as ERROR_GENERICO, as is a null code.
			ValidatePinWithLockMobileAMDOCSVO resVO = new  Gson().fromJson(result, ValidatePinWithLockMobileAMDOCSVO.class);
			
			// Only code "00" is reported as success; any other code goes with the reply's message.
			if (resVO.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.validatePinWithLockMobileAMDOCSResponse(true,resVO.getObjectResponse(), "");
			else
				sender.validatePinWithLockMobileAMDOCSResponse(false,null, resVO.getMessageCode());
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.validatePinWithLockMobileAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);
		}
	}

	/**
	 * Maps the inherited error code: a connect timeout gives ERROR_CONEXION, a host connection
	 * failure gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
	 */
	@Override
	protected void ocurrioExcepcion() {
		if (error == errorConnectTimeoutException) {
			sender.validatePinWithLockMobileAMDOCSResponse(false,null, IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.validatePinWithLockMobileAMDOCSResponse(false,null, IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.validatePinWithLockMobileAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);
		} 
	}
	

}
