/*
 * Posts a customer object to the client service's getCustomerTokenMovil operation, and clears
 * cached card data when a successful reply carries a 204 message. The constructor serializes the
 * object and builds the envelope once. requestGetCustomerTokenMovill hands it to the inherited
 * sendRequest and returns that string. The overridden webServiceResponse parses the first return
 * element and writes to the shared EcommerceCache singleton. Errors are logged but not reported to
 * anyone.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetCustomerTokenMovilSync extends WebServiceClientSync {

	public interface WSgetCustomerTDCMovilInterface {
		public void getCustomerTDCMovil(String response, boolean error, boolean status);
	}

	String xmlRequest;
	WSgetCustomerTDCMovilInterface sender;
	Context context;
	SimpleDialog dlg;
	

	

	public WSgetCustomerTokenMovilSync(Context c,ClienteTDCVO cliente) {
		super(c);
		Gson gson = new Gson();
		String cadena = gson.toJson(cliente);
		
		xmlRequest= "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<v:Header><WSSE:Security mustUnderstand=\"1\" xmlns:WSSE=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
				+ "<WSSE:UsernameToken WSU:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" xmlns:WSU=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">"
				+ "<WSSE:Username>USERNAME_PLACEHOLDER</WSSE:Username><WSSE:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">PASSWORD_PLACEHOLDER</WSSE:Password>"
				+ "</WSSE:UsernameToken></WSSE:Security></v:Header><v:Body><n0:getCustomerTokenMovil id=\"o0\" c:root=\"1\" xmlns:n0=\"http://www.nextel.com.mx/gpay/ws/clienteTDC\">"
				+ "<clienteTDCJson i:type=\"d:string\">"+cadena+"</clienteTDCJson></n0:getCustomerTokenMovil></v:Body></v:Envelope>";
		
		
		
	}

	public String requestGetCustomerTokenMovill() {
		return sendRequest(
				IusacellConstantes.IP + "/OSBP_GPayServices/AP_ClienteService/MD_ClienteService/proxy/PX_ClienteService?wsdl",
				xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document response) {
		try {
			Utils.AttLOG("TAG", "Entra WebSErviceResponse");
			if (response.getElementsByTagName("return").getLength() > 0) {
				String respuestaJson = response.getElementsByTagName("return").item(0).getTextContent();
				Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ response.getElementsByTagName("return").item(0).getTextContent());

				Gson gson = new Gson();
				
				GetCustomerTDCMovilResponseVO respuesta = gson.fromJson(respuestaJson, GetCustomerTDCMovilResponseVO.class);
				
				// The EcommerceException thrown here is caught a few lines below in the same
				// method. A failed code therefore ends in a log entry and skips the cache update.
				if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
					throw new EcommerceException(respuesta.getMessageCode());
				}
				
				// Matches any messageCode that contains 204 as a substring. When it matches, both
				// the default card and the card list in the cache become null.
				if(respuesta.getMessageCode().contains("204")){
					EcommerceCache.getInstance().setTarjetaDefault(null);
					EcommerceCache.getInstance().setTarjetasVO(null);
					
				}
					
			}

		} catch (Exception e) {
			Utils.AttLOG(getClass().getSimpleName(), e.getMessage());
		}
		
		context = null;

	}

	@Override
	protected void ocurrioExcepcion() {
		// No branch does anything, so each kind of transport error is ignored by this class.
		if (error == errorConnectTimeoutException) {
			
		} else if (error == errorHttpHostConnectException) {
			
		} else {
			
		}
	}
	
	public class GetCustomerTDCMovilResponseVO{
		String code;
		String messageCode;
		/**
		 * Mapped by Gson from the reply, but only code and messageCode are examined.
		 */
		TarjetaTDCVO objectResponse;
		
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
		public TarjetaTDCVO getObjectResponse() {
			return objectResponse;
		}
		public void setObjectResponse(TarjetaTDCVO objectResponse) {
			this.objectResponse = objectResponse;
		}
		
		
		
	}
	
	
}
