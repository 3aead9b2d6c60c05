/*
 * Deletes a stored payment profile identified by a token, reporting the outcome through
 * deletePaymentProfileAMDOCSInterface. requestDeletePaymentProfile hand-assembles the JSON,
 * placing the token as profileName and the SOURCE_SYSTEM constant as sourceSystem, and posts it
 * with sendRequest. webServiceResponse judges success by "exitosa" appearing in messageCode and
 * passes that text back in both outcomes. ocurrioExcepcionLog maps transport errors to fixed
 * messages.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WSdeletePaymentProfileAMDOCS extends WebServiceClient {

    Context context;
    deletePaymentProfileAMDOCSInterface sender;

    public WSdeletePaymentProfileAMDOCS(Context context, deletePaymentProfileAMDOCSInterface sender) {
        super(context);
        this.context=context;
        this.sender = sender;
    }

    /**
     * DN and customerID go in without added quotes, so they must already be JSON literals. token
     * goes through Gson.toJson, which quotes and escapes it, so abc becomes "abc"; SOURCE_SYSTEM
     * is wrapped in quotes by hand.
     */
    public void requestDeletePaymentProfile(String DN, String customerID, String CVV, String token) {

        String deletePaymentProfieRequest = "{\"dn\":"+ DN + ",\"customerID\":"+customerID+
                ",\"requestPayment\":{\"paymentProfileItem\":{"
                +"\"profileName\":"+new Gson().toJson(token)+","
                +"\"sourceSystem\":\""+IusacellConstantes.SOURCE_SYSTEM+"\""
                +"}}}";


        String peticion =   "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                IusacellConstantes.ServiceHeaderTest +
                "\n" +
                "   <soapenv:Body>" +
                "       <amd:deletePaymentProfile>\n" +
                "         <requestJson>"+deletePaymentProfieRequest+"</requestJson>\n" +
                "      </amd:deletePaymentProfile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";

        sendRequest(IusacellConstantes.URLAMDOCS, peticion);
    }

    /**
     * interface que debe ser implementada por el Sender primario de la clase
     */
    public interface deletePaymentProfileAMDOCSInterface {
        /**
         * accion reflects the "exitosa" test; msg is the server's messageCode, or an
         * IusacellConstantes error when there was no usable reply.
         */
        public void deletePaymentProfileResponse(boolean accion, String msg);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            Node result = response.getElementsByTagName("return").item(0);
            String str = result.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());

            // The raw TypeToken leaves the payload type unspecified, which does no harm because
            // only messageCode is read.
            GenericObjectResponseVO genericObjectResponseVO = new Gson().fromJson(str,
                    new TypeToken<GenericObjectResponseVO>() {
                    }.getType());

            //si se borro el perfil de pagos
            if(genericObjectResponseVO.getMessageCode().contains("exitosa")){
                // The server's messageCode is passed on as msg on success too, so callers can show
                // it directly.
                sender.deletePaymentProfileResponse(true, genericObjectResponseVO.getMessageCode());
            }else{
                sender.deletePaymentProfileResponse(false, genericObjectResponseVO.getMessageCode());
            }

        } catch (Exception e) {
            // A missing return tag, bad JSON or null messageCode all end here as ERROR_GENERICO.
            Utils.AttLOG(e);
            sender.deletePaymentProfileResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {

        // error is compared by identity with the inherited markers; every other failure gets the
        // generic message.
        if (error == errorConnectTimeoutException) {
            sender.deletePaymentProfileResponse(false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.deletePaymentProfileResponse(false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.deletePaymentProfileResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

}
