/*
 * Asks the AMDOCS SOAP service for the services a subscription can contract and delivers them as a
 * list of ServicioAMDOCSVO to a GetServiciosAcontratarAMDOCSInterface listener.
 * requestGetServiciosAcontratar builds and sends the envelope. The inherited client then calls
 * webServiceResponse with the reply, or ocurrioExcepcionLog on a transport failure, and neither
 * retries.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.ServicioAMDOCSVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetServiciosAcontratarAMDOCS extends WebServiceClient {


	Context context;
	GetServiciosAcontratarAMDOCSInterface sender;
	public WSgetServiciosAcontratarAMDOCS( Context context, GetServiciosAcontratarAMDOCSInterface sender ) {
		super( context );
		this.context = context;
		this.sender = sender;
	}
	public WSgetServiciosAcontratarAMDOCS( Context context ) {
		super( context );
		this.context = context;
	}
	public void requestGetServiciosAcontratar( String dn,String customerID ,String subscriptionID , String carrierCode) {
		// Every value, including SalesChannel and LocaleFormat, goes in without quotes, so each
		// must already be a valid JSON literal; for example dn 12345 and customerID 678 give
		// {"dn":12345,"customerID":678,...}. The JSON key is subscriptionId with a lower-case d.
		final String xmlRequest =  "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n"
					+ IusacellConstantes.ServiceHeaderTest
					+ "\n   <soapenv:Body>       <amd:getServiciosAcontratarAMDOCS>\n         <requestJson>{\"dn\":"
					+ dn + ",\"customerID\":"+customerID+",\"subscriptionId\" : "+subscriptionID+",\"salesChannel\": "+IusacellConstantes.SalesChannel+ ",\"localeFormat\": "+IusacellConstantes.LocaleFormat+"}</requestJson>\n"
					+ "      </amd:getServiciosAcontratarAMDOCS>\n   </soapenv:Body>\n</soapenv:Envelope>\n";
		sendRequest( IusacellConstantes.URLAMDOCS, xmlRequest );

	}
	@Override
	protected void webServiceResponse( Document response ) {
		try {
			final String result = response.getElementsByTagName( "return" ).item( 0 ).getTextContent();
			Utils.AttLOG( "RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName( "return" ).item( 0 ).getTextContent() );
			Gson gson = new Gson();
			// The full generic type makes Gson build the list elements as ServicioAMDOCSVO, which
			// is what the unchecked cast below relies on.
			Type responseType = new TypeToken<GenericObjectResponseVO<ArrayList<ServicioAMDOCSVO>>>() {
			}.getType();
			final GenericObjectResponseVO serviciosAcontratar = gson.fromJson( result, responseType );
			// getCode() is the receiver of equals, so a reply without a code throws and ends in
			// the catch with ERROR_GENERICO.
			if(serviciosAcontratar.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
				sender.getServiciosAcontratarAMDOCResponse(true,(ArrayList<ServicioAMDOCSVO>)serviciosAcontratar.getObjectResponse(), serviciosAcontratar.getMessageCode());
			}else{
				// Unlike the parse-failure path, a server failure passes the server's own message
				// code on.
				sender.getServiciosAcontratarAMDOCResponse(false,null, serviciosAcontratar.getMessageCode());
			}
		} catch ( Exception e ) {
			Utils.AttLOG( e );
			sender.getServiciosAcontratarAMDOCResponse(false, null,IusacellConstantes.ERROR_GENERICO);
		}
	}
	@Override
	protected void ocurrioExcepcionLog() {
		// Transport errors map to connection, no-network or generic messages, each with a null
		// list.
		if ( error == errorConnectTimeoutException ) {
			sender.getServiciosAcontratarAMDOCResponse(false,null, IusacellConstantes.ERROR_CONEXION);
		} else if ( error == errorHttpHostConnectException ) {
			sender.getServiciosAcontratarAMDOCResponse(false,null, IusacellConstantes.ERROR_SIN_RED);


		} else {
			sender.getServiciosAcontratarAMDOCResponse(false,null, IusacellConstantes.ERROR_GENERICO);

		}
	}

	public interface GetServiciosAcontratarAMDOCSInterface {

		public void  getServiciosAcontratarAMDOCResponse(boolean isSuccessful, ArrayList<ServicioAMDOCSVO> serviciosAcontratarAMDOCS, String error);

	}
}
