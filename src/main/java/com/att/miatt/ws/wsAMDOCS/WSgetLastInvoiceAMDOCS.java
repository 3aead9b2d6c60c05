/*
 * Asks the AMDOCS service for the customer's last invoice over a date window that ends today. The
 * request JSON is built by hand from the customer held in EcommerceCache and sent inside a SOAP
 * envelope through the inherited sendRequest. The WebServiceClient base later calls
 * webServiceResponse, which parses the return element into a generic response wrapper, or
 * ocurrioExcepcionLog, which maps transport errors to messages. Either way, the result reaches the
 * GetLastInvoiceAMDOCS callback.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.LastInvoiceAMDOCSVO;
import com.att.miatt.VO.AMDOCS.TestChangeMasterPinMobile;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.w3c.dom.Document;

public class WSgetLastInvoiceAMDOCS extends WebServiceClient {

	Context context;
	GetLastInvoiceAMDOCS sender;

	/**
	 * Result callback: true with the invoice and an empty message after a successful parse,
	 * otherwise false with null and an error message.
	 */
	public interface GetLastInvoiceAMDOCS {
		void getLastInvoiceAMDOCSResponse(boolean b, LastInvoiceAMDOCSVO or,
				String object);
	}

	public WSgetLastInvoiceAMDOCS(Context context, GetLastInvoiceAMDOCS sender) {
		super(context);
		this.context = context;
		this.sender = sender;

	}

	/**
	 * Requires EcommerceCache to hold a customer with a payment response. Otherwise the getters
	 * throw here, before any request is sent, and the exception goes to the caller rather than the
	 * callback.
	 */
	public void requestGetLastInvoiceAMDOCS() {

		TestChangeMasterPinMobile testChangeMasterPinMobileVO = new TestChangeMasterPinMobile();
		testChangeMasterPinMobileVO.setBaid("18752");
		testChangeMasterPinMobileVO.setFromDate("01282016");
		testChangeMasterPinMobileVO.setToDate("02282016");

		CustomerVO customer = EcommerceCache.getInstance().getCustomer();

		// The window starts one month before today. Calendar clamps the day, so on the 31st of a
		// month that follows a 30-day month, the start is the 30th.
		Calendar calendar = Calendar.getInstance();
		Calendar calendarLess = Calendar.getInstance();
		calendarLess.add(Calendar.MONTH, -1);

		// The same yyyy-MM-dd pattern formats both ends of the window.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String fromDate = sdf.format(calendarLess.getTime());
		String toDate = sdf.format(calendar.getTime());

		// The JSON is concatenated rather than serialized, so each value goes between quotes
		// exactly as its string form. A null value becomes the text null inside the quotes.
		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n"
				+ IusacellConstantes.ServiceHeaderTest
				+ "\n   <soapenv:Body>\n      <amd:getLastInvoiceAMDOCS>\n         <requestJson>"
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
				+ "\n         </requestJson>\n      </amd:getLastInvoiceAMDOCS>\n   </soapenv:Body>\n</soapenv:Envelope>";

		sendRequest(IusacellConstantes.URLAMDOCS, envelope);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		try {
			String text = doc.getElementsByTagName("return").item(0)
					.getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0).getTextContent());

			// The TypeToken keeps the generic argument, which a plain class literal would lose to
			// erasure, so objectResponse parses as LastInvoiceAMDOCSVO.
			GenericObjectResponseVO<LastInvoiceAMDOCSVO> r = new Gson()
					.fromJson(
							text,
							new TypeToken<GenericObjectResponseVO<LastInvoiceAMDOCSVO>>() {
							}.getType());

			// No response code is checked here: any reply that parses is reported as success.
			sender.getLastInvoiceAMDOCSResponse(true, r.getObjectResponse(), "");
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getLastInvoiceAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
		}

	}

	/**
	 * Called on transport failure. The inherited error field selects ERROR_CONEXION for a timeout,
	 * ERROR_SIN_RED for a refused host connection, and ERROR_GENERICO otherwise.
	 */
	@Override
	protected void ocurrioExcepcionLog() {
		// Si no hay red avisar proque no hay Conexión :(
		if (error == errorConnectTimeoutException)
			sender.getLastInvoiceAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.getLastInvoiceAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_SIN_RED);
		else
			sender.getLastInvoiceAMDOCSResponse(false, null,
					IusacellConstantes.ERROR_GENERICO);
	}

}
