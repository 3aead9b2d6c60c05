/*
 * Sends a pockets-limit request to the AMDOCS SOAP service and passes the parsed reply to a
 * getPocketsLimitMobileAMDOCSInterface listener. The request body is the Gson serialization of the
 * caller's GetPocketsLimitMobileAmdocsVO. The inherited client then calls webServiceResponse or
 * ocurrioExcepcionLog, and neither retries.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GetPocketsLimitMobileAmdocsVO;
import com.att.miatt.VO.AMDOCS.PocketsLimitMobileAmdocsOR;
import com.att.miatt.VO.AMDOCS.PocketsLimitMobileAmdocsVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetPocketsLimitMobileAMDOCS extends WebServiceClient {

	Context context;
	getPocketsLimitMobileAMDOCSInterface sender;

	public WSgetPocketsLimitMobileAMDOCS(Context context, getPocketsLimitMobileAMDOCSInterface sender) {
		super(context );
		this.context = context;
		this.sender = sender;
	}
	public void requestGetPocketsLimitMobileAMDOCS(GetPocketsLimitMobileAmdocsVO pocketsLimitMobileAmdocsVO) {
		String xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">"
				+ IusacellConstantes.ServiceHeaderTest
				+ "\n   <soapenv:Body>\n"
				+ "      <amd:getPocketsLimitMobileAMDOCS>\n         <requestJson>"+new Gson().toJson(pocketsLimitMobileAmdocsVO)
				+ "\n         </requestJson>\n"
				+ "      </amd:getPocketsLimitMobileAMDOCS>\n   </soapenv:Body></soapenv:Envelope>";
		sendRequest( IusacellConstantes.URLAMDOCS, xmlRequest );
	}
	@Override
	protected void webServiceResponse(Document response) {
		// The base handler runs before this class reads the return element.
		super.webServiceResponse(response);
		try {
			final String result = response.getElementsByTagName( "return" ).item( 0 ).getTextContent();
			Utils.AttLOG( "RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName( "return" ).item( 0 ).getTextContent() );
			Gson gson = new Gson();
			// The reply is parsed straight into PocketsLimitMobileAmdocsVO, with no generic
			// TypeToken.
			final PocketsLimitMobileAmdocsVO elObject = gson.fromJson( result,
					PocketsLimitMobileAmdocsVO.class );
			// Only code "00" counts as success. Any other code goes with the reply's message.
			if (!EcommerceConstants.CODIGO_EXITO.equals(elObject.getCode())) {
				// The constant is the receiver of equals, so a null code lands here instead of
				// throwing. The listener then gets whatever message code the reply held.
				sender.getPocketLimitAMDOCSResponse(false, null, elObject.getMessageCode());
			} else {
				// Success sends an empty string as the message.
				sender.getPocketLimitAMDOCSResponse(true,elObject.getObjectResponse(),"");
			}
		}catch ( Exception e ){
			Utils.AttLOG(e);
			// A missing return element or unparseable JSON ends here.
			sender.getPocketLimitAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}
	@Override
	protected void ocurrioExcepcionLog() {
		if ( error == errorConnectTimeoutException ) {
			sender.getPocketLimitAMDOCSResponse( false, null, IusacellConstantes.ERROR_CONEXION );
		} else if ( error == errorHttpHostConnectException ) {
			sender.getPocketLimitAMDOCSResponse( false, null, IusacellConstantes.ERROR_SIN_RED );
		} else {
			sender.getPocketLimitAMDOCSResponse( false, null, IusacellConstantes.ERROR_GENERICO );
		}
	}
	public interface getPocketsLimitMobileAMDOCSInterface {

		void getPocketLimitAMDOCSResponse(boolean isSuccessful, PocketsLimitMobileAmdocsOR response, String messageError);
	}
}
