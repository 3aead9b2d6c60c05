/*
 * Submits a payment built from a CreatePaymentVO and returns the parsed ResponseVO to the caller.
 * requestCreatePaymentProfile serializes the VO with Gson into requestJson, records its dn in
 * dnERR and posts the envelope. webServiceResponse decides success by looking for "exitosa" inside
 * the messageCode text rather than by a code. ocurrioExcepcionLog first logs the failure under the
 * "Pago de Factura" label, then picks a connection, no-network or generic message.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.CreatePayment.CreatePaymentVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WScreatePaymentAMDOCS extends WebServiceClient {

    Context context;
    WScreatePaymentAMDOCSInterface sender;
    public WScreatePaymentAMDOCS(Context context, WScreatePaymentAMDOCSInterface sender) {
        super(context);
        this.context=context;
        this.sender = sender;
    }

    /**
     * Despite the method name, the envelope invokes the createPayment operation.
     */
    public void requestCreatePaymentProfile(CreatePaymentVO request) {

        Gson gson = new Gson();
        String requestJson = gson.toJson(request, CreatePaymentVO.class);

        String peticion =   "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                IusacellConstantes.ServiceHeaderTest +
                "\n" +
                "   <soapenv:Body>" +
                "       <amd:createPayment>\n" +
                "         <requestJson>"+requestJson+"</requestJson>\n" +
                "      </amd:createPayment>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";

        // dnERR is set before sendRequest, so it is already in place whenever a response or
        // failure handler runs.
        this.dnERR = request.getDn();
        sendRequest(IusacellConstantes.URLAMDOCS, peticion);
    }

    /**
     * interface que debe ser implementada por el Sender primario de la clase
     */
    public interface WScreatePaymentAMDOCSInterface {
        /**
         * response is the parsed ResponseVO whenever parsing succeeded and null on parse or
         * transport failures; msg is its messageCode or an IusacellConstantes error.
         */
        public void WScreatePaymentResponse(boolean accion, ResponseVO response, String msg);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            Node result = response.getElementsByTagName("return").item(0);
            String str = result.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());



            // A TypeToken of a non-generic class resolves to the same type as ResponseVO.class.
            ResponseVO responseVO = new Gson().fromJson(str, new TypeToken<ResponseVO>() {}.getType());

            // Success is a case-sensitive substring test: "Operación exitosa" passes, but
            // "EXITOSA" does not. A null messageCode throws and becomes ERROR_GENERICO with a null
            // response.
            if(responseVO.getMessageCode().contains("exitosa")){
                sender.WScreatePaymentResponse(true, responseVO, responseVO.getMessageCode());
                return;
            }
            else{
                sender.WScreatePaymentResponse(false, responseVO, responseVO.getMessageCode());
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.WScreatePaymentResponse(false, null,  IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Passes the label to the inherited overload before the sender is notified.
        ocurrioExcepcionLog("Pago de Factura");
        if (error == errorConnectTimeoutException) {
            sender.WScreatePaymentResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.WScreatePaymentResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.WScreatePaymentResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

}
