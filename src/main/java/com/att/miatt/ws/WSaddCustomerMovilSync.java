package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.google.gson.Gson;

/**
 * Synchronous addCustomerMovil request: the whole ClienteTDCVO (names, e-mail, phone, account) is
 * sent as the clienteTDCJson text. The request method returns the reply's JSON text (what
 * sendRequest returns), which the caller parses.
 */
public class WSaddCustomerMovilSync extends WebServiceClientSync {

	String xmlRequest;

	public WSaddCustomerMovilSync(Context c, ClienteTDCVO cliente) {
		super(c);
		xmlRequest = envelope("addCustomerMovil", "http://www.nextel.com.mx/gpay/ws/clienteTDC", "clienteTDCJson", new Gson().toJson(cliente));
	}

	/**
	 * Posts to the Cliente service endpoint and returns what sendRequest returns.
	 */
	public String requestAddCustomerMovilSync() {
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
