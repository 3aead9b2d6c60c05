/*
 * Sends a customer object to the card service as JSON inside a SOAP envelope, and clears cached
 * card data when the reply reports a 204 message. The constructor builds the envelope once.
 * RequestGetCustomerTDCMovil passes it to the inherited sendRequest and returns that call's
 * string. The overridden webServiceResponse reads the first return element, checks the reply code
 * and updates the shared EcommerceCache singleton. Failures are only logged, and no callback is
 * invoked anywhere in this class.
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

public class WSgetCustomerTDCMovil extends WebServiceClientSync {

	public interface WSgetCustomerTDCMovilInterface {
		public void getCustomerTDCMovil(String response, boolean error, boolean status);
	}

	String xmlRequest;
	WSgetCustomerTDCMovilInterface sender;
	Context context;
	SimpleDialog dlg;
	

	

	public WSgetCustomerTDCMovil(Context c,ClienteTDCVO cliente) {
		super(c);
		this.sender = sender;
		
		Gson gson = new Gson();
		// A default Gson instance HTML-escapes <, > and &, so the serialized ClienteTDCVO carries
		// no raw XML markup characters into tarjetaTDCJson.
		String cadena = gson.toJson(cliente);
		
		xmlRequest= 
			"<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
			"<v:Header><WSSE:Security mustUnderstand=\"1\" xmlns:WSSE=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">" +
			"<WSSE:UsernameToken WSU:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" xmlns:WSU=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">" +
			"<WSSE:Username>USERNAME_PLACEHOLDER</WSSE:Username><WSSE:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">PASSWORD_PLACEHOLDER</WSSE:Password>" +
			"</WSSE:UsernameToken></WSSE:Security></v:Header><v:Body><n0:getCustomerTDCMovil id=\"o0\" c:root=\"1\" xmlns:n0=\"http://www.nextel.com.mx/gpay/ws/tarjetaTDC\">" +
			"<tarjetaTDCJson i:type=\"d:string\">"+cadena+"</tarjetaTDCJson></n0:getCustomerTDCMovil></v:Body></v:Envelope>";
		
		
		
	}

	public String RequestGetCustomerTDCMovil() {
		return sendRequest(
				IusacellConstantes.IP + "/OSBP_GPayServices/AP_TarjetaService/MD_TarjetaService/proxy/PX_TarjetaService?wsdl",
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
				
				// A code other than the success constant throws, but this method's own catch takes
				// the exception. So it is only logged, and the cache is left as it was.
				if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
					throw new EcommerceException(respuesta.getMessageCode());
				}
				
				// Runs only after the code check passes. A messageCode containing the text 204
				// anywhere in it clears both the default card and the card list in the cache.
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
		// Every branch is empty, so a timeout, a host-connect failure and any other error cause no
		// action in this class.
		if (error == errorConnectTimeoutException) {
			
		} else if (error == errorHttpHostConnectException) {
			
		} else {
			
		}
	}
	
	public class GetCustomerTDCMovilResponseVO{
		String code;
		String messageCode;
		/**
		 * Present for Gson mapping, but only code and messageCode are read in this class.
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
