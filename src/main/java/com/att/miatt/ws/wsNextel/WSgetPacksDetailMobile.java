/*
 * Retrieves the service packs available for a device and returns them as a list through a
 * callback. The constructor serializes the DeviceVO with Gson into a SOAP-encoded envelope aimed
 * at the packages service. requestgetPacksDetailMobileInterface then posts that prebuilt envelope.
 * The reply's return text is parsed into a generic response of ServicesPackVO entries, and the
 * response code decides between handing over the list and passing on the server's message code.
 * Parse errors and the transport errors mapped in ocurrioExcepcionLog report a constant message
 * with a null list.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.DeviceVO;
import com.att.miatt.VO.naranja.ServicesPackVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class WSgetPacksDetailMobile extends WebServiceClient {
   Context context;
   SimpleDialog dlg;
   String xmlRequest;

   public interface WSgetPacksDetailMobileInterface {
      /**
       * Argument order is message, status, list. The list is null on every failure path.
       */
      public void getPacksDetailMobileResponse(String errorMensaje, boolean estatusBoolean, List<ServicesPackVO> planes);
   }

   WSgetPacksDetailMobileInterface sender;

   public WSgetPacksDetailMobile(Context context, DeviceVO deviceVO, WSgetPacksDetailMobileInterface sender) {
      super(context);
      this.sender = sender;
      // This envelope uses SOAP encoding attributes: each parameter carries i:type d:string. A
      // Content-Type element is sent as a body parameter next to the device JSON in
      // billingBalanceJson.
      xmlRequest = "<soapenv:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" "+
                          "xmlns:d=\"http://www.w3.org/2001/XMLSchema\" " +
                          "xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                          "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +

                          IusacellConstantes.ServiceHeader +
                       "\n<soapenv:Body>\n" +
                       "<n0:getPacksDetailMobile id=\"o0\" c:root=\"1\" xmlns:n0=\"http://www.att.com.mx/att/services/ws/commercialoffer/packagesService\">\n" +
                       "<billingBalanceJson i:type=\"d:string\">"+ new Gson().toJson(deviceVO) +"</billingBalanceJson>\n" +
                       "<Content-Type i:type=\"d:string\">text/xml; charset=UTF-8</Content-Type>\n" +
                       "</n0:getPacksDetailMobile>\n" +
                       "</soapenv:Body>\n" +
                       "</soapenv:Envelope>";
   }

   public void requestgetPacksDetailMobileInterface(){
      String server = IusacellConstantes.IP;
      server += IusacellConstantes.ContextMD_PackagesService;

      sendRequest(server, xmlRequest);
   }

   @Override
   protected void webServiceResponse(Document response) {
      try{

         String _return = response.getElementsByTagName("return").item(0).getTextContent();
         Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
         // The token names ArrayList, so Gson builds a concrete ArrayList, which is then held
         // through the List-typed variable.
         Type type = new TypeToken<GenericObjectResponseVO<ArrayList<ServicesPackVO>>>(){}.getType();
         GenericObjectResponseVO<List<ServicesPackVO>> genericObjectResponseVO = new Gson().fromJson(_return,type);
         // Only an exact match with CODIGO_EXITO counts as success. A null code makes equals
         // throw, and the catch turns that into ERROR_GENERICO.
         if (genericObjectResponseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            sender.getPacksDetailMobileResponse("", true, genericObjectResponseVO.getObjectResponse());
         }else{
            // On any other code, the server's message code is passed on as the error text, with
            // status false and no list.
            sender.getPacksDetailMobileResponse(genericObjectResponseVO.getMessageCode(), false, null);
         }
      } catch (Exception e) {
         Utils.AttLOG(e);
         sender.getPacksDetailMobileResponse(IusacellConstantes.ERROR_GENERICO, false, null);
      }


      context = null;
      return;
   }

   @Override
   protected void ocurrioExcepcionLog(){
      if(error == errorConnectTimeoutException) {
         sender.getPacksDetailMobileResponse(IusacellConstantes.ERROR_CONEXION, false,null);
      } else if(error == errorHttpHostConnectException) {
         sender.getPacksDetailMobileResponse(IusacellConstantes.ERROR_SIN_RED, false,null);
      } else {
         sender.getPacksDetailMobileResponse(IusacellConstantes.ERROR_GENERICO, false,null);
      }
   }
}
