/*
 * Fetches the master-PIN security questions for a phone number from AMDOCS.
 * requestGetMasterPinQuestionsAMDOCS fills a request object, serializes it with Gson into a SOAP
 * envelope and sends it through the inherited sendRequest. The WebServiceClient base later calls
 * webServiceResponse with the XML reply or ocurrioExcepcionLog on failure, and both report to the
 * GetMasterPinQuestionsAMDOCSInterface callback.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.MasterPinQuestionsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.MasterPinQuestionsAmdocsOR;
import com.att.miatt.VO.AMDOCS.TestMasterPinQuestionsAMDOCSVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetMasterPinQuestionsAMDOCS extends WebServiceClient {

	Context context;
	GetMasterPinQuestionsAMDOCSInterface sender;

	/**
	 * Callback: true with the questions and an empty message when the reply parsed, otherwise
	 * false with null and an error message.
	 */
	public interface GetMasterPinQuestionsAMDOCSInterface {
		void getMasterPinQuestionsAMDOCSResponse(boolean b,
				MasterPinQuestionsAmdocsOR or, String object);
	}

	public WSgetMasterPinQuestionsAMDOCS(Context context,
			GetMasterPinQuestionsAMDOCSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;

	}

	/**
	 * Only the mobile number varies: fmtLo "0", resLo "values" and status "true" are fixed in
	 * every request.
	 */
	public void requestGetMasterPinQuestionsAMDOCS(String dn) {

		TestMasterPinQuestionsAMDOCSVO testMasterPinQuestionsAMDOCSVO = new TestMasterPinQuestionsAMDOCSVO();
		testMasterPinQuestionsAMDOCSVO.setFmtLo("0");
		testMasterPinQuestionsAMDOCSVO.setResLo("values");
		testMasterPinQuestionsAMDOCSVO.setStatus("true");
		testMasterPinQuestionsAMDOCSVO.setMobileNo(dn);

		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n"
				+ IusacellConstantes.ServiceHeaderTest
				+ "\n   <soapenv:Body>       <amd:getMasterPinQuestionsAMDOCS>\n         <requestJson>"
				+ new Gson().toJson(testMasterPinQuestionsAMDOCSVO)
				+ "</requestJson>\n      </amd:getMasterPinQuestionsAMDOCS>\n   </soapenv:Body>\n</soapenv:Envelope>\n";

		sendRequest(IusacellConstantes.URLAMDOCS, envelope);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		try {
			// The first return element holds the JSON reply; if it is missing, the null from
			// item(0) throws into the catch.
			String text = doc.getElementsByTagName("return").item(0)
					.getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0)
							.getTextContent());

			MasterPinQuestionsAMDOCSVO response = new Gson().fromJson(text,
					MasterPinQuestionsAMDOCSVO.class);
			// The reply's code is not checked, so any parsable reply counts as success.
			sender.getMasterPinQuestionsAMDOCSResponse(true,
					response.getObjectResponse(), "");
		} catch (Exception e) {
			// Parse and lookup failures all collapse into ERROR_GENERICO.
			Utils.AttLOG(e);
			sender.getMasterPinQuestionsAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
		}

	}

	/**
	 * Network failures go to the callback: a timeout gives ERROR_CONEXION, a host connection
	 * failure gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
	 */
	@Override
	protected void ocurrioExcepcionLog() {
		
		// Si no hay red avisar proque no hay Conexión :(
		if (error == errorConnectTimeoutException)
			sender.getMasterPinQuestionsAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.getMasterPinQuestionsAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_SIN_RED);
		else
			sender.getMasterPinQuestionsAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
	}

}
