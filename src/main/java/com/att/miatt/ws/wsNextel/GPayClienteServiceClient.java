/*
 * Points a SOAP proxy client at the customer-card service path appended to the base URL. The base
 * is read from the public, non-final static GPAY_CLIENTE_END_POINT, and the path from
 * CONTEXT_GPAY_CLIENTE, at each construction, so reassigning either one affects only instances
 * created afterwards.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.renriza.annotations.FortifyNotPassword;
import com.google.gson.Gson;

import org.ksoap2.serialization.SoapObject;

public class GPayClienteServiceClient extends ProxyClientWS {

	private Gson oJson = new Gson();
	private SoapObject requestSoap;
	private String TAG_WS_CLIENT = "GPayClienteServiceClient";
	private static final String NAME_SPACE_TD_CLIENTE = "http://www.att.com.mx/att/services/ws/customers/customerTDCService";
	@FortifyNotPassword
	private static final String WS_GET_TOKEN = "getCustomerTokenMobile";
	private static final String WS_GET_CUSTOMER_SIGNUP_STATUS = "getCustomerSignupStatusMobile";
	private static final String WS_ADD_CUSTOMER = "addCustomerMobile";
	private static final String WS_DELETE_CUSTOMER = "deleteCustomerMobile";
	private static final String WS_SET_CREDENCIALS = "setCustomerCredentialsMobile";
	/**
	 * Composed from the namespace, the service name and the operation; this naming differs from
	 * the customers service, whose actions omit the service segment.
	 */
	private static final String ACTION_CLIENTE_TDC = NAME_SPACE_TD_CLIENTE
			+ "/CustomerTDCService/getCustomerSignupStatusMobileRequest";
	/**
	 * Initialized from URL_PROP when the class loads; later changes to URL_PROP do not reach this
	 * field.
	 */
	public static String GPAY_CLIENTE_END_POINT = EcommerceConstants.URL_PROP;
	public static String CONTEXT_GPAY_CLIENTE = "/OSBP_myATTMX_Services/AP_CustomerTDCService/MD_CustomerTDCService/proxy/PX_CustomerTDCService?wsdl";

	/**
	 * Crea el objeto proxy con el contexto recibido, asignando la direccion URL
	 * para el servicio GPay de clientes
	 * 
	 * @param context
	 */
	public GPayClienteServiceClient(Context context) {
		// The URL is built once here and handed to ProxyClientWS, so changing the static fields
		// later does not redirect an existing instance.
		super(context, GPAY_CLIENTE_END_POINT + CONTEXT_GPAY_CLIENTE);
	}

	public String getCustomerToken(ClienteTDCVO cliente) throws EcommerceException {
		return null;
	}

	public ResponseVO getCustomerSignupStatus(ClienteTDCVO cliente) throws EcommerceException {
		return null;
	}

	public String addCustomer(ClienteTDCVO cliente) throws EcommerceException {
		return null;
	}

	public ResponseVO deleteCustomer(ClienteTDCVO cliente) throws EcommerceException {
		return null;
	}

	public ResponseVO setCustomerCredentials(ClienteTDCVO cliente) throws EcommerceException {
		return null;
	}

}
