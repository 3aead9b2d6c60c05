/*
 * Sends a card number to the payment service's protectFormattedDataV2RS operation and returns the
 * single string it gives back to a protectFormattedDataV2RSInterface callback.
 * requestprotectFormattedDataV2RS wraps the number in a small JSON object inside a SOAP envelope.
 * webServiceResponse decodes the reply as a generic response whose objectResponse is a String, and
 * ocurrioExcepcionLog maps connection failures to fixed messages. Non-success replies and parse
 * failures are also passed to the inherited enviarError.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WSprotectFormattedDataV2RS extends WebServiceClient {
    Context context;
    protectFormattedDataV2RSInterface sender;

    public WSprotectFormattedDataV2RS(Context con, protectFormattedDataV2RSInterface sender) {
        super(con);
        context = con;
        this.sender = sender;
    }

    /***
     * lo inicializamos
     */
    public WSprotectFormattedDataV2RS(Context con) {
        super(con);
        context = con;
    }

    /***
     * Mandamos llamar el servicio por parte de AMDOCS
     *
     * @param cardNumber numero de tarjeta
     */

    public void requestprotectFormattedDataV2RS(String cardNumber) {

        String sh = IusacellConstantes.ServiceHeader + "\n";
        // For cardNumber "1234" the arg0 content is {"card" :{"cardNumber":"1234"}}. The number
        // goes in between quotes as given, with no formatting applied here.
        String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n" +
                sh + "<soapenv:Body>\n" +
                "<pay:protectFormattedDataV2RS>\n" +
                "<arg0>{\"card\" :{\"cardNumber\":\"" + cardNumber + "\"}}</arg0>\n" +
                "</pay:protectFormattedDataV2RS>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // Same payment-service endpoint as the BIN lookup; only the operation element in the body
        // differs.
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, xml);
    }

    /**
     * Procesamos la respuesta de AMDOCS
     */
    @Override
    protected void webServiceResponse(Document doc) {
        try {
            // A missing "return" element leaves tag null, and the exception is handled by the
            // catch below as ERROR_GENERICO.
            Node tag = doc.getElementsByTagName("return").item(0);
            String response = tag.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response);
            Gson gson = new Gson();
            // objectResponse is typed as String, so Gson expects a JSON string there. An object or
            // array in that field makes fromJson throw, and the caller gets ERROR_GENERICO.
            Type type = new TypeToken<GenericObjectResponseVO<String>>() {
            }.getType();
            GenericObjectResponseVO<String> res = gson.fromJson(response, type);

            // A null code throws here and also ends in the catch.
            if (res.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.protectFormattedDataV2RSResponse(true, res.getObjectResponse(), res.getMessageCode());
            } else {
                // The listener is notified before the raw reply is reported as ERROR_OTRO. dnERR
                // is not set anywhere in this class, so the report carries the inherited value.
                sender.protectFormattedDataV2RSResponse(false, null, res.getMessageCode());
                enviarError(response, dnERR, "Formas de Pago", ErrorVO.ERROR_OTRO);
            }
        } catch (Exception e) {
            // The exception message goes to enviarError as ERROR_APP after the listener has
            // received the generic error.
            Utils.AttLOG(e);
            sender.protectFormattedDataV2RSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
            enviarError(e.getMessage(), dnERR, "Formas de Pago", ErrorVO.ERROR_APP);
        }
    }

    /**
     * Manejo de errores
     */
    @Override
    protected void ocurrioExcepcionLog() {  //manejo de errores generales
        // Logs under "Formas de Pago", then picks ERROR_CONEXION for a timeout, ERROR_SIN_RED for
        // a failed host connection, and ERROR_GENERICO otherwise.
        super.ocurrioExcepcionLog("Formas de Pago");
        if (error == errorConnectTimeoutException) {
            sender.protectFormattedDataV2RSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.protectFormattedDataV2RSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.protectFormattedDataV2RSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Interfaces para comunicaro con el AMDOCS
     */
    public interface protectFormattedDataV2RSInterface {
        /**
         * @param status  Estados de la llamada (true: se eejecuto el WS, false: Ocurrio un error
         *                (Tecnico, sin red, etc))
         * @param msg     Descripcion de lo que ocurrio.
         */
        void protectFormattedDataV2RSResponse(boolean status, String  objectResponse, String msg);
    }
}
