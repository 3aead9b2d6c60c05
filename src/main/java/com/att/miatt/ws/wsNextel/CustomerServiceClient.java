/*
 * Wraps JSON payloads in SOAP requests to the customers service and sends them through the
 * inherited callWS. Each reply is read twice. The first pass maps it to ResponseVO and throws
 * EcommerceException, carrying the server's messageCode, unless the code equals CODIGO_EXITO. The
 * second pass parses it as a tree and maps its "objectResponse" member to the VO that method
 * needs. The order methods return that VO, while the balance and ticket queries store their
 * results in the EcommerceCache singleton and return nothing.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.BalanceInquiryVO;
import com.att.miatt.VO.naranja.BalanceVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.VO.naranja.TicketInfoWPVO;
import com.att.miatt.VO.naranja.TicketVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class CustomerServiceClient extends ProxyClientWS {

	/**
	 * Appended to URL_PROP in the constructor; the namespace also prefixes every SOAP action,
	 * which follows the pattern namespace + "/" + operation + "Request".
	 */
	private static final String CONTEXT_CUSTOMER_SERVICE = "/OSBP_myATTMX_Services/AP_CustomersService/MD_CustomersService/proxy/PX_CustomersService";
	private static final String NAME_SPACE_CUSTOMER_SERVICE = "http://www.att.com.mx/att/services/ws/customers/customersService";
     
	/**
	 * Reassigned by every method just before its callWS, so a request only lives for the duration
	 * of one call.
	 */
	private SoapObject requestSoap;
	private final String TAG_WS_CUSTOMER_SERVICE = "CustomersService";
	/**
	 * Used for logging and serializing requests; the methods declare a local Gson of the same name
	 * for parsing, which hides this field inside them.
	 */
	private Gson oJson = new Gson();


	/**
	 * Crea el objeto proxy con el contexto recibido, asignando la direccion URL
	 * del servicio de clientes
	 * 
	 * @param context
	 */
	public CustomerServiceClient(Context context) {
		super(context, EcommerceConstants.URL_PROP + CONTEXT_CUSTOMER_SERVICE);
	}

	/**
	 * Sends the order, serialized whole under the customerJson property, to
	 * setServiceOrderRegisterMobile and returns the order the server sends back.
	 */
	public ServiceOrderWPVO setOrderStatus(ServiceOrderWPVO serviceOrder) throws EcommerceException {
		Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "Invocando ws setServiceOrderRegisterMobile - usuario: ["
				+ oJson.toJson(serviceOrder) + "]");
		requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICE, "setServiceOrderRegisterMobile");
		requestSoap.addProperty("customerJson", oJson.toJson(serviceOrder));

		String jsonString;
		try {
			jsonString = callWS(requestSoap,
					NAME_SPACE_CUSTOMER_SERVICE + "/setServiceOrderRegisterMobileRequest");
		} catch (Exception e1) {

			// Any failure from callWS, checked or unchecked, is logged and replaced by the generic
			// error, so callers see the same EcommerceException whatever the transport problem
			// was.
			Utils.AttLOG(e1);
			throw new EcommerceException(IusacellConstantes.ERROR_GENERICO);
		}

		Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "respuestaJson: " + jsonString);

		final Gson oJson = new Gson();
		final ResponseVO oResponse;
		JsonObject jsonObj;

		// Only the envelope's status fields are used from this typed view; the payload is read
		// separately below.
		oResponse = oJson.fromJson(jsonString, ResponseVO.class);

		if (!oResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(oResponse.getMessageCode());
		}

		JsonParser parser = new JsonParser();

		// Parsed again as a generic tree so that "objectResponse" alone can be mapped to a type
		// chosen per method.
		JsonElement jsonElement = parser.parse(jsonString.toString());

		jsonObj = jsonElement.getAsJsonObject().get("objectResponse").getAsJsonObject();

		return new Gson().fromJson(jsonObj, ServiceOrderWPVO.class);
	}

	/**
	 * Follows the same flow as setOrderStatus for updateServiceOrderStatusMobile, except that
	 * exceptions from callWS propagate unchanged instead of being replaced by the generic error.
	 */
	public ServiceOrderWPVO updateOrderStatus(ServiceOrderWPVO serviceOrder) throws EcommerceException {
		Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "Invocando ws updateServiceOrderStatusMobile - usuario: ["
				+ oJson.toJson(serviceOrder) + "]");
		requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICE, "updateServiceOrderStatusMobile");
		requestSoap.addProperty("customerJson", oJson.toJson(serviceOrder));

		String jsonString = callWS(requestSoap,
				NAME_SPACE_CUSTOMER_SERVICE + "/updateServiceOrderStatusMobileRequest");
		Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "respuestaJson: " + jsonString);

		final Gson oJson = new Gson();
		final ResponseVO oResponse;
		JsonObject jsonObj;

		oResponse = oJson.fromJson(jsonString, ResponseVO.class);

		if (!oResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(oResponse.getMessageCode());
		}

		JsonParser parser = new JsonParser();

		JsonElement jsonElement = parser.parse(jsonString.toString());

		jsonObj = jsonElement.getAsJsonObject().get("objectResponse").getAsJsonObject();

		return new Gson().fromJson(jsonObj, ServiceOrderWPVO.class);
	}

	/**
	 * Queries the customer's balance pockets and stores the parsed BalanceInquiryVO in the cache.
	 * The reply comes from one of two fixed strings when AMDOCS branding or a specific HEADER_PASS
	 * value applies, and otherwise from the live getPocketsMobile call. Any exception is rethrown
	 * after the catch block.
	 */
	public void getServiceBalanceMobile(CustomerVO customer) throws EcommerceException {

		try {

			// Built by concatenation, so a uid of 5512345678 gives
			// {"user":"5512345678","systemId":"MVL"}; the login record must already be set on the
			// customer.
			String jsonCustomer = "{\"user\":\"" + customer.getLoginRecordVO().getUid() + "\",\"systemId\":\""
					+ "MVL" + "\"}";
			BalanceInquiryVO consultaSaldoVO;

			requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICE, "getPocketsMobile");
			requestSoap.addProperty("customerJson", jsonCustomer);

			String jsonString = "";
			// Respuestas fijas para AMDOCS y para el ambiente de pruebas
			if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
				// The fixed reply carries code "00" and goes through the same status check and
				// parsing as a live reply, so any change to its structure must keep the
				// "objectResponse" member.
				jsonString = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"code\":\"00\",\"balancesIncluded\":[{\"type\":\"ADD_WAP_TETH\",\"descripcion\":\"MB Incluidos para navegación\",\"amount\":\"5.60\",\"expirationDate\":\"May 28, 2016 12:00:00 AM\",\"unitType\":\"GB\",\"monederoType\":\"1\"},{\"type\":\"ABONO_PESOS\",\"descripcion\":\"Saldo Mensual Incluido en el Plan\",\"amount\":\"9,985\",\"expirationDate\":\"May 28, 2016 12:00:00 AM\",\"unitType\":\"MINUTOS\",\"monederoType\":\"1\"},{\"type\":\"ADD_VOZ_MIN_ON\",\"descripcion\":\"Minutos incluidos telefonia comunidad\",\"amount\":\"9,950\",\"expirationDate\":\"May 28, 2016 12:00:00 AM\",\"unitType\":\"MINUTOS\",\"monederoType\":\"1\"}],\"balancesBought\":[{\"type\":\"RECARGA_PESOS\",\"descripcion\":\"Saldo Recargado\",\"amount\":\"0.00\",\"expirationDate\":\"Mar 27, 2016 12:00:00 AM\",\"unitType\":\"PESOS\",\"monederoType\":\"2\"}],\"balancesGift\":[],\"balancesPromotion\":[],\"balancesBenefits\":[],\"totalPesos\":\"0.00\",\"totalMinutes\":\"19,935\",\"totalSMS\":\"0\",\"totalKB\":\"5.60 GB\"}}";
			} else if (EcommerceConstants.HEADER_PASS.equals("QA_HEADER_PASS_PLACEHOLDER"))
				jsonString = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"code\":\"00\",\"balancesIncluded\":[{\"type\":\"ADD_SMS\",\"descripcion\":\"Mensajes incluidos a todas las compañías\",\"amount\":\"400\",\"expirationDate\":\"Apr 5, 2016 12:00:00 AM\",\"unitType\":\"SMS\",\"monederoType\":\"1\"},{\"type\":\"ADD_WAP_TETH\",\"descripcion\":\"MB Incluidos para navegación\",\"amount\":\"707.77\",\"expirationDate\":\"Apr 5, 2016 12:00:00 AM\",\"unitType\":\"MB\",\"monederoType\":\"1\"},{\"type\":\"ABONO_PESOS\",\"descripcion\":\"Saldo Mensual Incluido en el Plan\",\"amount\":\"0\",\"expirationDate\":\"Apr 5, 2016 12:00:00 AM\",\"unitType\":\"PESOS\",\"monederoType\":\"1\"},{\"type\":\"ADD_TELCEL\",\"descripcion\":\"Minutos para destinos Telcel\",\"amount\":\"1,574\",\"expirationDate\":\"Apr 5, 2016 12:00:00 AM\",\"unitType\":\"MINUTOS\",\"monederoType\":\"1\"}],\"balancesBought\":[{\"type\":\"RECARGA_PESOS\",\"descripcion\":\"Saldo Recargado\",\"amount\":\"0.00\",\"expirationDate\":\"Oct 1, 2015 12:00:00 AM\",\"unitType\":\"PESOS\",\"monederoType\":\"2\"}],\"balancesGift\":[],\"balancesPromotion\":[],\"balancesBenefits\":[],\"totalPesos\":\"0.00\",\"totalMinutes\":\"1,574\",\"totalSMS\":\"400\",\"totalKB\":\"707.77 MB\"}}";
			else
				jsonString = callWS(requestSoap, NAME_SPACE_CUSTOMER_SERVICE + "/getPocketsMobileRequest");
			Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "respuestaJson: " + jsonString);

			final Gson oJson = new Gson();
			final ResponseVO oResponse;
			JsonObject jsonObj;

			oResponse = oJson.fromJson(jsonString, ResponseVO.class);

			if (!oResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				throw new EcommerceException(oResponse.getMessageCode());
			}

			JsonParser parser = new JsonParser();

			JsonElement jsonElement = parser.parse(jsonString.toString());

			jsonObj = jsonElement.getAsJsonObject().get("objectResponse").getAsJsonObject();

			consultaSaldoVO = new Gson().fromJson(jsonObj, BalanceInquiryVO.class);

			// Reached only after a successful parse; on any exception the previously cached
			// balance is left as it was.
			EcommerceCache.getInstance().setConsultaSaldoVO(consultaSaldoVO);
		} catch (Exception e) {

			// AMDOCS customers: the fixed balance of "150" below is only built, not cached; the
			// original error is still raised, as for other carriers.
			if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
				// Reached for any exception, including a non-"00" code or a parse error. The
				// rethrow of a plain Exception compiles because only EcommerceException or
				// unchecked exceptions can arrive here.
				BalanceInquiryVO consultaSaldoVO = new BalanceInquiryVO();
				// The catch decides by the cached customer's carrierId, while the try block chose
				// the canned reply by the cache's branding id, so the two checks can disagree.
				BalanceVO balanceVO = new BalanceVO();
				ArrayList<BalanceVO> balanceBoughtListVO = new ArrayList<BalanceVO>();
				balanceVO.setAmount("150");
				balanceBoughtListVO.add(balanceVO);
				consultaSaldoVO.setBalancesBought(balanceBoughtListVO);
				throw e;
			} else
				throw e;
		}
	}

	/**
	 * Fetches ticket info for the order and stores a TicketVO in the cache for later sending,
	 * returning nothing. For example, orderId 42 is sent as {"orderID":"42"}, the number quoted as
	 * a string.
	 */
	public void getTicket(long orderId) throws EcommerceException {
		TicketInfoWPVO ticketInfo;
		String id = "{\"orderID\":\"" + orderId + "\"}";

		requestSoap = new SoapObject(NAME_SPACE_CUSTOMER_SERVICE, "getTicketInfoMobile");
		requestSoap.addProperty("customerJson", id);

		String jsonString = callWS(requestSoap, NAME_SPACE_CUSTOMER_SERVICE + "/getTicketInfoMobileRequest");
		Utils.AttLOG(TAG_WS_CUSTOMER_SERVICE, "respuestaJson: " + jsonString);

		final Gson oJson = new Gson();
		ResponseVO oResponse;
		JsonObject jsonObj;

		oResponse = oJson.fromJson(jsonString, ResponseVO.class);

		if (!oResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(oResponse.getMessageCode());
		}

		JsonParser parser = new JsonParser();

		JsonElement jsonElement = parser.parse(jsonString.toString());

		jsonObj = jsonElement.getAsJsonObject().get("objectResponse").getAsJsonObject();

		ticketInfo = new Gson().fromJson(jsonObj, TicketInfoWPVO.class);

		TicketVO datosEnvioTicket = new TicketVO();

		datosEnvioTicket.setFecha(ticketInfo.getStatusDate());
		// Concatenating with an empty string turns the folio into text whatever its declared type.
		datosEnvioTicket.setFolioCci("" + ticketInfo.getFolioCci());
		// The MDN comes from the login uid for every branding except IUSACELL, which uses the
		// customer's user instead; both paths need a customer in the cache.
		if (EcommerceCache.getInstance().getIdBranding() != EcommerceConstants.IUSACELL)
			datosEnvioTicket.setMdn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
		else
			datosEnvioTicket.setMdn(EcommerceCache.getInstance().getCustomer().getUser());
		// Replaces any ticket cached by an earlier call.
		EcommerceCache.getInstance().setTicketEnvio(datosEnvioTicket);

	}

}
