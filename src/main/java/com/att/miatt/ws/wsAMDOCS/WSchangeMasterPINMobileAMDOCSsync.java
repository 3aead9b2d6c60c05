/*
 * Synchronous form of the PIN change. The caller builds a RequestChangeMasterPINVO, and
 * requestChangeMasterPINMobileAMDOCS returns whatever the inherited sendRequest of
 * WebServiceClientSync returns. The request object is serialised with Gson into the envelope, so
 * its field names define the JSON. The reply hook parses the first return element and checks the
 * reply code against EcommerceConstants.CODIGO_EXITO before reporting success. Transport errors go
 * through ocurrioExcepcion rather than ocurrioExcepcionLog.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ChangeMasterPINMobileAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ChangeMasterPINMobileAMDOCSVO;
import com.att.miatt.VO.AMDOCS.RequestChangeMasterPINVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.WebServiceClientSync;
import com.renriza.annotations.FortifyPrivateSource;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Esta clase será la encargada de actualizar el nip de un customer-mobile
 *
 */
public class WSchangeMasterPINMobileAMDOCSsync extends WebServiceClientSync {

	Context context;
	ChangeMasterPINMobileAMDOCSInterface sender;

	public WSchangeMasterPINMobileAMDOCSsync(Context context){
		super(context);
		this.context = context;
		this.sender = sender;

	}

	@FortifyPrivateSource
	public String requestChangeMasterPINMobileAMDOCS(RequestChangeMasterPINVO pin){

		// The caller's object is sent exactly as Gson serialises it; nothing here adds, fills or
		// checks its fields.
		String soapEnvelope =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
						"xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
						IusacellConstantes.ServiceHeaderTest +"\n" +
						"   <soapenv:Body>" +
						"       <amd:changeMasterPINMobileAMDOCS>\n" +
						"         <requestJson>"+new Gson().toJson(pin)+"</requestJson>\n"+
						"      </amd:changeMasterPINMobileAMDOCS>\n"+
						"   </soapenv:Body>\n"+
						"</soapenv:Envelope>\n";

		// The value from the synchronous base sendRequest is returned straight to the caller
		// instead of arriving only through a callback.
		return sendRequest(IusacellConstantes.URLAMDOCS, soapEnvelope);

	}


	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);
		try{
			// With no return element, item(0) is null and the catch reports the generic error.
			String json=doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());
			Gson g = new Gson();
			ChangeMasterPINMobileAMDOCSVO change = g.fromJson(json,ChangeMasterPINMobileAMDOCSVO.class);

			// Only code "00" is reported as success; any other code goes with the reply's message.
			if (change.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.changeMasterPINMobileAMDOCSResponse(true, change.getObjectResponse(),"");
			else
				sender.changeMasterPINMobileAMDOCSResponse(false, null, change.getMessageCode());


		}catch(Exception e){
			Utils.AttLOG(e);
			sender.changeMasterPINMobileAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);

		}

	}

	@Override
	protected void ocurrioExcepcion(){

		if(error==errorConnectTimeoutException){
			sender.changeMasterPINMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
		}else if(error == errorHttpHostConnectException){
			sender.changeMasterPINMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
		}else{
			sender.changeMasterPINMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}

	/**
	 * Declared separately from the interface of the same name in WSchangeMasterPINMobileAMDOCS, so
	 * a class implementing one does not satisfy the other.
	 */
	public interface ChangeMasterPINMobileAMDOCSInterface{
		void changeMasterPINMobileAMDOCSResponse(boolean isOK,ChangeMasterPINMobileAMDOCSOR vo,String errorDesc );
	}


}
