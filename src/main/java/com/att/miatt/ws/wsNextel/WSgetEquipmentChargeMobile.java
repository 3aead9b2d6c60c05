/*
 * Fetches equipment charge data for an account through a SOAP call and hands the result to a
 * callback supplied by the caller. The constructor serializes the EstadoCuentaVO to JSON with Gson
 * and embeds it in a fixed envelope, so the request body is settled at construction.
 * requestgetEquipmentChargeMobile then posts that envelope to the billing balance service URL. The
 * reply's first return element is parsed as a generic response wrapping an InformationCargoEquips.
 * Success, parse failures and the transport errors mapped in ocurrioExcepcionLog all report
 * through the same callback.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.EstadoCuentaVO;
import com.att.miatt.VO.naranja.InformationCargoEquips;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetEquipmentChargeMobile extends WebServiceClient {
   Context context;
   SimpleDialog dlg;
   String xmlRequest;
   /**
    * Callback arguments run message, status, data. Success gives an empty message, true and the
    * parsed object; failures give a constant message, false and null.
    */
   public interface WSgetEquipmentChargeMobileInterface {
      public void getEquipmentChargeMobileResponse(String errorMensaje, boolean estatusBoolean, InformationCargoEquips informationCargoEquips);
   }

   WSgetEquipmentChargeMobileInterface sender;

   public WSgetEquipmentChargeMobile(Context context, EstadoCuentaVO estadoCuentaVO, WSgetEquipmentChargeMobileInterface sender) {
      super(context);
      this.sender = sender;
      // The JSON goes into billingBalanceJson as raw text. Later changes to estadoCuentaVO are not
      // seen, because serialization happens only here.
      xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bil=\"http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService\">\n" +
              IusacellConstantes.ServiceHeader +
              "\n<soapenv:Body>\n" +
              "      <bil:getEquipmentChargeMobile>\n" +
              "         <billingBalanceJson>"+new Gson().toJson(estadoCuentaVO,EstadoCuentaVO.class)+"</billingBalanceJson>\n" +
              "      </bil:getEquipmentChargeMobile>\n" +
              "   </soapenv:Body>\n" +
              "</soapenv:Envelope>";
    }

   public void requestgetEquipmentChargeMobile(){
      String server = IusacellConstantes.IP;
      server += IusacellConstantes.ContextBillingBalanceService;

      sendRequest(server, xmlRequest);
   }

   @Override
   protected void webServiceResponse(Document response){
        try{

           // Only the first return element is read. If none exists, item(0) yields null, the call
           // throws and the catch reports ERROR_GENERICO.
           String _return = response.getElementsByTagName("return").item(0).getTextContent();
           Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
           GenericObjectResponseVO<InformationCargoEquips> genericObjectResponse = new Gson()
                   .fromJson(_return,new TypeToken<GenericObjectResponseVO<InformationCargoEquips>>(){}.getType());

           // No response code is checked here, so any reply that parses counts as success, even
           // when its objectResponse is null.
           sender.getEquipmentChargeMobileResponse("", true,genericObjectResponse.getObjectResponse());

       } catch (Exception e) {
           Utils.AttLOG(e);
           sender.getEquipmentChargeMobileResponse(IusacellConstantes.ERROR_GENERICO, false,null);
       }

      context = null;
      return;
   }

   @Override
   protected void ocurrioExcepcionLog(){
      // The inherited error value is compared by identity with the two known transport cases;
      // anything else falls through to the generic message.
      if(error == errorConnectTimeoutException) {
         sender.getEquipmentChargeMobileResponse(IusacellConstantes.ERROR_CONEXION, false,null);
      } else if(error == errorHttpHostConnectException) {
         sender.getEquipmentChargeMobileResponse(IusacellConstantes.ERROR_SIN_RED, false,null);
      } else {
         sender.getEquipmentChargeMobileResponse(IusacellConstantes.ERROR_GENERICO, false,null);
      }
   }
}
