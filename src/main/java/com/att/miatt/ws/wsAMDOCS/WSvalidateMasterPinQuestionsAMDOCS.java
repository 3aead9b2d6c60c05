/*
 * Sends a master-PIN questions validation to URLoginTest, with the request body built from a
 * TestValidateMasterPinQuestionsAMDOCS serialized to JSON, and reports through
 * ValidateMasterPinQuestionsAMDOCSInterface. webServiceResponse decodes the JSON in the first
 * return element and reports success with the decoded object response without checking any result
 * code in the reply. Only parsing or access failures become ERROR_GENERICO. Transport failures
 * reach ocurrioExcepcionLog and are mapped to connection, no-network or generic messages. No state
 * is kept between calls beyond the context and sender set by the constructor.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.TestValidateMasterPinQuestionsAMDOCS;
import com.att.miatt.VO.AMDOCS.ValidateMasterPinQuestionsAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ValidateMasterPinQuestionsAMDOCSVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSvalidateMasterPinQuestionsAMDOCS extends
		WebServiceClient {
	Context context;
	ValidateMasterPinQuestionsAMDOCSInterface sender;

	public interface ValidateMasterPinQuestionsAMDOCSInterface {
		void validateMasterPinQuestionsAMDOCSResponse(boolean status,ValidateMasterPinQuestionsAMDOCSOR obj, String errorMsg);
	}

	public WSvalidateMasterPinQuestionsAMDOCS(Context context,
			ValidateMasterPinQuestionsAMDOCSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}
	
	/**
	 * Every request field is set from a literal in this method. The JSON is wrapped in the
	 * loginService namespace with ServiceHeaderTest, and the envelope is posted to URLoginTest.
	 */
	public void requestValidateMasterPinQuestionsAMDOCS(String user, String pin){
		TestValidateMasterPinQuestionsAMDOCS reqVO = new TestValidateMasterPinQuestionsAMDOCS();
		reqVO.setId("1.022333");
		reqVO.setFmtLo("0");
		reqVO.setResLo("values");
		reqVO.setNumberOfHandsets("2");
		reqVO.setRFC("abc12");
		reqVO.setPersonalZipCode("4012");
		reqVO.setInvoiceZipCode("4012");
		reqVO.setMobileNo("5500000000");
		
		String envel = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.att.com.mx/att/services/ws/security/loginService\">" + IusacellConstantes.ServiceHeaderTest + "\n   <soapenv:Body>\n" + 
			      "      <log:validateMasterPinQuestionsAMDOCS>\n         <requestJson>" +new Gson().toJson(reqVO)+ "\n         </requestJson>\n      </log:validateMasterPinQuestionsAMDOCS>\n"+ 
			      "   </soapenv:Body></soapenv:Envelope>";
		sendRequest(IusacellConstantes.URLoginTest, envel);
	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);
		try {
			// A reply without a return element makes item(0) null, and the NullPointerException is
			// turned into ERROR_GENERICO by the catch.
			String result = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());

			// Any successful parse is reported as success, whatever code the reply carries. If the
			// return text is empty, Gson yields null and getObjectResponse throws into the catch.
			ValidateMasterPinQuestionsAMDOCSVO resVO = new  Gson().fromJson(result, ValidateMasterPinQuestionsAMDOCSVO.class);

			sender.validateMasterPinQuestionsAMDOCSResponse(true,resVO.getObjectResponse(), "");

		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.validateMasterPinQuestionsAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);
		}
	}

	/**
	 * A connect timeout gives ERROR_CONEXION, a host connection failure gives ERROR_SIN_RED, and
	 * any other inherited error gives ERROR_GENERICO.
	 */
	@Override
	protected void ocurrioExcepcionLog() {
		if (error == errorConnectTimeoutException) {
			sender.validateMasterPinQuestionsAMDOCSResponse(false,null, IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.validateMasterPinQuestionsAMDOCSResponse(false,null, IusacellConstantes.ERROR_SIN_RED);
		}else {
			sender.validateMasterPinQuestionsAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);
		}
	}
	

}
