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
		Gson gson = new Gson();
		String cadena = gson.toJson(cliente);

		xmlRequest= "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<v:Header><WSSE:Security mustUnderstand=\"1\" xmlns:WSSE=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
				+ "<WSSE:UsernameToken WSU:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" xmlns:WSU=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">"
				+ "<WSSE:Username>USERNAME_PLACEHOLDER</WSSE:Username><WSSE:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">PASSWORD_PLACEHOLDER</WSSE:Password>"
				+ "</WSSE:UsernameToken></WSSE:Security></v:Header><v:Body><n0:getCustomerSignupStatusMovil id=\"o0\" c:root=\"1\" xmlns:n0=\"http://www.nextel.com.mx/gpay/ws/clienteTDC\">"
				+ "<clienteTDCJson i:type=\"d:string\">"+cadena+"</clienteTDCJson></n0:getCustomerSignupStatusMovil></v:Body></v:Envelope>";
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
