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
		Gson gson = new Gson();
		String cadena = gson.toJson(tarjeta);

		xmlRequest= "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<v:Header><WSSE:Security mustUnderstand=\"1\" xmlns:WSSE=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
				+ "<WSSE:UsernameToken WSU:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" xmlns:WSU=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">"
				+ "<WSSE:Username>USERNAME_PLACEHOLDER</WSSE:Username><WSSE:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">PASSWORD_PLACEHOLDER</WSSE:Password>"
				+ "</WSSE:UsernameToken></WSSE:Security></v:Header><v:Body><n0:deactivateTDCMovil id=\"o0\" c:root=\"1\" xmlns:n0=\"http://www.nextel.com.mx/gpay/ws/tarjetaTDC\">"
				+ "<tarjetaTDCJson i:type=\"d:string\">"+cadena+"</tarjetaTDCJson></n0:deactivateTDCMovil></v:Body></v:Envelope>";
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
