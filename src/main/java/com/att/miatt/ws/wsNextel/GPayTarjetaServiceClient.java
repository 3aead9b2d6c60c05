/*
 * Configures a SOAP client for a card-customer service and declares the namespace, action and
 * operation names for its card operations. The endpoint it hands to ProxyClientWS is the shared
 * property URL joined with a fixed proxy path. Its one working helper, isJsonValid, compares the
 * top-level keys of a JSON text with the declared fields of a class.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.VO.naranja.ObjectResponseAddCustomerVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.TarjetaBuroCVO;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;

import org.ksoap2.serialization.SoapObject;

public class GPayTarjetaServiceClient extends ProxyClientWS{

	
    private static final String NAME_SPACE_TD_TARJETA = "http://www.carrier.example/carrier/services/ws/customers/cardTDCService";
    private static final String ACTION_GET_CUSTOMER_TDC = "http://www.tarjetas.example/gpay/ws/tarjetaTDC";
    /**
     * Built by appending a fixed path to ACTION_GET_CUSTOMER_TDC, so changing that base changes
     * this action as well.
     */
    private static final String ACTION_ADD_CUSTOMER_TDCBC = ACTION_GET_CUSTOMER_TDC + "/TarjetaTDCService/addCustomerTDCBCMovilRequest";
    
    /**
     * Public and not final, so reassigning this or CONTEXT_GPAY_TARJETA before construction
     * changes the URL that later instances pass to ProxyClientWS.
     */
    public static String GPAY_TARJETA_END_POINT = EcommerceConstants.URL_PROP;
    public static String CONTEXT_GPAY_TARJETA = "/OSBP_myATTMX_Services/AP_CardTDCService/MD_CardTDCService/proxy/PX_CardTDCService?wsdl";
    private static final String WS_GET_CUSTOMER_TDC = "getCustomerTDCMobile";
    private static final String WS_ADD_CUSTOMER_TDCBC = "addCustomerTDCBCMobile";
    private static final String WS_DEACTIVATE_TDC = "deactivateTDCMobile";
    private static final String WS_REGISTER_TDC = "registerTDCMobile";

    private String TAG_WS_TARJETA = GPayTarjetaServiceClient.class.getSimpleName();
    private Gson oJson;
    private SoapObject requestSoap;

    public GPayTarjetaServiceClient(Context poContext) {
        super(poContext, GPAY_TARJETA_END_POINT + CONTEXT_GPAY_TARJETA);
        oJson = new Gson();
    }

    /**
     * Returns true only if the JSON has no more top-level keys than the class declares and holds a
     * key for every declared field. Only fields declared on that class count, not inherited ones.
     * With fields a and b, {"a":1,"b":2} passes, {"a":1} fails on the missing b, and
     * {"a":1,"b":2,"c":3} fails the count check. Malformed text, or JSON that is not an object,
     * makes the parse or getAsJsonObject throw.
     */
    private boolean isJsonValid(Class oClass, String jsonString) {
        JsonObject json =  new JsonParser().parse(jsonString).getAsJsonObject();
        boolean boStatus = true;

        if(json.entrySet().size() > oClass.getDeclaredFields().length){
            boStatus = false;
        }else{
            for(Field oField: oClass.getDeclaredFields()){
                if(!json.has(oField.getName())){
                    boStatus = false;
                    break;
                }
            }
        }

        return boStatus;
    }

    public TarjetaTDCVO getCustomerTDC(ClienteTDCVO poClienteTDC)throws EcommerceException{
    	

		return null;
    	
	}

    public ObjectResponseAddCustomerVO registerTDCMovil(TarjetaTDCVO poCustomerVO) throws EcommerceException{

		return null;

    }

    
	public ResponseVO deactivateTDC(TarjetaTDCVO poCustomerVO) throws EcommerceException{

		return null;
    	

    }
	
    public ResponseVO addCustomerTDCBC(TarjetaBuroCVO poCustomerBC) throws EcommerceException{

		return null;

    }
	
	
}
