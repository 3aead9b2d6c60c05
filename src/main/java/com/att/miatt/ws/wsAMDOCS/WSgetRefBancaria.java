/*
 * Requests the bank reference list for a line and customer from the AMDOCS SOAP service and
 * returns it to a GetRefBancariaInterface listener. requestGetRefBancaria builds and sends the
 * envelope and sets dnERR from the cached customer. The inherited client then calls
 * webServiceResponse or ocurrioExcepcionLog, and no path retries.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RefBancariaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetRefBancaria extends WebServiceClient {
	GetRefBancariaInterface sender;

	public WSgetRefBancaria ( Context context , GetRefBancariaInterface sender) {
		super(context);
		this.sender = sender;
	}

	public void requestGetRefBancaria (String dn ,String customerID)  {
		try {
			// dn and customerID go in as quoted JSON strings and must not themselves contain
			// quotes.
			String xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">"
					+ IusacellConstantes.ServiceHeaderTest
					+ " <soapenv:Body>\n" +
					"      <amd:getRefBancaria>\n" +
					"         <requestJson> {\"dn\":\"" + dn + "\", \"customerID\":\"" + customerID + "\"}</requestJson>\n" +
					"      </amd:getRefBancaria>\n" +
					"   </soapenv:Body>\n" +
					"</soapenv:Envelope>";
			// dnERR comes from the cached customer, not from the dn argument. If reading the cache
			// throws, the catch below reports the failure and no request is sent.
			dnERR = EcommerceCache.getInstance().getCustomer().getUser();
			sendRequest ( IusacellConstantes.URLAMDOCS , xmlRequest);
		}catch ( Exception ex ){
			Utils.AttLOG(ex);
			// This path reports isSuccessful as false with a null list.
			sender.GetRefBancariaInterfaceResponse(false , null ,IusacellConstantes.ERROR_GENERICO);
		}
	}
	@Override
	protected void webServiceResponse(Document response) {
		super.webServiceResponse(response);
		try {
			final String result = response.getElementsByTagName( "return" ).item( 0 ).getTextContent();
			Utils.AttLOG( "RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName( "return" ).item( 0 ).getTextContent() );
			Gson gson = new Gson();
			// The full generic type lets Gson build the payload as an ArrayList of RefBancariaVO,
			// which is what the unchecked cast below relies on.
			Type responseType = new TypeToken<GenericObjectResponseVO<ArrayList<RefBancariaVO>>>() {}.getType();
			GenericObjectResponseVO refBancariaVOS = gson.fromJson(result, responseType);
			if(refBancariaVOS.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
				// Callers must go by isSuccessful: on success the message argument is
				// ERROR_GENERICO, and on a failure code it is empty.
				sender.GetRefBancariaInterfaceResponse(true,(ArrayList<RefBancariaVO>) refBancariaVOS.getObjectResponse(), IusacellConstantes.ERROR_GENERICO);
			}else{
				sender.GetRefBancariaInterfaceResponse(false,null, "");
			}
		}catch ( Exception ex ){
			Utils.AttLOG(ex);
			// Parse failures likewise report false with a null list.
			sender.GetRefBancariaInterfaceResponse(false , null ,IusacellConstantes.ERROR_GENERICO);
		}

	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Transport errors map to connection, no-network or generic messages with a null list.
		if (error == errorConnectTimeoutException) {
			sender.GetRefBancariaInterfaceResponse(false,null,IusacellConstantes.ERROR_CONEXION);
		}else if (error == errorHttpHostConnectException ) {
			sender.GetRefBancariaInterfaceResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
		}else{
			sender.GetRefBancariaInterfaceResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}
	public interface  GetRefBancariaInterface  {
		public void  GetRefBancariaInterfaceResponse(boolean isSuccessful, ArrayList<RefBancariaVO> refBancariaVO, String errorMessage);
	}
}
