/*
 * Requests the total of the customer's last bill from AMDOCS for a window of one month that ends
 * today. requestGetLastTotalBillAMDOCS reads the customer from EcommerceCache, writes the JSON by
 * hand into a SOAP envelope and sends it through the inherited sendRequest. The WebServiceClient
 * base then calls webServiceResponse or ocurrioExcepcionLog, and each one reports to the
 * GetLastTotalBillAMDOCSInterface callback.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.LastTotalBillAMDOCSVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.w3c.dom.Document;

/**
 * Consulta a AMDOCS 
 * para obtener 
 * el total de la última factura
 *
 */
public class WSgetLastTotalBillAMDOCS extends WebServiceClient {

	Context context;
	GetLastTotalBillAMDOCSInterface sender;

	/**
	 * Callback contract: true with the parsed total and an empty message, or false with null and
	 * an IusacellConstantes error text.
	 */
	public interface GetLastTotalBillAMDOCSInterface {
		void getLastTotalBillAMDOCSResponse(boolean b, LastTotalBillAMDOCSVO or, String object);
	}

	public WSgetLastTotalBillAMDOCS(Context context, GetLastTotalBillAMDOCSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;

	}

	/**
	 * Needs a cached customer with a payment response; a missing one throws to the caller before
	 * anything is sent.
	 */
	public void requestGetLastTotalBillAMDOCS() {

		CustomerVO customer = EcommerceCache.getInstance().getCustomer();

		Calendar calendar = Calendar.getInstance();
		Calendar calendarLess = Calendar.getInstance();
		// Going back one month and then forward one day makes the window start the day after the
		// same day last month. On the 15th it runs from the 16th of last month to today. On the
		// 31st after a 29-day month, the clamped 29th becomes the 1st of this month.
		calendarLess.add(Calendar.MONTH, -1);
		calendarLess.add(Calendar.DAY_OF_MONTH, 1);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String fromDate = sdf.format(calendarLess.getTime());
		String toDate = sdf.format(calendar.getTime());

		// Values are concatenated inside quotes without escaping; a null value appears as the text
		// null.
		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n"
				+ IusacellConstantes.ServiceHeaderTest
				+ "\n   <soapenv:Body>\n      <amd:getLastTotalBillAMDOCS>\n         <requestJson>"
				+ "{\"dn\":\""
				+ customer.getUser()
				+ "\",\"accountid\":\""
				+ customer.getPaymentRespVO().getCustomerCode()
				+ "\",\"customerID\":\""
				+ customer.getPaymentRespVO().getCustomerId()
				+ "\",\"billProfileId\":\""
				+ customer.getBillProfileId()
				+ "\",\"fromDate\":\""
				+ fromDate
				+ "\",\"toDate\":\""
				+ toDate
				+ "\"}"
				+ "\n         </requestJson>\n      </amd:getLastTotalBillAMDOCS>\n   </soapenv:Body>\n</soapenv:Envelope>";

		sendRequest(IusacellConstantes.URLAMDOCS, envelope);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		try {
			
			// With no return element, item(0) is null and the resulting exception goes to the
			// catch, which reports ERROR_GENERICO.
			String text = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0).getTextContent());

			// The anonymous TypeToken subclass carries the full generic type, so objectResponse is
			// built as LastTotalBillAMDOCSVO instead of a generic map.
			GenericObjectResponseVO<LastTotalBillAMDOCSVO> r = new Gson()
					.fromJson(	text, new TypeToken<GenericObjectResponseVO<LastTotalBillAMDOCSVO>>() {
								}.getType());

			// Success here means only that the reply parsed; the wrapper's code is not examined.
			sender.getLastTotalBillAMDOCSResponse(true, r.getObjectResponse(), "");
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getLastTotalBillAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
		}

	}

	/**
	 * Maps the inherited error value: a timeout gives ERROR_CONEXION, a host connection failure
	 * gives ERROR_SIN_RED, and any other error gives ERROR_GENERICO.
	 */
	@Override
	protected void ocurrioExcepcionLog() {
		// Si no hay red avisar proque no hay Conexión :(
		if (error == errorConnectTimeoutException)
			sender.getLastTotalBillAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.getLastTotalBillAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_SIN_RED);
		else
			sender.getLastTotalBillAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
	}

}
