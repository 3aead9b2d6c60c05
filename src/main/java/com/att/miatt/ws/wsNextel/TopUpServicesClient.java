/*
 * Client for the top-up SOAP service. It loads recharge amounts into EcommerceCache and validates
 * numbers for top-up and transfer. It also checks whether a number can receive credit. Each method
 * sends a JSON string through callWS and reads the reply as a ResponseVO. Any code other than the
 * success constant throws an EcommerceException with the server's message code. For one carrier
 * id, a failed amount load falls back to a fixed list instead of failing.
 */
package com.att.miatt.ws.wsNextel;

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
	private Gson oJson;
	private SoapObject requestSoap;
	private static final String CONTEXT_TOP_UP_SERVICES = "/OSBP_myATTMX_Services/AP_TopUpServices/MD_TopUpServices/proxy/PX_TopUpServices?wsdl";
    private static final String NAME_SPACE_TOP_UP_SERVICES = "http://www.operator.example/services/ws/commercialoffer/topUpServices";
    private final String TAG_WS_CLIENT_ECOMMERCE = "topUpServices" ;
	public TopUpServicesClient(Context con) {
		super(con, EcommerceConstants.URL_PROP + CONTEXT_TOP_UP_SERVICES);
		oJson = new Gson();
	}
	
	/**
	 * Returns nothing; the result is only stored in EcommerceCache through setAbonosXCanalVO.
	 * Callers read the amounts from the cache after this returns.
	 */
	public void getRechargeAmountsMobile() throws EcommerceException {

		// The try covers the whole exchange. A network error, a non-success code, or a malformed
		// reply all reach the fallback below.
		try {
            // The request always names the same fixed systemId and does not depend on the
            // customer.
            String cadenaJsonAbono = "{\"systemId\":\"MVL\"}";
            requestSoap = new SoapObject(NAME_SPACE_TOP_UP_SERVICES, "getRechargeAmountsMobile");
            requestSoap.addProperty("customerJson", cadenaJsonAbono);
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + cadenaJsonAbono + "]");
            final String respuestaJson = callWS(requestSoap, NAME_SPACE_TOP_UP_SERVICES + "/getRechargeAmountsMobileRequest");
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
            Gson oJsonTemp = new Gson();
            ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);

            if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                throw new EcommerceException(response.getMessageCode());
            }
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(respuestaJson.toString()).getAsJsonObject();
            // objectResponse must be a JSON object here; it is mapped as a whole onto
            // AbonosXCanalVO.
            JsonObject customerJson = jsonObject.get("objectResponse").getAsJsonObject();
            Gson GsonTemp = new Gson();
            AbonosXCanalVO abonos = GsonTemp.fromJson(customerJson, AbonosXCanalVO.class);
            EcommerceCache.getInstance().setAbonosXCanalVO(abonos);
        }catch (Exception e){
		    // The fallback depends on the cached customer's carrier id. That customer must already
		    // be in EcommerceCache, or this check itself fails inside the catch.
		    if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
		        //MOCK
                Gson gson = new Gson();
                String jsonAbonos = "{\"abonoVO\":[{\"id\":\"IOS\",\"monto\":10.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":20.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":30.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":50.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":100.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":150.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":200.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":300.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":500.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false},{\"id\":\"IOS\",\"monto\":1000.0,\"montoPromocion\":0.0,\"__hashCodeCalc\":false}]}";
                // The fixed list holds ten amounts, from 10.0 up to 1000.0, each with a promotion
                // amount of 0.0. It replaces the cached amounts exactly as a server reply would.
                AbonosXCanalVO abonos = gson.fromJson(jsonAbonos, AbonosXCanalVO.class);
                EcommerceCache.getInstance().setAbonosXCanalVO(abonos);
            }else
                throw e;
        }
    }
	
	/**
	 * Sends the whole RechargeVO as Gson JSON. It returns true or throws, never false.
	 */
	public boolean validateDNTopUpMobile(RechargeVO rechargeVO) throws EcommerceException {
		requestSoap = new SoapObject(NAME_SPACE_TOP_UP_SERVICES, "validateDNTopUpMobile");
		requestSoap.addProperty("rechargeVOJson", oJson.toJson(rechargeVO));
		String respuestaJson = callWS(requestSoap, NAME_SPACE_TOP_UP_SERVICES + "/validateDNTopUpMobileRequest");
	    Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
	    Gson oJsonTemp = new Gson();
	    ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);
	    
	    if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
	        throw new EcommerceException(response.getMessageCode());
	    }
	    return true;
	}
	
	public boolean getServiceCreditMobile(RechargeVO rechargeVO) throws EcommerceException {
		// A number longer than 10 characters is sent as is; any other gets "52" in front. For
		// example, "5512345678" (10 digits) becomes "525512345678", while a 12-digit
		// "525512345678" is kept.
		String MDN = (rechargeVO.getDn().length() > 10) ? rechargeVO.getDn(): "52" + rechargeVO.getDn();
		// The amount goes in unquoted, as the string form of getAmount(). For example, 100.0 with
		// the number above gives {"monto":100.0,"mdn":"525512345678"}.
		String cadenaJson = "{\"monto\":"+rechargeVO.getAmount()+",\"mdn\":\""+MDN+"\"}";
		requestSoap = new SoapObject(NAME_SPACE_TOP_UP_SERVICES, "getServiceCreditMobile");
		requestSoap.addProperty("validaMontosVOJson", cadenaJson);
		String respuestaJson = callWS(requestSoap, NAME_SPACE_TOP_UP_SERVICES + "/getServiceCreditMobileRequest");
	    Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
	    Gson oJsonTemp = new Gson();
	    ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);
	    
	    if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
	        throw new EcommerceException(response.getMessageCode());
	    }
	    return true;
	}

    /**
     * Calls the validateDNTransferMobile operation and follows the same send, check, and
     * return-true pattern as validateDNTopUpMobile.
     */
    public boolean getValidateDNTransferMobile(RechargeVO rechargeVO) throws EcommerceException {
        requestSoap = new SoapObject(NAME_SPACE_TOP_UP_SERVICES, "validateDNTransferMobile");
        requestSoap.addProperty("rechargeVOJson", oJson.toJson(rechargeVO));
        String respuestaJson = callWS(requestSoap, NAME_SPACE_TOP_UP_SERVICES + "/validateDNTransferMobileRequest");
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
        Gson oJsonTemp = new Gson();
        ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);

        if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(response.getMessageCode());
        }
        return true;
    }
}
