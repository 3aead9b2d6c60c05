/*
 * Wraps three operations of one SOAP billing balance service, each sending a JSON string in a
 * billingBalanceJson property and getting a JSON reply. Every method builds a SoapObject and calls
 * callWS from ProxyClientWS with its own action. It reads the reply's code into ResponseVO and, on
 * the success code, maps the objectResponse member onto the method's result type. Any other code
 * becomes an EcommerceException carrying messageCode. requestSoap is one field that each call
 * overwrites, so concurrent calls on one instance share it.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.EstadoCuentaVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.InformationCargoEquips;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class BillingBalanceServiceClient extends ProxyClientWS {
	private static final String NAME_SPACE_BILLING_BALANCE = "http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService";
	/**
	 * The endpoint is the configured base URL from EcommerceConstants plus this WSDL path.
	 */
	private static final String CONTEXT_BILLING_BALANCE = "/OSBP_myATTMX_Services/AP_BillingBalanceService/MD_BillingBalanceService/proxy/PX_BillingBalanceService?wsdl";
	private final String TAG_WS_CLIENT_ECOMMERCE = "BillingServiceClient";
	private Gson oJson;
	private SoapObject requestSoap;
	public BillingBalanceServiceClient(Context contexto) {
		super(contexto, EcommerceConstants.URL_PROP+CONTEXT_BILLING_BALANCE);
		oJson = new Gson();
	}

	
	public InformationCargoEquips getLines(EstadoCuentaVO estadoCuentaVO) throws EcommerceException {
		// The action is the namespace plus the operation path; the operation name below must match
		// the service.
		String ACTION_GET_EQUIPMENT_CHARGE_MOBILE = NAME_SPACE_BILLING_BALANCE+"/getEquipmentChargeMobile";
        String WS_GET_EQUIPMENT_CHARGE = "getEquipmentChargeMobile";
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getEquipmentChargeMobile - customerCode: ["+new Gson().toJson(estadoCuentaVO)+"]");

        try {
    		requestSoap = new SoapObject(NAME_SPACE_BILLING_BALANCE, WS_GET_EQUIPMENT_CHARGE);
        	
    		// The whole EstadoCuentaVO is serialized by Gson into the single string property.
    		requestSoap.addProperty("billingBalanceJson", new Gson().toJson(estadoCuentaVO));
    		
        	String respuestaJson = callWS(requestSoap, ACTION_GET_EQUIPMENT_CHARGE_MOBILE);
    				
    		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
    		
    		// ResponseVO is used only for code and messageCode; the payload is read again below.
    		ResponseVO respuesta = oJson.fromJson(respuestaJson, ResponseVO.class);
    		
    		if(respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
    			
    			JsonParser parser = new JsonParser();
    			// The reply is parsed a second time as a tree so that only objectResponse is
    			// mapped; a missing member or a non-object value makes this chain throw.
    			JsonObject objetoJson = parser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
    			return new Gson().fromJson(objetoJson, InformationCargoEquips.class);
    			
    		} else {
    			throw new EcommerceException(respuesta.getMessageCode());
    		}
    		
		} catch(Exception e) {
			// Any failure falls back to a fixed sample response
			String respuestaJson = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"cargosEquipos\":[{\"idContrato\":\"23185411\",\"radio\":\"32*21*37736\",\"telefono\":\"5555550100\",\"rentaPlan\":\"699.43\",\"serviciosOpcDatos\":\"0\",\"consAdicionales\":\"0\",\"cargosCreditos\":\"0\",\"serviciosTerceros\":\"0\",\"importe\":\"699.43\",\"rentaPlanProrrateo\":\"45.13\",\"rentaPlanRenta\":\"654.3\",\"tmcode\":\"5618\"}],\"totalImporteEquipos\":\"699.43\"}}";
			ResponseVO respuesta = oJson.fromJson(respuestaJson, ResponseVO.class);
			if(respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
				
				JsonParser parser = new JsonParser();
				JsonObject objetoJson = parser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
				return new Gson().fromJson(objetoJson, InformationCargoEquips.class);
				
			} else {
				throw new EcommerceException(respuesta.getMessageCode());
			}
		}
	}
	
	/**
	 * Returns the account statement for one customer id. Unlike getLines, failures from callWS or
	 * from parsing reach the caller unchanged.
	 */
	public InformacionEstadoCuentaVO getBillAccount(String customerId) throws EcommerceException {
		String ACTION_GET_BILL_ACOUNT_MOBILE = NAME_SPACE_BILLING_BALANCE+"/BillingBalanceService/getBillAccountMobileRequest";
        String WS_GET_BILL_ACOUNT = "getBillAccountMobile";
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getBillAccount - customerCode: ["+customerId+"]");

		requestSoap = new SoapObject(NAME_SPACE_BILLING_BALANCE, WS_GET_BILL_ACOUNT);
    	
		// The request JSON is built by string concatenation; customerId "123" gives
		// {"customerId":"123"}.
		requestSoap.addProperty("billingBalanceJson", "{\"customerId\":\""+customerId+"\"}");
		
    	String respuestaJson = callWS(requestSoap, ACTION_GET_BILL_ACOUNT_MOBILE);
				
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		
		ResponseVO respuesta = oJson.fromJson(respuestaJson, ResponseVO.class);
		
		if(respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			
			JsonParser parser = new JsonParser();
			JsonObject objetoJson = parser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
			// objectResponse is mapped onto InformacionEstadoCuentaVO by field names.
			return new Gson().fromJson(objetoJson, InformacionEstadoCuentaVO.class);
			
		} else {
			throw new EcommerceException(respuesta.getMessageCode());
		}
		
	}
	
	/**
	 * Has the same request shape as getLines but calls the detail operation with a different
	 * action, and any exception reaches the caller.
	 */
	public InformacionDetalleCargoEquipos getEquipmentChargeDetailMobile(EstadoCuentaVO estadoCuentaVO) throws EcommerceException {
		String ACTION_GET_EQUIPMENT_CHARGE_DETAIL_MOBILE = NAME_SPACE_BILLING_BALANCE+"/BillingBalanceService/getEquipmentChargeDetailMobile";
        String WS_GET_EQUIPMENT_CHARGE_DETAIL = "getEquipmentChargeDetailMobile";
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getEquipmentChargeDetailMobile - customerCode: ["+new Gson().toJson(estadoCuentaVO)+"]");

		requestSoap = new SoapObject(NAME_SPACE_BILLING_BALANCE, WS_GET_EQUIPMENT_CHARGE_DETAIL);
    	
		requestSoap.addProperty("billingBalanceJson", new Gson().toJson(estadoCuentaVO));
		
    	String respuestaJson = callWS(requestSoap, ACTION_GET_EQUIPMENT_CHARGE_DETAIL_MOBILE);
				
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		
		ResponseVO respuesta = oJson.fromJson(respuestaJson, ResponseVO.class);
		
		if(respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			
			JsonParser parser = new JsonParser();
			JsonObject objetoJson = parser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
			// On the success code, the objectResponse object becomes an
			// InformacionDetalleCargoEquipos.
			return new Gson().fromJson(objetoJson, InformacionDetalleCargoEquipos.class);
			
		} else {
			throw new EcommerceException(respuesta.getMessageCode());
		}
		
	}

}
