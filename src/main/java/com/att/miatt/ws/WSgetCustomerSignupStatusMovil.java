/*
 * Asks a remote SOAP service for a customer's signup status and reports it through a callback. The
 * constructor turns the customer value into a small JSON request and wraps it in a fixed envelope.
 * RequestGetCustomerSignupStatusMovil posts that envelope. The overridden webServiceResponse and
 * ocurrioExcepcion hooks turn a parsed reply or a transport error into a call on the sender
 * interface. The envelope is built once, so an instance always sends the same request.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetCustomerSignupStatusMovil extends WebServiceClient {

	/**
	 * Receives a message, a flag and the signup status. The flag is true on the parsed-reply path
	 * and false on every failure path, and status is always false when the flag is false.
	 */
	public interface WSgetCustomerSignupStatusMovilInterface {
		public void getCustomerSingupStatus(String response, boolean error, boolean status);
	}

	String xmlRequest;
	WSgetCustomerSignupStatusMovilInterface sender;
	Context context;
	SimpleDialog dlg;

	public WSgetCustomerSignupStatusMovil(Context c, String dnCustomer, WSgetCustomerSignupStatusMovilInterface sender) {
		super(c);
		this.sender = sender;
		// The request carries the customer value as principal and the constant "MVL" as
		// principalApp. With dnCustomer "123", Gson yields an object such as
		// {"principal":"123","principalApp":"MVL"}, which becomes the text of clienteTDCJson.
		GetCustomerSingupStatusRequestVO request = new GetCustomerSingupStatusRequestVO();
		request.setPrincipal(dnCustomer);
		request.setPrincipalApp("MVL");
		Gson gson = new Gson();
		String cadena = gson.toJson(request);
		
		xmlRequest= 
			"<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
			"<v:Header><WSSE:Security mustUnderstand=\"1\" xmlns:WSSE=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
			"<WSSE:UsernameToken WSU:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" xmlns:WSU=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
			"<WSSE:Username>USERNAME_PLACEHOLDER</WSSE:Username><WSSE:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">PASSWORD_PLACEHOLDER</WSSE:Password>\n" +
			"</WSSE:UsernameToken></WSSE:Security></v:Header><v:Body><n0:getCustomerSignupStatusMovil id=\"o0\" c:root=\"1\" xmlns:n0=\"http://www.nextel.com.mx/gpay/ws/clienteTDC\">\n" +
			"<clienteTDCJson i:type=\"d:string\">"+cadena+"</clienteTDCJson></n0:getCustomerSignupStatusMovil></v:Body></v:Envelope>";

	}

	/**
	 * Returns nothing, so callers learn the outcome only from the sender callback invoked by the
	 * hooks below.
	 */
	public void RequestGetCustomerSignupStatusMovil() {
		sendRequest(							
				"https://services.example/OSBP_GPayServices/AP_ClienteService/MD_ClienteService/proxy/PX_ClienteService",
				xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document response) {
		try {
			Utils.AttLOG("TAG", "Entra WebSErviceResponse");
			// Only the first element named return is read. If the reply has none, no callback
			// fires and only context is cleared.
			if (response.getElementsByTagName("return").getLength() > 0) {
				String respuestaJson = response.getElementsByTagName("return")
						.item(0).getTextContent();
				Utils.AttLOG("RESPONSE TAG ",
						"\nRESPONSE TAG \n"
								+ response.getElementsByTagName("return")
										.item(0).getTextContent());

				Gson gson = new Gson();

				// Reply text such as {"objectResponse":{"status":true}} produces the callback
				// ("status :true", true, true). If objectResponse is absent, getObjectResponse()
				// returns null, and the resulting exception lands in the catch below.
				GetCustomerSingupStatusResponseVO res = gson.fromJson(
						respuestaJson, GetCustomerSingupStatusResponseVO.class);

				sender.getCustomerSingupStatus(
						"status :"
								+ res.getObjectResponse().isStatus(), true, res.getObjectResponse().isStatus());

			}

		} catch (Exception e) {
			Utils.AttLOG(getClass().getSimpleName(), e.getMessage());
			// Any parse or null failure above reaches the sender as the generic error message with
			// both flags false.
			sender.getCustomerSingupStatus( IusacellConstantes.ERROR_GENERICO, false, false);
		}
		context = null;
	}

	@Override
	protected void ocurrioExcepcion() {
		// The inherited error field is matched against its constants. A connect timeout and a
		// host-connect failure each get their own message, and anything else gets the generic one.
		if (error == errorConnectTimeoutException) {
			sender.getCustomerSingupStatus(
					IusacellConstantes.ERROR_CONEXION, false, false);
		} else if (error == errorHttpHostConnectException) {
			sender.getCustomerSingupStatus(
					IusacellConstantes.ERROR_SIN_RED, false, false);
		} else {
			sender.getCustomerSingupStatus(
					IusacellConstantes.ERROR_GENERICO, false, false);
		}
	}
	
	/* Objeto de salida para el WS*/
	public class GetCustomerSingupStatusRequestVO{
		String principal;
		String principalApp;
		
		public String getPrincipal() {
			return principal;
		}
		public void setPrincipal(String principal) {
			this.principal = principal;
		}
		public String getPrincipalApp() {
			return principalApp;
		}
		public void setPrincipalApp(String principalApp) {
			this.principalApp = principalApp;
		}
		
	}
	
	/* Objetos de Respuesta del WS*/
	public class GetCustomerSingupStatusResponseVO{
		String code;
		String messageCode;
		CustomerSingupStatusResponseOR objectResponse;
				
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getMessageCode() {
			return messageCode;
		}
		public void setMessageCode(String messageCode) {
			this.messageCode = messageCode;
		}
		public CustomerSingupStatusResponseOR getObjectResponse() {
			return objectResponse;
		}
		public void setObjectResponse(
				CustomerSingupStatusResponseOR objectResponse) {
			this.objectResponse = objectResponse;
		}	
		
		
	}
	
	public class CustomerSingupStatusResponseOR{
		/**
		 * Stays false when the reply JSON has no status key, because Gson leaves an unset boolean
		 * at its default.
		 */
		boolean status;

		public boolean isStatus() {
			return status;
		}

		public void setStatus(boolean status) {
			this.status = status;
		}

	}

}
