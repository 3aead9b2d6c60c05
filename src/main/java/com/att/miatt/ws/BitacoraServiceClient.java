/*
 * Calls the transaction-history operation of a SOAP web-portal service and turns its JSON reply
 * into a list of TransactionVO. getHistorico sends the serialized HistoricoVO under
 * historicoVOJson and checks the reply code against the success constant. On success it maps each
 * element of the objectResponse array; on any other code it throws EcommerceException with
 * messageCode.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.HistoricoVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.TransactionVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class BitacoraServiceClient extends ProxyClientWS {
	private static final String NAME_SPACE_BITACORA = "http://www.att.com.mx/att/services/ws/commercialoffer/webPortalServices";
	private static final String CONTEXT_BITACORA = "/OSBP_myATTMX_Services/AP_WebPortalServices/MD_WebPortalServices/proxy/PX_WebPortalServices?wsdl";
	private final String TAG_WS_CLIENT_ECOMMERCE = "BitacoraServiceClient";
	private Gson oJson;
	private SoapObject requestSoap;
	public BitacoraServiceClient(Context contexto) {
		super(contexto, EcommerceConstants.URL_PROP+CONTEXT_BITACORA);
		oJson = new Gson();
	}

	
	/**
	 * Exceptions from callWS or from JSON parsing reach the caller; only a non-success code
	 * becomes an EcommerceException.
	 */
	public ArrayList<TransactionVO> getHistorico(HistoricoVO historicoVO) throws EcommerceException {
		
			String ACTION_GET_HISTORICO_MOBILE = "http://www.att.com.mx/att/services/ws/commercialoff";
	        String WS_GET_HISTORICO_SERVICE = "getTransactionHistoryUnifiedMobile";
	        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getHistorico - JsonData: ["+new Gson().toJson(historicoVO)+"]");

    		requestSoap = new SoapObject(NAME_SPACE_BITACORA, WS_GET_HISTORICO_SERVICE);
        	
    		requestSoap.addProperty("historicoVOJson", new Gson().toJson(historicoVO));
    		
        	String respuestaJson = callWS(requestSoap, ACTION_GET_HISTORICO_MOBILE);
    				    		
    		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
    		
    		// Only code and messageCode are read here; the array is parsed separately.
    		ResponseVO respuesta = oJson.fromJson(respuestaJson, ResponseVO.class);
    		
    		if(respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
    			
    			JsonParser parser = new JsonParser();
    			// Here objectResponse must be an array, unlike the object replies of the billing
    			// client; an empty array yields an empty list.
    			JsonArray jsonArray = parser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonArray();
    			
    			ArrayList<TransactionVO> result = new ArrayList<TransactionVO>();
    			for (JsonElement jsonElement : jsonArray) {
    				// Each element is turned back into text and mapped on its own, so the list
    				// keeps the order of the reply.
    				result.add(new Gson().fromJson(jsonElement.getAsJsonObject().toString(), TransactionVO.class));
    			}
    			
    			return result;
    			
    		} else {
    			throw new EcommerceException(respuesta.getMessageCode());
    		}
    		
				
	}

}
