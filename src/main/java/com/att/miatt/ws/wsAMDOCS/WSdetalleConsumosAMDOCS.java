/*
 * Requests the usage detail for a line from the AMDOCS service and reports the event list to a
 * callback. requestDetalleConsumosAMDOCS reads the bill profile id from the customer held in the
 * shared EcommerceCache. It wraps a hand-built JSON body in a SOAP envelope and passes it to the
 * inherited sendRequest. The overrides webServiceResponse and ocurrioExcepcionLog turn the reply
 * or a connection failure into one call on DetalleConsumosAMDOCSInterface; every failure carries a
 * null event list.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.DetalleConsumosVO;
import com.att.miatt.VO.AMDOCS.EventoVO;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSdetalleConsumosAMDOCS extends WebServiceClient {
	
	Context context;
	/**
	 * Receives every outcome; only the two-argument constructor assigns it.
	 */
	DetalleConsumosAMDOCSInterface sender;
	
	public WSdetalleConsumosAMDOCS(Context context, DetalleConsumosAMDOCSInterface sender){
		super( context);
		this.context = context;
		this.sender = sender;		
	}
	
	public WSdetalleConsumosAMDOCS(Context context){
		super( context);
		this.context = context;
	}
		
	/**
	 * The bill profile id is not a parameter but is read straight from the cached customer, so
	 * EcommerceCache must already hold a customer when this runs.
	 */
	public void requestDetalleConsumosAMDOCS(String dn,String customerID,int tipo){
		String billProfileId=EcommerceCache.getInstance().getCustomer().getBillProfileId();
		// A null or empty bill profile id is sent as 0, so the billProfileId key always has a
		// value after it.
		if(billProfileId==null || (billProfileId!=null&& billProfileId.length()==0))
			billProfileId="0";
		// dn, customerID, tipo and the constants are concatenated without quotes or escaping, so
		// each appears in the JSON exactly as its text stands; for example dn 5512345678 is
		// written as a bare number after the dn key.
		String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.carrier.example/services/ws/amdocService\"> \n"
							+ IusacellConstantes.ServiceHeaderTest + "\n"
							+ "   <soapenv:Body>"
							+ "       <amd:detalleConsumos>\n"
							+ "         <requestJson>" 
							+ "{"
							+ "\"dn\":" + dn + ","
							+ "\"customerID\":" + customerID + ","
							+ "\"Tipo\" : "+tipo+","
							+ "\"salesChannel\": " + IusacellConstantes.SalesChannel + ","
							+ "\"localeFormat\": " + IusacellConstantes.LocaleFormat + ","
							+ "\"tipoDispositivo\":" + IusacellConstantes.DISPOSITIVO+","
							+ "\"plataforma\": " + IusacellConstantes.TIPO_PLATAFORMA +","
							+ "\"billProfileId\": "+billProfileId
							+ "}"							
							+ "</requestJson>\n" 
							+ "      </amd:detalleConsumos>\n" 
							+ "   </soapenv:Body>\n" 
							+ "</soapenv:Envelope>\n";	
				
		sendRequest( IusacellConstantes.URLAMDOCS, request );
	}

	
	@Override
	protected void webServiceResponse(Document resultado) {		
		try {
			// The reply's JSON is the text of the first return element; when there is none,
			// item(0) yields null and the resulting NullPointerException is handled in the catch.
			String jsonTags = resultado.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + resultado.getElementsByTagName("return").item(0).getTextContent());
			
			// The TypeToken makes Gson build objectResponse as DetalleConsumosVO rather than a
			// generic map; the raw GenericObjectResponseVO type is why the next line needs a cast.
			GenericObjectResponseVO detalleConsumosAMDOCS =(new Gson()).fromJson(jsonTags,new TypeToken<GenericObjectResponseVO<DetalleConsumosVO>>() {}.getType());
			DetalleConsumosVO objectResopnse = (DetalleConsumosVO) detalleConsumosAMDOCS.getObjectResponse(); 
			sender.detalleConsumosResponse(true,objectResopnse.getEventos(),detalleConsumosAMDOCS.getMessageCode());
			
		} catch (Exception e) {	
			Utils.AttLOG(e);
			// A NullPointerException, such as a missing return element or a null objectResponse,
			// is reported as information not available; any other exception, such as malformed
			// JSON, gets the generic error text.
			if(e instanceof NullPointerException)
				sender.detalleConsumosResponse(false,null,"Información no disponible");
			else 
				sender.detalleConsumosResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}

	@Override
	protected void ocurrioExcepcionLog() {
		
		// The inherited error is compared by reference: a connect timeout maps to ERROR_CONEXION,
		// a host connect failure to ERROR_SIN_RED, and anything else to ERROR_GENERICO.
		if(error == errorConnectTimeoutException){
			sender.detalleConsumosResponse( false,null,  IusacellConstantes.ERROR_CONEXION );
		}else if(error == errorHttpHostConnectException){
			sender.detalleConsumosResponse( false,null,  IusacellConstantes.ERROR_SIN_RED );
		}else{	
			sender.detalleConsumosResponse( false,null,  IusacellConstantes.ERROR_GENERICO );
		}
	}
	
	/**
	 * On success detalles holds the events and msgError the service's messageCode; on failure
	 * detalles is null and msgError is a fixed message.
	 */
	public interface DetalleConsumosAMDOCSInterface{	
		public void detalleConsumosResponse(boolean esExitoso,ArrayList<EventoVO> detalles,String msgError);
	}
}
