package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.google.gson.Gson;

/**
 * Synchronous deactivateTDCMovil request: the TarjetaTDCVO (encrypted card id and credential,
 * cause) is sent as the tarjetaTDCJson text. The request method returns the reply's JSON text
 * (what sendRequest returns), which the caller parses.
 */
public class WSdeactivateTDCMovilSync extends WebServiceClientSync {

	String xmlRequest;

	public WSdeactivateTDCMovilSync(Context c, TarjetaTDCVO tarjeta) {
		super(c);
		xmlRequest = envelope("deactivateTDCMovil", "http://www.nextel.com.mx/gpay/ws/tarjetaTDC", "tarjetaTDCJson", new Gson().toJson(tarjeta));
	}

	/**
	 * Posts to the Tarjeta service endpoint and returns what sendRequest returns.
	 */
	public String requestDeactivateTDCMovil() {
		return sendRequest(
				IusacellConstantes.IP + "/OSBP_GPayServices/AP_TarjetaService/MD_TarjetaService/proxy/PX_TarjetaService",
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
