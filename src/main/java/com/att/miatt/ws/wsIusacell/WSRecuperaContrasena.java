/*
 * Sends an encrypted idPIN for a user through the actualizaContraseniaMobile SOAP operation and
 * reports the parsed reply. Each call to requestActualizarPerfil builds its own envelope, so one
 * instance can send several requests. The reply goes through the base handler first, then is
 * parsed into a SimpleJsonResponseVO for the sender. ocurrioExcepcionLog is not overridden, so
 * transport failures are left to the base client.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;
import android.text.TextUtils;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.RecuperaClaveVO;
import com.att.miatt.VO.IusacellVO.SimpleJsonResponseVO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.w3c.dom.Document;

public class WSRecuperaContrasena extends WebServiceClient{

	
	Context context;
	WSRecuperaContrasenaInterface sender;
	
	
	public WSRecuperaContrasena(Context context,
			WSRecuperaContrasenaInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}
	
	public void requestActualizarPerfil(String user, String idPIN, String extra){
		// HTML escaping is turned off so that TextUtils.htmlEncode below escapes each character
		// only once, as an XML entity. For example, a quote in the JSON becomes &quot; in the
		// envelope, and the XML parser on the other side turns it back into a quote.
		Gson gson= new GsonBuilder().disableHtmlEscaping().create();
		RecuperaClaveVO vo = new RecuperaClaveVO();
		vo.setUser(user);
		// The idPIN is passed through Utils.encrypt before it goes into the JSON. The token is
		// built from the user.
		vo.setIdPin(Utils.encrypt(idPIN));
		vo.setToken(Utils.generaToken(user));
		String jsonLogRequest = gson.toJson(vo);
		
		String xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n   \n"+
				IusacellConstantes.ServiceHeader+
				"   <soapenv:Body>\n" +
				"      <ius:actualizaContraseniaMobile>\n" +
				"         <!--Optional:-->\n" +
				"         <customerJson>"+TextUtils.htmlEncode(jsonLogRequest)+"</customerJson>\n" +
				"      </ius:actualizaContraseniaMobile>\n" +
				"   </soapenv:Body>\n" +
				"</soapenv:Envelope>";
		
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}
	
	@Override
	protected void webServiceResponse(Document doc) {
		// The base handler runs first, before this class reads the document.
		super.webServiceResponse(doc);
		String returnValue;
		// A null document skips parsing and reports ERROR_GENERICO.
		if (doc != null) {
			try {
				returnValue = doc.getElementsByTagName("return").item(0).getTextContent();
				Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
						+ doc.getElementsByTagName("return").item(0).getTextContent());
				Gson gson = new Gson();
				SimpleJsonResponseVO jsonObjOR = gson.fromJson(returnValue,
						SimpleJsonResponseVO.class);
				
				// correcto is true for any reply that parses; checking the response code is left
				// to the caller.
				sender.recuperarContrasenaOpeResult(jsonObjOR, true, "");
				
			} catch (Exception e) {
				Utils.AttLOG(e);
				sender.recuperarContrasenaOpeResult(null, false, IusacellConstantes.ERROR_GENERICO);
			}
		}
		else
			sender.recuperarContrasenaOpeResult(null, false, IusacellConstantes.ERROR_GENERICO);
	}
	
	/**
	 * When correcto is false, soapResponseVO is null and errorMensaje holds the generic message.
	 */
	public interface WSRecuperaContrasenaInterface{
		public void recuperarContrasenaOpeResult(SimpleJsonResponseVO soapResponseVO,boolean correcto, String errorMensaje);
	}
}
