package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.TicketInfoWPVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

/**
 * Clase que representa el cliente del servicio de consulta de informacion de
 * tickets. Esta clase enviará el request adecuado para invocar al servicio y
 * parseará la respuesta al objeto VO adecuado.
 */
public class EcommerceAdditionsClient extends ProxyClientWS {

	private Gson oJson = new Gson();

	/**
	 * Replaced on every call, so one instance must not serve concurrent calls.
	 */
	private SoapObject requestSoap;

	private static final int CODIGO_TICKET_ENCONTRADO = 0;
	private static final String NAME_SPACE_CUSTOMER_SERVICES = "http://www.att.com.mx/att/services/ws/customers/customersService";
	private static final String ACTION_GET_INFO_TICKET = NAME_SPACE_CUSTOMER_SERVICES + "/getTicketInfoMobileRequest";

	private static final String WS_GET_TICKET_INFO_MOVIL = "getTicketInfoMobile";
	/**
	 * Unlike the path in CustomerServiceClient, this endpoint carries a "?wsdl" suffix.
	 */
	private static final String CUSTOMER_END_POINT = "/OSBP_myATTMX_Services/AP_CustomersService/MD_CustomersService/proxy/PX_CustomersService?wsdl";
	private static final String TAG_WS_CLIENT_CUSTOMER = "getTicketInfoMobile";

	/**
	 * Crea el objeto proxy dirigido al servicio de clientes
	 * 
	 * @param context
	 */
	public EcommerceAdditionsClient(Context context) {
		super(context, EcommerceConstants.URL_PROP + CUSTOMER_END_POINT);
	}

	/**
	 * Consulta la informacion del ticket de la orden indicada.
	 * 
	 * Ejecuta (hace el envio) desde el proxy Ecommerce al WS invocado. En caso
	 * de que el WS este disponible y responda correctamente, retornara el
	 * objeto correctamente llenado.
	 * 
	 * @param orderId
	 * @return
	 * @throws EcommerceException
	 */
	public TicketInfoWPVO getTicketInfoMovil(String orderId) throws EcommerceException {
		// Sends the same getTicketInfoMobile request as CustomerServiceClient.getTicket, but
		// returns the parsed ticket instead of caching it.
		Utils.AttLOG(TAG_WS_CLIENT_CUSTOMER, "Invocando ws " + "getTicketInfoMovil" + " - {\"orderId\":" + orderId
				+ "}");

		requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICES, WS_GET_TICKET_INFO_MOVIL);
		// orderId is inserted without escaping, so it must not contain quotes or backslashes.
		requestSoap.addProperty("customerJson", "{\"orderID\":\"" + orderId + "\"}");

		final String respuestaJson = callWS(requestSoap, ACTION_GET_INFO_TICKET);

		Utils.AttLOG(TAG_WS_CLIENT_CUSTOMER, "Respuesta: " + respuestaJson);

		final ResponseVO oResponse;
		JsonObject response;
		oResponse = oJson.fromJson(respuestaJson, ResponseVO.class);

		// Only "00" is success. Other codes throw with the server's messageCode.
		if (!oResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO))
			throw new EcommerceException(oResponse.getMessageCode());

		JsonParser parser = new JsonParser();

		JsonElement jsonElement = parser.parse(respuestaJson.toString());

		// A success reply without an "objectResponse" object fails here with a runtime exception,
		// not EcommerceException.
		response = jsonElement.getAsJsonObject().get("objectResponse").getAsJsonObject();

		return new Gson().fromJson(response, TicketInfoWPVO.class);
	}

}
