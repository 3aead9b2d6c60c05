/*
 * Builds a SOAP request for the customers service's getCommittedTerm operation, posts it through
 * the inherited sendRequest, and reports the outcome to one getCommittedTermInterface listener.
 * The constructor fixes the whole envelope up front, so requestWSgetCommittedTerm only adds the
 * customer-service address. webServiceResponse reads the JSON in the first "return" element into a
 * GenericObjectResponseVO of CommittedTermVO. ocurrioExcepcionLog maps the inherited error value
 * to a fixed message code.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.IusacellVO.CommittedTermVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetCommittedTerm extends WebServiceClient {

	/**
	 * Listener for the result; committedTermVO is null on every failure path, and msgCode is
	 * either the server's message code or one of the IusacellConstantes error codes.
	 */
	public interface getCommittedTermInterface {
		public void getCommittedTermResponse(boolean success, String msgCode, CommittedTermVO committedTermVO);
	}

	String xmlRequest;
	getCommittedTermInterface sender;

	/**
	 * user and token are trimmed, but the other values go in as given. contractId must be non-null
	 * because its length is read. It is written without quotes, so "123" becomes "contractId":123,
	 * a JSON number.
	 */
	public WSgetCommittedTerm(Context con, String user, String token, String carrierId, String contractId, String tmcode, String customerId, getCommittedTermInterface sender) {
		super(con);
		this.sender = sender;
		// Contract and payment data are only sent when a contract id is present
		if (contractId.length() > 0)
			xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">\n\n" + IusacellConstantes.ServiceHeader + "\n<soapenv:Body><cus:getCommittedTerm>\n\n" + "<customerJson>" + "{\"user\":\"" + user.trim() + "\",\"carrierId\":\"" + carrierId + "\",\"token\":\"" + token.trim() + "\",\"contractVO\":{\"contractId\":" + contractId + ",\"tmcode\":\"" + tmcode + "\"},\"paymentRespVO\":{\"customerId\":\"" + customerId + "\"}}" + "</customerJson>\n"
					+ "</cus:getCommittedTerm>\n\n\n</soapenv:Body>\n" + "</soapenv:Envelope>";
		else
			xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">\n\n" + IusacellConstantes.ServiceHeader + "\n<soapenv:Body><cus:getCommittedTerm>\n\n" + "<customerJson>" + "{\"user\":\"" + user.trim() + "\",\"carrierId\":\"" + carrierId + "\",\"token\":\"" + token.trim() + "\"}" + "</customerJson>\n" + "</cus:getCommittedTerm>\n\n\n</soapenv:Body>\n"
					+ "</soapenv:Envelope>";
	}

	public void requestWSgetCommittedTerm() {
		String wsURL = IusacellConstantes.IP + IusacellConstantes.ContextCustomerService;
		sendRequest(wsURL, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {

		try {
			// Only the first "return" element is read; if there is none, item(0) gives null and
			// the resulting exception reaches the catch, which reports ERROR_GENERICO.
			String JSON = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			Gson gson = new Gson();
			GenericObjectResponseVO<CommittedTermVO> obj = gson.fromJson(JSON, new TypeToken<GenericObjectResponseVO<CommittedTermVO>>() {
			}.getType());

			// Success means the code equals CODIGO_EXITO; otherwise the server's message code is
			// passed on with no object.
			if (obj.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.getCommittedTermResponse(true, obj.getMessageCode(), obj.getObjectResponse());
			else
				sender.getCommittedTermResponse(false, obj.getMessageCode(), null);
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getCommittedTermResponse(false, IusacellConstantes.ERROR_GENERICO, null);
		}
		// Clears the inherited context once the listener has been called, on both the success and
		// the exception path.
		context = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Compares the inherited error by identity: a connect timeout gives ERROR_CONEXION, a
		// host-connect failure gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
		if (error == errorConnectTimeoutException)
			sender.getCommittedTermResponse(false, IusacellConstantes.ERROR_CONEXION, null);
		else if (error == errorHttpHostConnectException)
			sender.getCommittedTermResponse(false, IusacellConstantes.ERROR_SIN_RED, null);
		else
			sender.getCommittedTermResponse(false, IusacellConstantes.ERROR_GENERICO, null);

	}

}
