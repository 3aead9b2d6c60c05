/*
 * Asks the server to reserve a PIN for a line through the reservaPINMobile SOAP operation.
 * requestReservaPIN builds the JSON with the caller's token, posts it, and keeps dnERR for error
 * reports. webServiceResponse uses the response code and the message text to decide between
 * success, "number not registered" and a generic failure. Some of these outcomes are also logged
 * through enviarError under "Recuperar Contraseña". ocurrioExcepcionLog logs the failure and maps
 * the transport error type to a message for the sender.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.SimpleJsonResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;

public class WSReservaPin extends WebServiceClient {

	Context context;
	WSReservaPinInterface sender;
	/**
	 * A single Gson instance serialises requests; replies are parsed with a new one.
	 */
	Gson gson;
	
	public WSReservaPin(Context context,
			WSReservaPinInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
		gson= new Gson();
	}
	
	public void requestReservaPIN(String dnERR, String token){
		JsonObject customerJson = new JsonObject();
		// The user key is dnERR with "4" appended.
		customerJson.addProperty("user", dnERR + "4");
		customerJson.addProperty("token", token);
		
		String xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n   \n"+
				IusacellConstantes.ServiceHeader+
				"   <soapenv:Body>\n" +
				"      <ius:reservaPINMobile>\n" +
				"         <!--Optional:-->\n" +
				"         <customerJson>" + gson.toJson(customerJson) + "</customerJson>"+
				"      </ius:reservaPINMobile>\n" +
				"   </soapenv:Body>\n" +
				"</soapenv:Envelope>";
		
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
		// Kept so that enviarError can tag a failed reply with the line that was requested.
		this.dnERR = dnERR;
	}
	
	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);
		String returnValue;
		// A null document skips parsing and reports ERROR_GENERICO with no result.
		if (doc != null) {
			try {
				returnValue = doc.getElementsByTagName("return").item(0).getTextContent();
				
				Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
						+ doc.getElementsByTagName("return").item(0).getTextContent());
				
				SimpleJsonResponseVO jsonObjOR = new Gson().fromJson(returnValue,SimpleJsonResponseVO.class);
				// A success code is not enough. If the lowercased messageCode contains "no está
				// dado de alta", with or without the accent, the sender gets false with a "number
				// not registered" message. For example, "Oops! El usuario NO esta dado de alta"
				// lowercases to a match, so the result is false. Only a success code without that
				// text gives true.
				if(jsonObjOR.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
					if(jsonObjOR.getMessageCode().toLowerCase().contains("no está dado de alta")||jsonObjOR.getMessageCode().toLowerCase().contains("no esta dado de alta")){
						sender.getPinResult(jsonObjOR, false, "El número telefónico ingresado no está registrado");
						// This check is exact and case-sensitive. Only that exact text skips
						// enviarError; any other wording of the not-registered message is still
						// reported.
						if(!jsonObjOR.getMessageCode().contains("Oops! El usuario NO esta dado de alta"))
							enviarError(returnValue, dnERR, "Recuperar Contraseña", ErrorVO.ERROR_OTRO);
					}else
						sender.getPinResult(jsonObjOR, true, "");
				}
				else{
					// A non-success code still passes the parsed object to the sender, together
					// with ERROR_GENERICO.
					sender.getPinResult(jsonObjOR, false, IusacellConstantes.ERROR_GENERICO);
					if(!jsonObjOR.getMessageCode().contains("Oops! El usuario NO esta dado de alta"))
						enviarError(returnValue, dnERR, "Recuperar Contraseña", ErrorVO.ERROR_OTRO);
				}
			} catch (Exception e) {
				Utils.AttLOG(e);
				sender.getPinResult(null, false, IusacellConstantes.ERROR_GENERICO);
			}
		}
		else
			sender.getPinResult(null, false, IusacellConstantes.ERROR_GENERICO);
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		// The failure is logged under "Recuperar Contraseña" before the sender is notified.
		ocurrioExcepcionLog("Recuperar Contraseña");
		if (error == errorConnectTimeoutException) 
			sender.getPinResult(null, false, IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException) {
			sender.getPinResult(null, false, IusacellConstantes.ERROR_SIN_RED);
		}
		else{
			sender.getPinResult(null, false, IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	/**
	 * reservaPinJsonVO can be non-null even when correcto is false, because the parsed reply is
	 * passed on in those cases.
	 */
	public interface WSReservaPinInterface{
		public void getPinResult(SimpleJsonResponseVO reservaPinJsonVO,boolean correcto, String errorMensaje);
	}
	
	class ReservaPinJsonVO{
		private String user;
		private String token;
		
		public String getUser() {
			return user;
		}
		public void setUser(String user) {
			this.user = user;
		}
		public String getToken() {
			return token;
		}
		public void setToken(String token) {
			this.token = token;
		}
	}
}
