/*
 * Sends a new PIN to the SOAP service inside a request object and forwards the parsed reply to a
 * callback. requestChangeMasterPINMobileAMDOCS places the given pin in the passcode field
 * alongside fixed values, and Gson serialises the object into the envelope. The reply hook reads
 * the first return element and parses it. Unlike the synchronous variant, it reports any reply
 * that parses as success without checking its code.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ChangeMasterPINMobileAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ChangeMasterPINMobileAMDOCSVO;
import com.att.miatt.VO.AMDOCS.TestChangeMasterPinMobile;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSchangeMasterPINMobileAMDOCS extends WebServiceClient{

	Context context;
	ChangeMasterPINMobileAMDOCSInterface sender;

	public WSchangeMasterPINMobileAMDOCS(Context context,ChangeMasterPINMobileAMDOCSInterface sender){
		super(context);
		this.context = context;
		this.sender = sender;

	}

	public void requestChangeMasterPINMobileAMDOCS(String pin){

		TestChangeMasterPinMobile test = new TestChangeMasterPinMobile();
		test.setId("1.022333");
		test.setFmtLo("3");
		test.setResLo("values");
		test.setSc("");
		// The pin is the only caller-supplied value; as a String it keeps any leading zeros in the
		// JSON.
		test.setPasscode(pin);


		String soapEnvelope =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
						"xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
						IusacellConstantes.ServiceHeaderTest +"\n" +
						"   <soapenv:Body>" +
						"       <amd:changeMasterPINMobileAMDOCS>\n" +
						"         <requestJson>"+new Gson().toJson(test)+"</requestJson>\n"+
						"      </amd:changeMasterPINMobileAMDOCS>\n"+
						"   </soapenv:Body>\n"+
						"</soapenv:Envelope>\n";

		sendRequest(IusacellConstantes.URLAMDOCS, soapEnvelope);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		try{
			String json=doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());
			Gson g = new Gson();
			ChangeMasterPINMobileAMDOCSVO change = g.fromJson(json,ChangeMasterPINMobileAMDOCSVO.class);

			// Success is declared for any reply that parses, regardless of the code it carries.
			sender.changeMasterPINMobileAMDOCSResponse(true, change.getObjectResponse(),"");


		}catch(Exception e){
			Utils.AttLOG(e);
			sender.changeMasterPINMobileAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);

		}

	}

	@Override
	protected void ocurrioExcepcionLog(){

		if(error==errorConnectTimeoutException){
			sender.changeMasterPINMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
		}else if(error == errorHttpHostConnectException){
			sender.changeMasterPINMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
		}else{
			sender.changeMasterPINMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}

	public interface ChangeMasterPINMobileAMDOCSInterface{
		void changeMasterPINMobileAMDOCSResponse(boolean isOK,ChangeMasterPINMobileAMDOCSOR vo,String errorDesc );
	}


}
