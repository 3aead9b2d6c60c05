/*
 * Asks the master PIN service to recover a customer's master PIN and returns it through a
 * WSrecoverMasterPINMobileInterface callback. The constructor builds the whole SOAP envelope from
 * the user once, and requestrecoverMasterPINMobileInterface only sends it, so each call on the
 * same instance sends the same body. webServiceResponse reads the JSON in the return element as a
 * String response. ocurrioExcepcionLog reports connection failures to the same callback.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSrecoverMasterPINMobile extends WebServiceClient {
	WSrecoverMasterPINMobileInterface sender;
	Context context;	
	String xmlRequest;
	SimpleDialog dlg;
	public WSrecoverMasterPINMobile(Context context,String user, WSrecoverMasterPINMobileInterface sender ) {
		super(context);
		this.sender = sender;
		// The user is placed as customerId in the JSON text of masterPINVO, under the
		// IusacellConstantes.ServiceHeader header.
		xmlRequest = 
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
						"xmlns:mas=\"http://www.att.com.mx/att/services/ws/security/masterPINService\">"+IusacellConstantes.ServiceHeader+
						"<soapenv:Body>\n" +
						"      <mas:recoverMasterPINMobile>\n" +
						"         <masterPINVO>"+"{\"customerId\":\""+user+"\"}"+"</masterPINVO>\n" +
						"      </mas:recoverMasterPINMobile>\n" +
						"   </soapenv:Body>\n" +
						"</soapenv:Envelope>";
		
	}
	
	public void  requestrecoverMasterPINMobileInterface() {
		
		sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextMasterPINService, xmlRequest);
	}

		@Override
	protected void webServiceResponse(Document document) {
		try {
			
			// The response carries the master PIN, so its content is not logged
			String  strRta = document.getElementsByTagName("return").item(0).getTextContent();
			// objectResponse is read as a plain String, which is the PIN passed to the callback on
			// success.
			GenericObjectResponseVO<String> outJson = new Gson().fromJson(strRta, new TypeToken<GenericObjectResponseVO<String>>() {}.getType());
			if ( outJson.getCode().equals(EcommerceConstants.CODIGO_EXITO) ) {
				// The callback puts the message first, then status, then the PIN; success passes
				// an empty message.
				sender.recoverMasterPINMobileResponse("", true, outJson.getObjectResponse());
			}else {
				sender.recoverMasterPINMobileResponse( outJson.getMessageCode(), false ,null );
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.recoverMasterPINMobileResponse( IusacellConstantes.ERROR_GENERICO, false,null );
		}
		// The context field is cleared after either outcome, including after an exception.
		context = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Failed calls reach the callback with a null PIN and a message picked by identity against
		// the inherited error constants.
		if (error==errorConnectTimeoutException)
			sender.recoverMasterPINMobileResponse(IusacellConstantes.ERROR_CONEXION, false,null );
		else
			if (error==errorHttpHostConnectException)
				sender.recoverMasterPINMobileResponse( IusacellConstantes.ERROR_SIN_RED,false,null );
			else	
				sender.recoverMasterPINMobileResponse(IusacellConstantes.ERROR_GENERICO, false,null );			
	}
	
	public interface WSrecoverMasterPINMobileInterface {
		public void recoverMasterPINMobileResponse( String msn, boolean status, String masterPIN);
	}
}
