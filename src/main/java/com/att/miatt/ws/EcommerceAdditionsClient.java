/*
 * Fetches ticket information for one order from the customers SOAP service and returns it as a
 * TicketInfoWPVO without caching. It uses the same endpoint, namespace and operation as
 * CustomerServiceClient.getTicket. The order id is sent in the customerJson property through the
 * inherited callWS. The reply must carry EcommerceConstants.CODIGO_EXITO and an objectResponse
 * JSON object.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.TicketInfoWPVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class EcommerceAdditionsClient extends ProxyClientWS {
	private static final String CUSTOMER_END_POINT = "/OSBP_myATTMX_Services/AP_CustomersService/MD_CustomersService/proxy/PX_CustomersService?wsdl";
	private static final String NAME_SPACE_CUSTOMER_SERVICES = "http://www.att.com.mx/att/services/ws/customers/customersService";
	private static final String WS_GET_TICKET_INFO_MOVIL = "getTicketInfoMobile";
	private static final String TAG_WS_CLIENT_CUSTOMER = "getTicketInfoMobile";
	private static final String ACTION_GET_INFO_TICKET = NAME_SPACE_CUSTOMER_SERVICES + "/getTicketInfoMobileRequest";
	private static final int CODIGO_TICKET_ENCONTRADO = 0;
	
	private SoapObject requestSoap = null;
	private Gson oJson;
	
	public EcommerceAdditionsClient(Context contexto) {
		super(contexto, EcommerceConstants.URL_PROP + CUSTOMER_END_POINT);
		this.oJson = new Gson();
	}
	
	/**
	 * orderId is inserted as-is between quotes. For example, "42" yields {"orderID":"42"}, so the
	 * id must not contain a quote or backslash.
	 */
	public TicketInfoWPVO getTicketInfoMovil(String orderId) throws EcommerceException {

			Utils.AttLOG(TAG_WS_CLIENT_CUSTOMER, "Invocando ws getTicketInfoMovil - " +
					"{\"orderId\":" + orderId + "}");
			
			/* Setup petition */
			requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICES, WS_GET_TICKET_INFO_MOVIL);
			requestSoap.addProperty("customerJson", "{\"orderID\":\"" + orderId + "\"}");	
			
			String respuestaJson = this.callWS(this.requestSoap, ACTION_GET_INFO_TICKET);
			Utils.AttLOG(TAG_WS_CLIENT_CUSTOMER, "Respuesta: " + respuestaJson);
			
			ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
			
			// On a failure code the service's messageCode becomes the exception text.
			if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO))
			{
				throw new EcommerceException(respuesta.getMessageCode());
			}
			
			// A missing or non-object objectResponse throws a Gson or null-pointer runtime
			// exception here, not an EcommerceException.
			JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
			
			// The reply is returned directly. Unlike CustomerServiceClient.getTicket, it is
			// neither reshaped into a TicketVO nor cached.
			return new Gson().fromJson(objetoJson, TicketInfoWPVO.class);
			
	}
	
}
