package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.google.gson.Gson;

/**
 * Synchronous twin of WSgetCustomerSignupStatusMovil: the line (principal) and principalApp "MVL"
 * are sent as the clienteTDCJson text. The request method returns the reply's JSON text (what
 * sendRequest returns), which the caller parses; code "00" means the customer is registered.
 */
public class WSgetCustomerSignupStatusMovilSync extends WebServiceClientSync {

	String xmlRequest;

	public WSgetCustomerSignupStatusMovilSync(Context c, String dnCustomer) {
		super(c);
		ClienteTDCVO cliente = new ClienteTDCVO();
		cliente.setPrincipal(dnCustomer);
		// Every request from this class carries principalApp "MVL", as in WSgetCustomerSignupStatusMovil.
		cliente.setPrincipalApp("MVL");
		xmlRequest = envelope("getCustomerSignupStatusMovil", "http://www.nextel.com.mx/gpay/ws/clienteTDC", "clienteTDCJson", new Gson().toJson(cliente));
	}

	/**
	 * Posts to the Cliente service endpoint and returns what sendRequest returns.
	 */
	public String RequestGetCustomerSignupStatusMovil() {
		return sendRequest(
				IusacellConstantes.IP + "/OSBP_GPayServices/AP_ClienteService/MD_ClienteService/proxy/PX_ClienteService",
				xmlRequest);
	}

	@Override
	protected void ocurrioExcepcion() {
		if (error == errorConnectTimeoutException) {

		} else if (error == errorHttpHostConnectException) {

		} else {

		}
	}
}
