/*
 * Builds a SOAP request carrying the user's DN and customer ID as JSON, posts it to the URLAMDOCS
 * endpoint and returns the String that sendRequest produces. The reply document arrives in
 * webServiceResponse. It reads the JSON in the first "return" element with Gson and passes the
 * result to the listener held in sender. Transport failures come through ocurrioExcepcion instead,
 * and each path ends in one call to recoverMasterPINMobileAMDOCSResponse.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RecoverMasterPINMobileAMDOCSOR;
import com.att.miatt.VO.AMDOCS.RecoverMasterPINMobileAMDOCSVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.WebServiceClientSync;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Web Service para recuperar el PIN maestro del usuario.
 *
 */
public class WSrecoverMasterPINMobileAMDOCSsync extends WebServiceClientSync {

    /**
     * Receives every outcome. It must be assigned before a reply or failure arrives, because no
     * path here checks it for null.
     */
    RecoverMasterPINMobileAMDOCSInterface sender;
    Context context;



    public WSrecoverMasterPINMobileAMDOCSsync(Context ctx) {
        super(ctx);
        context =ctx;

    }

    /**
     * Envia un webservice para recibir el PIN maestro
     * @param dn DN del usuario
     * @param customerId ID del Cliente
     */
    public String requestRecoverMasterPINMobileAMDOCS(String dn,String customerId)
    {
        // Gson.toJson quotes and escapes each value, so a dn of abc is written as "abc" and a null
        // dn as the bare word null.
        Gson gson = new Gson();
        String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                IusacellConstantes.ServiceHeaderTest+"\n" +
                "   <soapenv:Body>" +
                "       <amd:recoverMasterPINMobileAMDOCS>\n" +
                "         <requestJson>{\"dn\":"+gson.toJson(dn)+", \"customerID\":"+gson.toJson(customerId)+"}</requestJson>\n" +
                "      </amd:recoverMasterPINMobileAMDOCS>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
      return  sendRequest(IusacellConstantes.URLAMDOCS, xml);

    }

    @Override
    protected void webServiceResponse(Document doc)
    {
        super.webServiceResponse(doc);
        String jsonVO;

        // Se debe extraer el tag que mando desde el servicio
        try
        {
           // If the reply has no "return" element, item(0) is null and getTextContent throws, so
           // the catch reports ERROR_GENERICO.
           jsonVO  = doc.getElementsByTagName("return").item(0).getTextContent();
           Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());

           Gson gson = new Gson();
           // Empty reply text makes Gson return null. A null object or a null code then throws at
           // the check below and ends in the same catch.
           RecoverMasterPINMobileAMDOCSVO amdocsvo = gson.fromJson(jsonVO, RecoverMasterPINMobileAMDOCSVO.class);

         // Only code "00" is reported as success; any other code goes with the reply's message.
         if (amdocsvo.getCode().equals(EcommerceConstants.CODIGO_EXITO))
             sender.recoverMasterPINMobileAMDOCSResponse(true, amdocsvo.getObjectResponse(), "");
         else
             sender.recoverMasterPINMobileAMDOCSResponse(false, null, amdocsvo.getMessageCode());

        }
        catch(Exception e)
        {
            Utils.AttLOG(e);

            sender.recoverMasterPINMobileAMDOCSResponse(false, null,IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcion(){
        // error is compared by reference with the inherited markers: a timeout maps to
        // ERROR_CONEXION, a failed host connection to ERROR_SIN_RED, and anything else to
        // ERROR_GENERICO.
        if(error == errorConnectTimeoutException)
            sender.recoverMasterPINMobileAMDOCSResponse(false, null,IusacellConstantes.ERROR_CONEXION);
        else
        {
            if(error== errorHttpHostConnectException)
                sender.recoverMasterPINMobileAMDOCSResponse(false, null,IusacellConstantes.ERROR_SIN_RED);
            else
                sender.recoverMasterPINMobileAMDOCSResponse(false, null,IusacellConstantes.ERROR_GENERICO);
        }
    }


    public interface RecoverMasterPINMobileAMDOCSInterface {

        /**
         * On success objectResponse holds the parsed payload and msgError is empty. Otherwise
         * objectResponse is null and msgError is a service message code or an error constant.
         */
        public void recoverMasterPINMobileAMDOCSResponse(boolean exito, RecoverMasterPINMobileAMDOCSOR objectResponse, String msgError);

    }

}
