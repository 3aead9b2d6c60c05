package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.PagoTDCVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;

import org.ksoap2.serialization.SoapObject;

/**
 * Client of the card payments service. The URL is taken from GPAY_PAGOS_END_POINT and
 * CONTEXT_GPAY_PAGOS at construction, so later changes to those public static fields only affect
 * new clients.
 */
public class GPayPagoServiceClient extends ProxyClientWS {

	private Gson oJson = new Gson();
	private SoapObject requestSoap;
	private String TAG_WS_PAGOS = "GPayPagosServiceClient";
	private static final String NAME_SPACE_TD_PAGOS = "http://www.att.com.mx/att/services/ws/payments/paymentTDCService";
	/**
	 * Shared SOAPAction for both operations, under a namespace different from NAME_SPACE_TD_PAGOS.
	 * Only the request element name tells the two operations apart.
	 */
	private static final String ACTION_PAGOS_TDC = "http://www.nextel.com.mx/gpay/ws/pagosTDC/";
	private static final String WS_ADD_TRANSACTION = "addTransactionMovil";
	private static final String WS_GET_TRANSACTION_INFO = "getTransactionInfoMovil";
	public static String GPAY_PAGOS_END_POINT = EcommerceConstants.URL_PROP;
	public static String CONTEXT_GPAY_PAGOS = "/OSBP_myATTMX_Services/AP_PaymentTDCService/MD_PaymentTDCService/proxy/PX_PaymentTDCService?wsdl";

	/**
	 * Crea el objeto proxy con el contexto recibido, asignando la direccion URL
	 * para el servicio de pagos respectivo
	 * 
	 * @param context
	 *            Contexto con el cual se crea el proxy
	 */
	public GPayPagoServiceClient(Context context) {
		super(context, GPAY_PAGOS_END_POINT + CONTEXT_GPAY_PAGOS);
	}

	/**
	 * Ejecuta (hace el envio) desde el proxy Ecommerce al Proxy GPay pagos.
	 * Agrega una transaccion de pago.
	 * 
	 * @param pagoTDCVO
	 *            objeto con los datos necesarios para ejecutar el ws
	 * @return ResponseVO objeto con el resultado de la ejecucion del WS
	 * @throws EcommerceException
	 *             Excepcion generada en la comunicacion con el Proxy
	 */
	public ResponseVO addTransaction(PagoTDCVO pagoTDCVO) throws EcommerceException {

		Utils.AttLOG(TAG_WS_PAGOS, "Invocando ws getCustomerSignupStatus - usuario: [" + oJson.toJson(pagoTDCVO) + "]");

		requestSoap = new SoapObject(NAME_SPACE_TD_PAGOS, WS_ADD_TRANSACTION);

		requestSoap.addProperty("pagoTDCJson", oJson.toJson(pagoTDCVO));

		String respuestaJson;

		respuestaJson = callWS(requestSoap, ACTION_PAGOS_TDC);

		Utils.AttLOG(TAG_WS_PAGOS, "respuestaJson: " + respuestaJson);

		// No code check is made here and only a callWS failure throws, so callers must inspect the
		// returned ResponseVO's code.
		return new Gson().fromJson(respuestaJson, ResponseVO.class);
	}

	/**
	 * Ejecuta (hace el envio) desde el proxy Ecommerce al Proxy GPay pagos.
	 * Obtiene la informacion relativa a una transaccion de pago.
	 * 
	 * @param pagoTDCModificadoVO
	 *            objeto con los datos necesarios para ejecutar el ws
	 * @return String respuesta JSON del WS
	 * @throws EcommerceException
	 *             Excepcion generada en la comunicacion con el Proxy
	 */
	public String getTransactionInfo(PagoTDCVO pagoTDCModificadoVO) throws EcommerceException {

		Utils.AttLOG(TAG_WS_PAGOS, "Invocando ws addCustomer - pago: [" + oJson.toJson(pagoTDCModificadoVO) + "]");

		requestSoap = new SoapObject(NAME_SPACE_TD_PAGOS, WS_GET_TRANSACTION_INFO);
		requestSoap.addProperty("pagoTDCJson", oJson.toJson(pagoTDCModificadoVO));

		String respuestaJson;

		respuestaJson = callWS(requestSoap, ACTION_PAGOS_TDC);

		Utils.AttLOG(TAG_WS_PAGOS, "respuestaJson: " + respuestaJson);

		// Returned unparsed and unchecked, so the caller reads the JSON and its code.
		return respuestaJson;
	}

}
