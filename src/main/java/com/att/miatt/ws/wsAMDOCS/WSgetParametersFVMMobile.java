/*
 * Fetches one named parameter as a string from a tools SOAP service and hands it to a
 * WSgetParametersFVMobileInterface listener. The constructor builds the envelope once and
 * requestGetParametersFVMMobile sends it. The inherited client then calls webServiceResponse or
 * ocurrioExcepcionLog, and neither handler retries.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSgetParametersFVMMobile extends WebServiceClient {

	Context context;
	WSgetParametersFVMobileInterface sender;
	String xmlRequest;
	SimpleDialog dlg;

	public WSgetParametersFVMMobile( Context context, WSgetParametersFVMobileInterface sender, String paramID ) {
		super( context );
		this.context = context;
		this.sender = sender;
		try {

			// paramID goes into the JSON as given.
			xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:tool=\"http://www.att.com.mx/att/services/ws/tools/toolsService\">\n"
					+ "\n"
					+ IusacellConstantes.ServiceHeader
					+ "\n  <soapenv:Body>\n"
					+ "<tool:getParametersFVMMobile>\n"
					+ "<cadenaJson>{\"param_id\": \"" + paramID + "\"}</cadenaJson>\n"
					+ "</tool:getParametersFVMMobile>\n"
					+ "</soapenv:Body></soapenv:Envelope>";
		} catch ( Exception e ) {
			Utils.AttLOG( e );
			sender.getParametersFVMMobile( null, false, IusacellConstantes.ERROR_GENERICO );
		}
	}

	/**
	 * Can be called more than once; each call resends the envelope built in the constructor.
	 */
	public void requestGetParametersFVMMobile() {
		sendRequest( IusacellConstantes.IP + IusacellConstantes.ContextToolsService, xmlRequest );
	}

	@Override
	protected void webServiceResponse( Document response ) {
		try {
			final String result = response.getElementsByTagName( "return" ).item( 0 ).getTextContent();
			Utils.AttLOG( "RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName( "return" ).item( 0 ).getTextContent() );
			Gson gson = new Gson();
			Type objectType =
					new TypeToken<GenericObjectResponseVO<String>>() {
					}.getType();
			GenericObjectResponseVO elObject = gson.fromJson( result, objectType );
			// Success needs an exact, case-sensitive code match and a non-null payload. A success
			// code with a null payload is reported as the generic error.
			if ( elObject.getCode().equals( EcommerceConstants.CODIGO_EXITO ) && elObject.getObjectResponse() != null ) {
				// On success the third argument carries the server's message code rather than an
				// error.
				sender.getParametersFVMMobile( ( String ) elObject.getObjectResponse(), true, elObject.getMessageCode() );
			} else {
				// The server's own message is dropped here and replaced with ERROR_GENERICO.
				sender.getParametersFVMMobile( null, false, IusacellConstantes.ERROR_GENERICO );
			}

		} catch ( Exception e ) {
			Utils.AttLOG( e );
			// A parse failure reports ok as false with a null result.
			sender.getParametersFVMMobile( null, false, IusacellConstantes.ERROR_GENERICO );
		}
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Transport failures map to connection, no-network or generic messages, each with a null
		// result.
		if ( error == errorConnectTimeoutException ) {
			sender.getParametersFVMMobile( null, false, IusacellConstantes.ERROR_CONEXION );
		} else if ( error == errorHttpHostConnectException ) {
			sender.getParametersFVMMobile( null, false, IusacellConstantes.ERROR_SIN_RED );
		} else {
			sender.getParametersFVMMobile( null, false, IusacellConstantes.ERROR_GENERICO );
		}
	}

	public interface WSgetParametersFVMobileInterface {

		public void getParametersFVMMobile( String resultString, boolean ok, String errorCode );
	}
}
