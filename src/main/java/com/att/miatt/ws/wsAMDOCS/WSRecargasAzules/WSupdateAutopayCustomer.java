/*
 * Calls the payment service's updateAutopayCustomer operation for an account and card, and reports
 * only a status and a message to an UpdateAutopayCustomerInterface callback.
 * requestUpdateAutopayCustomer builds the JSON body by hand from the channel, account, owner
 * number, action code and card number, records the owner number in dnERR, and posts the envelope.
 * webServiceResponse then checks only the result code, and ocurrioExcepcionLog turns connection
 * failures into fixed messages.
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

public class WSupdateAutopayCustomer extends WebServiceClient {
    Context context;
    UpdateAutopayCustomerInterface sender;

    public WSupdateAutopayCustomer(Context con, UpdateAutopayCustomerInterface sender) {
        super(con);
        context = con;
        this.sender = sender;
    }

    /***
     * lo inicializamos
     */
    public WSupdateAutopayCustomer(Context con) {
        super(con);
        context = con;
    }

    /***
     *Mandamos llamar el servicio por parte de AMDOCS
     *
     * @param account el accounId
     * @param canal   - numero de canal de venta
     * @param cardNumber Numero completo de la tarjeta
     * @param action accion a realizar
     */
    public void requestUpdateAutopayCustomer(String dnOwnerId, String account, int canal, String cardNumber,int action) {
        // canal is written as a quoted string, while action is a bare number. For canal 2, account
        // "A1", dn "100", action 1 and card "1234", the body is {"canal": "2", "accountid": "A1",
        // "dn": "100", "action": 1, "cardNumber": "1234"} apart from whitespace.
        String json = "                   \"canal\": \"" + canal + "\", \n" +
                "                   \"accountid\": \"" + account + "\",\n" +
                "                   \"dn\": \"" + dnOwnerId + "\", " +
                "               \n" +
                "                   \"action\": " + action + ", \n" +
                "                   \"cardNumber\": \"" + cardNumber + "\"\n";
        // This fragment already closes Body and Envelope, so the envelope opening and header are
        // prepended to it below instead of being wrapped around it.
        String bdy = "<soapenv:Body>" +
                "     <pay:updateAutopayCustomer>  " +
                "<paymentJson>{\n" + json + "}</paymentJson>" +
                "</pay:updateAutopayCustomer></soapenv:Body></soapenv:Envelope>\n";
        // Stored before sending so that the error report made for a non-success reply carries this
        // number.
        this.dnERR = dnOwnerId;
        String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n" + IusacellConstantes.ServiceHeader + bdy;
        // Posts to the same payment-service endpoint as the other payment operations.
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, xml);
    }
    /**
     * Procesamos la respuesta de AMDOCS
     */
    @Override
    protected void webServiceResponse(Document doc) {
        try {
            Node tag = doc.getElementsByTagName("return").item(0);
            String response = tag.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            // objectResponse is read as Object because only code and messageCode are used, so any
            // JSON in that field is accepted.
            Type type = new TypeToken<GenericObjectResponseVO<Object>>() {}.getType();
            GenericObjectResponseVO<Object> res = gson.fromJson(response, type);

            // Success hands back only the server's messageCode; no data from objectResponse
            // reaches the listener.
            if (res.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.UpdateAutopayCustomerResponse(true, res.getMessageCode());
            } else {
                // Only a non-success code is reported through enviarError, under the
                // "UpdateAutopayCustomer" label. A parse failure in the catch below reaches the
                // listener but not enviarError.
                sender.UpdateAutopayCustomerResponse(false, res.getMessageCode());
                enviarError(response, dnERR, "UpdateAutopayCustomer", ErrorVO.ERROR_OTRO);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.UpdateAutopayCustomerResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Manejo de errores
     */
    @Override
    protected void ocurrioExcepcionLog() {  //manejo de errores generales
        // Logs under this operation's own label, then maps a timeout to ERROR_CONEXION, a failed
        // host connection to ERROR_SIN_RED, and anything else to ERROR_GENERICO.
        super.ocurrioExcepcionLog("UpdateAutopayCustomer");
        if (error == errorConnectTimeoutException) {
            sender.UpdateAutopayCustomerResponse(false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.UpdateAutopayCustomerResponse(false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.UpdateAutopayCustomerResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }



    /**
     * Interfaces para comunicaro con el AMDOCS
     */
    public interface UpdateAutopayCustomerInterface {
        /**
         * @param status  Estados de la llamada (true: se eejecuto el WS, false: Ocurrio un error
         *                (Tecnico, sin red, etc))
         * @param msg     Descripcion de lo que ocurrio.
         */
        void UpdateAutopayCustomerResponse(boolean status, String msg);
    }
}
