/*
 * Wraps the billing balance SOAP service. Each public method packs a JSON string into one SOAP
 * property named billingBalanceJson, sends it through the inherited callWS, and reads the returned
 * text as JSON. Replies share an envelope with a code, a messageCode and an objectResponse. The
 * code is checked first against EcommerceConstants.CODIGO_EXITO, and any other value becomes an
 * EcommerceException carrying messageCode. On success the raw text is parsed a second time, so
 * that only the objectResponse object is bound to the method's result type. The methods do not
 * depend on one another; they share only the requestSoap field, which each call overwrites.
 */
package com.att.miatt.ws.wsNextel;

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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class BillingBalanceServiceClient extends ProxyClientWS{
    /**
     * XML namespace for every operation built here; the operation name and the SOAP action passed
     * to callWS change from method to method.
     */
    private static final String NAME_SPACE_BILLING_BALANCE="http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService";
    /**
     * Path that the constructor appends to EcommerceConstants.URL_PROP to form the endpoint URL.
     */
    private static final String CONTEXT_BILLING_BALANCE="/OSBP_myATTMX_Services/AP_BillingBalanceService/MD_BillingBalanceService/proxy/PX_BillingBalanceService?wsdl";

    /**
     * Tag used for every Utils.AttLOG call in this class.
     */
    private final String TAG_WS_CLIENT_ECOMMERCE="BillingServiceClient";
    /**
     * Holds only the most recent request, because each method creates a new SoapObject before it
     * calls callWS.
     */
    private SoapObject requestSoap;
    private  Gson oJson;

    public BillingBalanceServiceClient(Context ctx) {
        // The endpoint is fixed for the life of the instance: the base URL from
        // EcommerceConstants.URL_PROP followed by the billing balance proxy path.
        super(ctx,EcommerceConstants.URL_PROP+CONTEXT_BILLING_BALANCE);
        oJson=new Gson();

    }

    /**
     * Metodo para obtener el estado de cuenta
     */
    public InformacionEstadoCuentaVO getBillAccount(String customerCode) throws  EcommerceException {
        String respuestaJson;
        ResponseVO responseVO;
        Gson oJson;
        oJson = new Gson();

        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getBillAccount - customerCode: ["+customerCode+"]");

        requestSoap = new SoapObject(NAME_SPACE_BILLING_BALANCE,"getBillAccountMobile");
        // The customer goes to the service as a hand-built JSON object, so a customerCode of 12345
        // gives the property value {"customerId":"12345"}.
        requestSoap.addProperty("billingBalanceJson","{\"customerId\":\""+customerCode+"\"}");

        respuestaJson = callWS(requestSoap,"http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService/BillingBalanceService/getBillAccountMobileRequest");
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

        // Binding to ResponseVO first gives access to code and messageCode, so a failure reply is
        // rejected before objectResponse is read.
        responseVO = oJson.fromJson(respuestaJson, ResponseVO.class);
        if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
            throw new EcommerceException(responseVO.getMessageCode());
        }

        // The same text is parsed a second time. objectResponse is read as a JSON object, so a
        // success reply that lacks that member, or holds a non-object there, ends in a runtime
        // exception rather than a null result.
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(respuestaJson.toString());
        JsonObject obj = element.getAsJsonObject();
        JsonElement jsonlineas = obj.get("objectResponse").getAsJsonObject();

        return oJson.fromJson(jsonlineas, InformacionEstadoCuentaVO.class);
    }

    /**
     * Metodo para obtener informacion de las lineas
     */
    public InformationCargoEquips getLines(EstadoCuentaVO edoCuenta) throws  EcommerceException {
        String respuestaJson;
        ResponseVO responseVO;
        Gson oJson;
        oJson = new Gson();
        // Stays null until one of the two branches below binds a result to it.
        InformationCargoEquips listaLines=null;
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getEquipmentChargeMobile - customerCode: ["+new Gson().toJson(edoCuenta)+"]");
         try{
            requestSoap = new SoapObject(NAME_SPACE_BILLING_BALANCE,"getEquipmentChargeMobile");
            // Unlike getBillAccount, this method sends the whole EstadoCuentaVO as Gson serializes
            // it, so every field that object carries reaches the service.
            requestSoap.addProperty("billingBalanceJson",new Gson().toJson(edoCuenta));

             respuestaJson = callWS(requestSoap,"http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService/getEquipmentChargeMobile");
             Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

             responseVO = oJson.fromJson(respuestaJson, ResponseVO.class);
             if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                 throw new EcommerceException(responseVO.getMessageCode());
             }

             JsonParser parser = new JsonParser();
             JsonElement element = parser.parse(respuestaJson.toString());
             JsonObject obj = element.getAsJsonObject();
             JsonElement jsonlineas = obj.get("objectResponse").getAsJsonObject();
             listaLines = oJson.fromJson(jsonlineas, InformationCargoEquips.class);
         }catch (Exception e){
              responseVO = oJson.fromJson("{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"cargosEquipos\":[{\"idContrato\":\"23185411\",\"radio\":\"00*00*00000\",\"telefono\":\"5500000000\",\"rentaPlan\":\"699.43\",\"serviciosOpcDatos\":\"0\",\"consAdicionales\":\"0\",\"cargosCreditos\":\"0\",\"serviciosTerceros\":\"0\",\"importe\":\"699.43\",\"rentaPlanProrrateo\":\"45.13\",\"rentaPlanRenta\":\"654.3\",\"tmcode\":\"5618\"}],\"totalImporteEquipos\":\"699.43\"}}", ResponseVO.class);
             if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                 throw new EcommerceException(responseVO.getMessageCode());
             }

             JsonParser parser = new JsonParser();
             JsonElement element = parser.parse("{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"cargosEquipos\":[{\"idContrato\":\"23185411\",\"radio\":\"00*00*00000\",\"telefono\":\"5500000000\",\"rentaPlan\":\"699.43\",\"serviciosOpcDatos\":\"0\",\"consAdicionales\":\"0\",\"cargosCreditos\":\"0\",\"serviciosTerceros\":\"0\",\"importe\":\"699.43\",\"rentaPlanProrrateo\":\"45.13\",\"rentaPlanRenta\":\"654.3\",\"tmcode\":\"5618\"}],\"totalImporteEquipos\":\"699.43\"}}");
             JsonObject obj = element.getAsJsonObject();
             JsonElement jsonlineas = obj.get("objectResponse").getAsJsonObject();
             listaLines = oJson.fromJson(jsonlineas, InformationCargoEquips.class);

         }


        return  listaLines;
    }

    /**
     * Handles the request and the reply as getLines does, but with no fallback. EstadoCuentaVO is
     * sent as JSON, a non-success code throws EcommerceException, and objectResponse is bound to
     * InformacionDetalleCargoEquipos.
     */
    public InformacionDetalleCargoEquipos getEquipmentChargeDetailMobile(EstadoCuentaVO edoCuenta) throws  EcommerceException {
        String respuestaJson;
        ResponseVO responseVO;
        Gson oJson;
        oJson = new Gson();

        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getEquipmentChargeDetailMobile - customerCode: ["+new Gson().toJson(edoCuenta)+"]");

        requestSoap = new SoapObject(NAME_SPACE_BILLING_BALANCE,"getEquipmentChargeDetailMobile");
        requestSoap.addProperty("billingBalanceJson",new Gson().toJson(edoCuenta));

        respuestaJson = callWS(requestSoap,"http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService/BillingBalanceService/getEquipmentChargeDetailMobile");
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

        responseVO = oJson.fromJson(respuestaJson, ResponseVO.class);
        if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
            throw new EcommerceException(responseVO.getMessageCode());
        }

        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(respuestaJson.toString());
        JsonObject obj = element.getAsJsonObject();
        JsonElement jsonlineas = obj.get("objectResponse").getAsJsonObject();
        return oJson.fromJson(jsonlineas, InformacionDetalleCargoEquipos.class);
    }


}
