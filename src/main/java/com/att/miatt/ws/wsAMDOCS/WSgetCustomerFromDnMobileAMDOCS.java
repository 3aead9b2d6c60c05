/*
 * Looks up a customer in the AMDOCS service by phone number (dn).
 * requestGetCustomerFromDnMobileAMDOCS turns a request object into JSON, wraps it in a SOAP
 * envelope and hands it to the inherited sendRequest. The WebServiceClient base then calls
 * webServiceResponse with the parsed XML, or ocurrioExcepcionLog when the call fails. Both paths
 * report back through the sender callback supplied to the constructor.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.CustomerFromDnMobileAMDOCSVO;
import com.att.miatt.VO.AMDOCS.CustomerFromDnMobileAmdocsOR;
import com.att.miatt.VO.AMDOCS.GetCustomerFromDnMobileAmdocsVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetCustomerFromDnMobileAMDOCS extends WebServiceClient {

	/**
	 * Result callback: true with the parsed object and an empty message when the reply text
	 * parsed, otherwise false with null and an IusacellConstantes error message.
	 */
	public interface getCustomerFromDnMobileAMDOCSInterface {
		void getCustomerAMDOCSResponse(boolean b,
				CustomerFromDnMobileAmdocsOR or, String object);
	}

	Context context;
	getCustomerFromDnMobileAMDOCSInterface sender;

	public WSgetCustomerFromDnMobileAMDOCS(Context context,
			getCustomerFromDnMobileAMDOCSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;

	}

	/**
	 * Every field except dn is fixed: customer ID "0", es_MX for both locales and sales channel
	 * "SS". The answer does not come back as a return value but through webServiceResponse or
	 * ocurrioExcepcionLog.
	 */
	public void requestGetCustomerFromDnMobileAMDOCS(String dn) {

		GetCustomerFromDnMobileAmdocsVO getCustomerFromDnMobileAmdocsVO = new GetCustomerFromDnMobileAmdocsVO();
		getCustomerFromDnMobileAmdocsVO.setDn(dn);
		getCustomerFromDnMobileAmdocsVO.setCustomerID("0");
		getCustomerFromDnMobileAmdocsVO.setLocaleFormat("es_MX");
		getCustomerFromDnMobileAmdocsVO.setLocaleResource("es_MX");
		getCustomerFromDnMobileAmdocsVO.setSalesChannel("SS");

		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">"
				+ IusacellConstantes.ServiceHeaderTest
				+ "\n   <soapenv:Body>\n      <amd:getCustomerFromDnMobileAMDOCS>\n         <requestJson>"
				+ new Gson().toJson(getCustomerFromDnMobileAmdocsVO)
				+ "\n         </requestJson>\n      </amd:getCustomerFromDnMobileAMDOCS>\n   </soapenv:Body></soapenv:Envelope>";

		sendRequest(IusacellConstantes.URLAMDOCS, envelope);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		// Reads the text of the first return element. If there is no such element, item(0) gives
		// null and the exception lands in the catch below, as malformed JSON does too.
		try {
			String text = doc.getElementsByTagName("return").item(0)
					.getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0).getTextContent());

			CustomerFromDnMobileAMDOCSVO response = new Gson().fromJson(text,
					CustomerFromDnMobileAMDOCSVO.class);

			// The reply's own code is not checked, so true only means that the return text parsed.
			sender.getCustomerAMDOCSResponse(true, response.getObjectResponse(), "");
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getCustomerAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
		}

	}

	/**
	 * Picks the message from the inherited error field: a connect timeout gives ERROR_CONEXION, a
	 * host connect failure gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
	 */
	@Override
	protected void ocurrioExcepcionLog() {
		
		// Si no hay red avisar proque no hay Conexión :(
		if (error == errorConnectTimeoutException)
			sender.getCustomerAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.getCustomerAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_SIN_RED);
		else
			sender.getCustomerAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
	}

}
