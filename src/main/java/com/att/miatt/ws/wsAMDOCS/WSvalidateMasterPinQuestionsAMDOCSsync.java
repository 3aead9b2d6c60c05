/*
 * Validates master-PIN answers through WebServiceClientSync:
 * requestValidateMasterPinQuestionsAMDOCS wraps the caller's RequestValidateMasterPinQuestionsVO,
 * as JSON, in an envelope for URLAMDOCS and returns the String that sendRequest returns. The
 * webServiceResponse and ocurrioExcepcion overrides also report through the sender field. They
 * give success with the decoded object response only for the success code, otherwise the reply's
 * message, and map parse and transport failures to fixed IusacellConstantes messages.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RequestValidateMasterPinQuestionsVO;
import com.att.miatt.VO.AMDOCS.ValidateMasterPinQuestionsAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ValidateMasterPinQuestionsAMDOCSVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.WebServiceClientSync;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSvalidateMasterPinQuestionsAMDOCSsync extends WebServiceClientSync {
	Context context;
	ValidateMasterPinQuestionsAMDOCSInterface sender;

	public interface ValidateMasterPinQuestionsAMDOCSInterface {
		void validateMasterPinQuestionsAMDOCSResponse(boolean status, ValidateMasterPinQuestionsAMDOCSOR obj, String errorMsg);
	}

	public WSvalidateMasterPinQuestionsAMDOCSsync(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * reqVO is serialized exactly as given, with nothing added here, and the envelope uses the
	 * amdocService namespace.
	 */
	public String requestValidateMasterPinQuestionsAMDOCS(RequestValidateMasterPinQuestionsVO reqVO){
		String envel = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" + IusacellConstantes.ServiceHeaderTest + "\n   <soapenv:Body>\n" +
		  	"      <amd:validateMasterPinQuestionsAMDOCS>\n         <requestJson>" +new Gson().toJson(reqVO)+ "\n         </requestJson>\n      </amd:validateMasterPinQuestionsAMDOCS>\n"+
		  	"   </soapenv:Body></soapenv:Envelope>";	
		
		return sendRequest(IusacellConstantes.URLAMDOCS, envel);
	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);
		try {
			// The JSON is read from the first return element only. If there is none, the
			// NullPointerException ends in the catch with ERROR_GENERICO.
			String result = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			
			// A null parse, from empty return text, or a null code makes getCode or equals throw,
			// and that is reported as ERROR_GENERICO.
			ValidateMasterPinQuestionsAMDOCSVO resVO = new  Gson().fromJson(result, ValidateMasterPinQuestionsAMDOCSVO.class);
			// Only code "00" is reported as success; any other code goes with the reply's message.
			if (resVO.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.validateMasterPinQuestionsAMDOCSResponse(true,resVO.getObjectResponse(), "");
			else
				sender.validateMasterPinQuestionsAMDOCSResponse(false,null, resVO.getMessageCode());

		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.validateMasterPinQuestionsAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);
		}
	}

	/**
	 * Overrides the sync client's ocurrioExcepcion hook. A timeout gives ERROR_CONEXION, a host
	 * connection failure gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
	 */
	@Override
	protected void ocurrioExcepcion() {
		if (error == errorConnectTimeoutException) {
			sender.validateMasterPinQuestionsAMDOCSResponse(false,null, IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.validateMasterPinQuestionsAMDOCSResponse(false,null, IusacellConstantes.ERROR_SIN_RED);
		}else {
			sender.validateMasterPinQuestionsAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);
		} 
	}
	

}
