/*
 * A variant of the master-PIN questions lookup built on WebServiceClientSync.
 * requestGetMasterPinQuestionsAMDOCS takes the dn and customer ID of the customer held in
 * EcommerceCache, serializes them with the locale constants into a SOAP envelope, and returns
 * whatever the synchronous sendRequest returns. webServiceResponse and ocurrioExcepcion also
 * report through the sender callback, and, unlike the asynchronous variant, the reply's code
 * decides whether that report is a success.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.MasterPinQuestionsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.MasterPinQuestionsAmdocsOR;
import com.att.miatt.VO.AMDOCS.RequestgetMasterPinQuestionsVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.WebServiceClientSync;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetMasterPinQuestionsAMDOCSsync extends WebServiceClientSync {

	Context context;
	GetMasterPinQuestionsAMDOCSInterface sender;

	/**
	 * Callback: true with the questions on a success code, or false with null and either the
	 * reply's message code or an IusacellConstantes error.
	 */
	public interface GetMasterPinQuestionsAMDOCSInterface {
		void getMasterPinQuestionsAMDOCSResponse(boolean b,
				MasterPinQuestionsAmdocsOR or, String object);
	}

	/**
	 * Only the context is stored; this constructor takes no callback.
	 */
	public WSgetMasterPinQuestionsAMDOCSsync(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * The cached customer must exist and carry a payment response with a customer ID. toString()
	 * is applied to that ID, so a null ID throws here.
	 */
	public String requestGetMasterPinQuestionsAMDOCS() {

		RequestgetMasterPinQuestionsVO requestgetMasterPinQuestionsVO = new RequestgetMasterPinQuestionsVO();
		requestgetMasterPinQuestionsVO.setDn(EcommerceCache.getInstance()
				.getCustomer().getUser());
		requestgetMasterPinQuestionsVO.setCustomerID(EcommerceCache
				.getInstance().getCustomer().getPaymentRespVO().getCustomerId()
				.toString());
		requestgetMasterPinQuestionsVO
				.setLocaleResource(IusacellConstantes.LocaleResource);
		requestgetMasterPinQuestionsVO
				.setLocaleFormat(IusacellConstantes.LocaleFormat);

		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n"
				+ IusacellConstantes.ServiceHeaderTest
				+ "\n   <soapenv:Body>       <amd:getMasterPinQuestionsAMDOCS>\n         <requestJson>   "
				+ new Gson().toJson(requestgetMasterPinQuestionsVO)
				+ " </requestJson>\n      </amd:getMasterPinQuestionsAMDOCS>\n   </soapenv:Body>\n</soapenv:Envelope>\n";

		// Unlike the asynchronous client, the caller receives sendRequest's String result
		// directly.
		return sendRequest(IusacellConstantes.URLAMDOCS, envelope);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		try {
			// If there is no return element, item(0) is null and the exception reaches the catch
			// below.
			String text = doc.getElementsByTagName("return").item(0)
					.getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0)
							.getTextContent());

			MasterPinQuestionsAMDOCSVO response = new Gson().fromJson(text,
					MasterPinQuestionsAMDOCSVO.class);

			// Only code "00" is reported as success; any other code goes with the reply's message.
			if (response.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.getMasterPinQuestionsAMDOCSResponse(true,
						response.getObjectResponse(), "");
			else
				sender.getMasterPinQuestionsAMDOCSResponse(false, null,
						response.getMessageCode());
		} catch (Exception e) {
			// Catches a missing return element, unparsable JSON and a null code alike, all
			// reported as ERROR_GENERICO.
			Utils.AttLOG(e);
			sender.getMasterPinQuestionsAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
		}

	}

	/**
	 * This overrides ocurrioExcepcion, the hook of the synchronous base, and selects the message
	 * from the inherited error field: ERROR_CONEXION for a timeout, ERROR_SIN_RED for a host
	 * connection failure, and ERROR_GENERICO otherwise.
	 */
	@Override
	protected void ocurrioExcepcion() {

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
