/*
 * Wraps the top-up SOAP service for recharges and transfers. Each method builds a SoapObject with
 * one JSON string property, calls the inherited callWS, and parses the reply into ResponseVO. When
 * the code is not CODIGO_EXITO, it throws EcommerceException with the server's message code.
 * getRechargeAmountsMobile stores the parsed amounts in the EcommerceCache singleton instead of
 * returning them, and for AMDOCS customers it falls back to a fixed amount list. The validate and
 * credit methods return true on success and otherwise throw.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.AbonosXCanalVO;
import com.att.miatt.VO.naranja.RechargeVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class TopUpServicesClient extends ProxyClientWS {
	private final String TAG_WS_CLIENT_ECOMMERCE = "topUpServices";
    private static final String CONTEXT_TOP_UP_SERVICES = "/OSBP_myATTMX_Services/AP_TopUpServices/MD_TopUpServices/proxy/PX_TopUpServices?wsdl";
    private static final String NAME_SPACE_TOP_UP_SERVICES = "http://www.att.com.mx/att/services/ws/commercialoffer/topUpServices";
	/**
	 * Shared by all methods and replaced on each call.
	 */
	private SoapObject requestSoap;
	private Gson oJson;

	public TopUpServicesClient(Context contexto) {
		super(contexto, EcommerceConstants.URL_PROP + CONTEXT_TOP_UP_SERVICES);
        oJson = new Gson();

	}

	/**
	 * Consulta los montos de recarga y los guarda en EcommerceCache.
	 * Para clientes AMDOCS, si falla la consulta se usan montos fijos.
	 *
	 * @throws EcommerceException
	 */
	public void getRechargeAmountsMobile()
			throws EcommerceException {
		// The try covers the whole exchange, so the EcommerceException thrown for a non-success
		// code also reaches the catch and can be replaced by the fallback.
		try {

			// The request JSON holds only the system id, so the amounts returned do not depend on
			// the customer.
			String request = "{\"systemId\":\"" + EcommerceConstants.ID_SISTEMA_ECOMMERCE + "\"}";

			final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_TOP_UP_SERVICES
					+ "/getRechargeAmountsMobileRequest";
			final String WS_CATEGORY_SERVICE = "getRechargeAmountsMobile";

			requestSoap = new SoapObject(
					NAME_SPACE_TOP_UP_SERVICES,
					WS_CATEGORY_SERVICE);
			requestSoap.addProperty("customerJson", request);
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + request + "]");
			String respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
			Gson gson = new Gson();
			final ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);

			if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				throw new EcommerceException(respuesta.getMessageCode());
			}
			// Here objectResponse must be a JSON object; it is mapped to AbonosXCanalVO and cached
			// for later readers of EcommerceCache.
			final JsonObject objetoJson = new JsonParser()
					.parse(respuestaJson.toString()).getAsJsonObject()
					.get("objectResponse").getAsJsonObject();


			AbonosXCanalVO returnObj = new Gson().fromJson(objetoJson, AbonosXCanalVO.class);

			EcommerceCache.getInstance().setAbonosXCanalVO(returnObj);
		} catch (Exception e) {
			// Reads the carrier id from the customer already held in EcommerceCache. For AMDOCS,
			// any failure is replaced by ten fixed amounts from 10 to 1000, each with id IOS and a
			// zero promotional amount.
			if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
				String demoresponse = "{\"abonoVO\":[{\"id\":\"IOS\",\"monto\":10.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":20.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":30.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":50.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":100.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":150.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":200.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":300.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":500.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":1000.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false}]}";
				Gson gson = new Gson();
				AbonosXCanalVO voRes = gson.fromJson(demoresponse, AbonosXCanalVO.class);

				EcommerceCache.getInstance().setAbonosXCanalVO(voRes);
			}else{
				// Rethrowing the plain Exception compiles because EcommerceException is the only
				// checked exception the try body can throw.
				throw e;
			}
		}
	}

	/**
	 * Valida el DN para una recarga.
	 *
	 * @return	true si el servidor responde con codigo '00'.
	 * @throws EcommerceException
	 */
	public boolean validateDNTopUpMobile(RechargeVO rechargeVO)
			throws EcommerceException {
		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_TOP_UP_SERVICES
				+ "/validateDNTopUpMobileRequest";
		final String WS_CATEGORY_SERVICE = "validateDNTopUpMobile";

		requestSoap = new SoapObject(
				NAME_SPACE_TOP_UP_SERVICES,
				WS_CATEGORY_SERVICE);
		// The full RechargeVO is sent as a single Gson string under rechargeVOJson.
		requestSoap.addProperty("rechargeVOJson", oJson.toJson(rechargeVO));
		String respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
		Gson gson = new Gson();
		final ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);

		if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}

		// Never returns false: a rejected DN surfaces as an exception instead.
		return true;
	}

	/**
	 * Solicita el credito de servicio por el monto y DN indicados.
	 *
	 * @return	true si el servidor responde con codigo '00'.
	 * @throws EcommerceException
	 */
	public boolean getServiceCreditMobile(RechargeVO rechargeVO)
			throws EcommerceException {
		// The JSON is built by hand. The amount is inserted as printed, and the DN goes through
		// Gson so it is quoted; for example, amount 50 and DN 123 give {"monto":50,"mdn":"123"}.
		String request = "{\"monto\":" + rechargeVO.getAmount() + ",\"mdn\":" + oJson.toJson(String.valueOf(rechargeVO.getDn())) + "}";

		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_TOP_UP_SERVICES
				+ "/getServiceCreditMobileRequest";
		final String WS_CATEGORY_SERVICE = "getServiceCreditMobile";

		requestSoap = new SoapObject(
				NAME_SPACE_TOP_UP_SERVICES,
				WS_CATEGORY_SERVICE);
		// The server expects this body under the validaMontosVOJson property name.
		requestSoap.addProperty("validaMontosVOJson", request);
		String respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
		Gson gson = new Gson();
		final ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);

		if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}

		return true;
	}


	/**
	 * Valida el DN para una transferencia.
	 *
	 * @return	true si el servidor responde con codigo '00'.
	 * @throws EcommerceException
	 */
	public boolean getValidateDNTransferMobile(RechargeVO rechargeVO)
			throws EcommerceException {
		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_TOP_UP_SERVICES
				+ "/validateDNTransferMobileRequest";
		final String WS_CATEGORY_SERVICE = "validateDNTransferMobile";

		requestSoap = new SoapObject(
				NAME_SPACE_TOP_UP_SERVICES,
				WS_CATEGORY_SERVICE);
		// Same request shape as validateDNTopUpMobile, but it is sent to the transfer validation
		// action.
		requestSoap.addProperty("rechargeVOJson", oJson.toJson(rechargeVO));
		String respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
		Gson gson = new Gson();
		final ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);

		if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}

		// As with the top-up check, a failed validation throws instead of returning false.
		return true;
	}
}
