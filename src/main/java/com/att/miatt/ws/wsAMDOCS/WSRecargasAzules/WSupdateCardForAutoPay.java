/*
 * Registers a card for automatic payment by building a JSON body of the five fields, wrapping it
 * in a SOAP envelope and posting it through the base sendRequest, which returns at once. The reply
 * comes back on the UI thread in webServiceResponse, which reads the first "return" tag as a
 * GenericObjectResponseVO and reports success by comparing its code with CODIGO_EXITO. A transport
 * failure reaches ocurrioExcepcionLog instead, which maps the base error kind to a user text.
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Client that registers a card for automatic payment of an Iusacell account (the counterpart of
 * WSupdateAutopayCustomer). The callback receives only a status and a message.
 */
public class WSupdateCardForAutoPay extends WebServiceClient {
    Context context;
    updateCardForAutoPayInterface sender;

    /**
     * The listener is used without a null check whenever an answer arrives, so it must not be
     * null.
     */
    public WSupdateCardForAutoPay(Context con, updateCardForAutoPayInterface sender) {
        super(con);
        context = con;
        this.sender = sender;
    }

    /**
     * @param dn            number of the account owner
     * @param account       account of the line
     * @param optionAutoPay option of automatic payment
     * @param cardNumber    full card number
     * @param cardId        card id
     */
    public void requestUpdateCardForAutoPay(String dn, String account, int optionAutoPay, String cardNumber, int cardId) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("dn", dn);
        requestJson.addProperty("account", account);
        requestJson.addProperty("optionAutoPay", optionAutoPay);
        requestJson.addProperty("cardNumber", cardNumber);
        requestJson.addProperty("cardId", cardId);

        // The JSON is pasted into paymentJson as raw text, so the values must not carry XML markup
        // characters.
        String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n"
                + IusacellConstantes.ServiceHeader
                + "<soapenv:Body>"
                + "     <pay:updateCardForAutoPay>  "
                + "<paymentJson>" + new Gson().toJson(requestJson) + "</paymentJson>"
                + "</pay:updateCardForAutoPay></soapenv:Body></soapenv:Envelope>\n";
        // Set before sending so that the refusal and transport reports of this call carry the
        // number.
        this.dnERR = dn;
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, xml);
    }

    @Override
    protected void webServiceResponse(Document doc) {
        try {
            // The parser ignores namespaces, so the tag must be written as plain "return"; without
            // it, item(0) is null and the catch below answers with ERROR_GENERICO.
            Node tag = doc.getElementsByTagName("return").item(0);
            String response = tag.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response);
            // The anonymous TypeToken subclass keeps the generic type, which Gson needs to fill
            // GenericObjectResponseVO.
            Type type = new TypeToken<GenericObjectResponseVO<Object>>() {}.getType();
            GenericObjectResponseVO<Object> res = new Gson().fromJson(response, type);

            if (res.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.updateCardForAutoPayResponse(true, res.getMessageCode());
            } else {
                sender.updateCardForAutoPayResponse(false, res.getMessageCode());
                // Only refusals are reported, with the raw reply JSON as the description.
                enviarError(response, dnERR, "UpdateCardForAutoPay", ErrorVO.ERROR_OTRO);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.updateCardForAutoPayResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Sent first: a timeout is reported as ERROR_TIMEOUT, any other failure as ERROR_RED.
        super.ocurrioExcepcionLog("UpdateCardForAutoPay");
        // The base client also sets error to 1 when the XML fails to parse, so such a reply shows
        // the timeout text.
        if (error == errorConnectTimeoutException) {
            sender.updateCardForAutoPayResponse(false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.updateCardForAutoPayResponse(false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.updateCardForAutoPayResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    public interface updateCardForAutoPayInterface {
        /**
         * @param status true when the service accepted the change
         * @param msg    message of the service, or the error text
         */
        void updateCardForAutoPayResponse(boolean status, String msg);
    }
}
