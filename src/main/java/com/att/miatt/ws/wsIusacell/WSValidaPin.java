/*
 * Checks a PIN for a line through the validaPINMobile SOAP operation and reduces the answer to a
 * single boolean for the sender. requestValidaPIN builds the JSON with user, idPin and a token
 * from Utils.generaToken, then stores dnERR before sending. webServiceResponse reports true only
 * when the code is CODIGO_EXITO and objectResponse reads as the text "true". Every other outcome,
 * including a transport failure reaching ocurrioExcepcionLog, reports false.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSValidaPin extends WebServiceClient {
	Context context;
	WSValidaPinInterface sender;
	
	public WSValidaPin(Context context,WSValidaPinInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}

	public void requestValidaPIN(String dnERR, String idPIN){
		
		String token = Utils.generaToken(dnERR);
		JsonObject customerJson = new JsonObject();
		customerJson.addProperty("user", dnERR);
		customerJson.addProperty("idPin", idPIN);
		customerJson.addProperty("token", token);
		String xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n\n" +
				IusacellConstantes.ServiceHeader + "\n"+
				"   <soapenv:Body>\n" +
				"      <ius:validaPINMobile>\n" +
				"         <customerJson>" + new Gson().toJson(customerJson) + "\n" +
				"         </customerJson>\n" +
				"      </ius:validaPINMobile>\n" +
				"   </soapenv:Body>"
				+ "</soapenv:Envelope>";
		// dnERR is set before sending, so enviarError in the reply handler sees this line.
		this.dnERR=dnERR;
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}
	
	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);
		
		try {
			String returnValue = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0).getTextContent());
			
			Gson mGson = new Gson();
			// The TypeToken keeps the Boolean type argument at run time; without it, Gson would
			// see only the raw GenericObjectResponseVO.
			Type genericObject = new TypeToken<GenericObjectResponseVO<Boolean>>() {
			}.getType();

			GenericObjectResponseVO<Boolean> jsonObjOR = mGson.fromJson(
					returnValue, genericObject);
			if (jsonObjOR.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
				// objectResponse is read again as a raw element. getAsString turns both JSON true
				// and the string "true" into "true", so either form counts as valid. Values such
				// as false or "TRUE" give false, because equals is case-sensitive. If
				// objectResponse is missing, objetoje is null and the catch reports false.
				JsonElement je = new JsonParser().parse(returnValue);
				JsonObject jo = je.getAsJsonObject();

				JsonElement objetoje = jo.get("objectResponse");
				String objeto = objetoje.getAsString();
				
				sender.isPinValid( objeto.equals("true")? true: false);
			}
			else{
				sender.isPinValid(false);
				// A non-success code is reported through enviarError under "Registro".
				enviarError(returnValue, dnERR, "Registro", ErrorVO.ERROR_OTRO);
			}
		} catch (Exception e) {
			// Any exception, including a missing return element or a null document, ends in false
			// without being logged.
			sender.isPinValid(false);
		}
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		// Logged under "Login". Whatever the error type, the sender always receives false.
		ocurrioExcepcionLog("Login");
		if (error == errorConnectTimeoutException) {
		} else if (error == errorHttpHostConnectException) {
		}
		sender.isPinValid(false);
	}
	
	/**
	 * Only a boolean reaches the caller, so an invalid PIN and a failed call look the same.
	 */
	public interface WSValidaPinInterface{
		public void isPinValid(boolean isValid);
	}
}
