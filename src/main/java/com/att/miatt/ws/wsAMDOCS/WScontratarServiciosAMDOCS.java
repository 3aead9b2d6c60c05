/*
 * Requests contracting an add-on product for a number and customer, reporting success or a message
 * through ContratarServiciosAMDOCSInterface. requestContratarServicios assembles the requestJson
 * object by string concatenation, adding the sales-channel and locale constants, and posts the
 * SOAP envelope with sendRequest. webServiceResponse treats the call as successful only when the
 * code matches CODIGO_EXITO and the string payload is non-empty. ocurrioExcepcionLog maps
 * transport errors to fixed connection, no-network or generic messages.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WScontratarServiciosAMDOCS extends WebServiceClient {

    Context context;
    ContratarServiciosAMDOCSInterface sender;

    public WScontratarServiciosAMDOCS(Context context, ContratarServiciosAMDOCSInterface sender) {
        super(context);
        this.context=context;
        this.sender = sender;
    }
    /**
     * Sets only the context, so sender stays null.
     */
    public WScontratarServiciosAMDOCS(Context context) {
        super(context);
        this.context=context;

    }


    /**
     * All four arguments and both constants are pasted in without added quotes, so each must
     * already be valid JSON text such as a number or a quoted string. For example, dn 123 produces
     * {"dn":123,...
     */
    public void requestContratarServicios(String dn, String customerID, String idProducto, String pricingId) {


        String peticion =   "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                IusacellConstantes.ServiceHeaderTest +
                "\n" +
                "   <soapenv:Body>" +
                "       <amd:contratarServicios>\n" +
                "         <requestJson>{\"dn\":"+dn+",\"customerID\":"+customerID+",\"Productid\" : "+idProducto+",\"idPricing\" : "+pricingId+",\"salesChannel\": "+IusacellConstantes.SalesChannelOpus+",\"localeFormat\": "+IusacellConstantes.LocaleFormat+"}</requestJson>\n" +
                "      </amd:contratarServicios>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";

        sendRequest(IusacellConstantes.URLAMDOCS, peticion);
    }

    /**
     * interface que debe ser implementada por el Sender primario de la clase
     */
    public interface ContratarServiciosAMDOCSInterface {
        /**
         * accion is true only for a success code with a non-empty payload; msg is then a fixed
         * confirmation text, otherwise the server's messageCode or an IusacellConstantes error.
         */
        public void contratarServiciosAMDOCResponse(boolean accion, String msg);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            // If no "return" element exists, item(0) yields null and getTextContent throws, which
            // the catch reports as ERROR_GENERICO.
            Node result = response.getElementsByTagName("return").item(0);
            String str = result.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());

            GenericObjectResponseVO genericObjectResponseVO = new Gson().fromJson(str,
                    new TypeToken<GenericObjectResponseVO<String>>() {
                    }.getType());

            if(genericObjectResponseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){

                // The cast matches the GenericObjectResponseVO<String> token; a null payload makes
                // length() throw, and the catch reports ERROR_GENERICO.
                String respuesta = (String) genericObjectResponseVO.getObjectResponse();
                // A success code with an empty payload string is still treated as a failure and
                // forwards the server's messageCode.
                if(respuesta.length()>0){
                    // The success message is a fixed literal, not text from the reply.
                    sender.contratarServiciosAMDOCResponse(true, "Addon agregado con éxito");
                }else {
                    sender.contratarServiciosAMDOCResponse(false, genericObjectResponseVO.getMessageCode());
                    return;
                }
            } else{
                // A non-success code forwards the server's messageCode as it is.
                sender.contratarServiciosAMDOCResponse(false, genericObjectResponseVO.getMessageCode());
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.contratarServiciosAMDOCResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {

        // error is compared by identity with the inherited markers; every other failure gets the
        // generic message.
        if (error == errorConnectTimeoutException) {
            sender.contratarServiciosAMDOCResponse(false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.contratarServiciosAMDOCResponse(false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.contratarServiciosAMDOCResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

}
