/*
 * Registers a payment card profile. The CreatePaymentProfileRequestVO is serialized into
 * requestJson, its dn is kept in dnERR, and the envelope is posted with sendRequest.
 * webServiceResponse deserializes a CreatePaymentProfileResponse and counts the call successful
 * only when its context holds a LoggingInformation property with a non-empty value. A rejection is
 * reported to the sender and also forwarded, with the raw reply, through enviarError under the
 * "Registro Tarjeta" label; ocurrioExcepcionLog uses the same label for transport failures.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreatePaymentProfileRequestVO;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreatePaymentProfileResponse;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PropertiesItem;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WScreatePaymentProfileAMDOCS extends WebServiceClient {

    Context context;
    WScreatePaymentProfileAMDOCSInterface sender;
    public WScreatePaymentProfileAMDOCS(Context context, WScreatePaymentProfileAMDOCSInterface sender) {
        super(context);
        this.context=context;
        this.sender = sender;
    }

    public void requestCreatePaymentProfile(CreatePaymentProfileRequestVO request) {

        Gson gson = new Gson();
        String requestJson = gson.toJson(request, CreatePaymentProfileRequestVO.class);

        String peticion =   "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                IusacellConstantes.ServiceHeaderTest +
                "\n" +
                "   <soapenv:Body>" +
                "       <amd:createPaymentProfile>\n" +
                "         <requestJson>"+requestJson+"</requestJson>\n" +
                "      </amd:createPaymentProfile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // dnERR is set before sending so that enviarError in the response handler can attach the
        // number.
        this.dnERR = request.getDn();
        sendRequest(IusacellConstantes.URLAMDOCS, peticion);
    }

    /**
     * interface que debe ser implementada por el Sender primario de la clase
     */
    public interface WScreatePaymentProfileAMDOCSInterface {
        /**
         * accion is true only together with the full parsed response; every failure passes a null
         * response and either messageCode or an IusacellConstantes error.
         */
        public void createPaymentProfileResponse(boolean accion, CreatePaymentProfileResponse response, String msg);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            Node result = response.getElementsByTagName("return").item(0);
            String str = result.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());



            CreatePaymentProfileResponse responseVO = new Gson().fromJson(str, CreatePaymentProfileResponse.class);

            // A null objectResponse skips the scan and goes straight to the failure path. The
            // getContext, getProperties, getItem chain has no null checks, so a missing level
            // throws and is reported as ERROR_GENERICO without calling enviarError.
            if(responseVO.getObjectResponse()!=null) {
                for (PropertiesItem item : responseVO.getObjectResponse().getContext().getProperties().getItem()) {

                    // The tag match ignores case, so "logginginformation" also counts; the first
                    // qualifying item ends the method, and later items are not inspected.
                    if (item.getTag().equalsIgnoreCase("LoggingInformation")
                            && item.getValue().length() > 0) {
                        sender.createPaymentProfileResponse(true, responseVO,
                                responseVO.getMessageCode());
                        return;
                    }
                }
            }
            // Reached when objectResponse is null or no item qualifies. The caller is notified
            // first, then the raw JSON and dnERR are sent through enviarError with ERROR_OTRO.
            sender.createPaymentProfileResponse(false, null, responseVO.getMessageCode());
            enviarError(str,dnERR,"Registro Tarjeta",ErrorVO.ERROR_OTRO);


        } catch (Exception e) {
            Utils.AttLOG(e);
            // Exceptions yield the generic message only; unlike a rejection, they skip
            // enviarError.
            sender.createPaymentProfileResponse(false, null,  IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Logs under the same label that the rejection path passes to enviarError.
        ocurrioExcepcionLog("Registro Tarjeta");
        if (error == errorConnectTimeoutException) {
            sender.createPaymentProfileResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.createPaymentProfileResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.createPaymentProfileResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

}
