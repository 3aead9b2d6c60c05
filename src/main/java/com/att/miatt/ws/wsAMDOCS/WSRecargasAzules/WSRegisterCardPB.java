/*
 * Registers a payment card with the payment service at IP plus ContextPaymentService and returns a
 * RegisterCardPBVO through registerCardPBInterface. The paymentJson payload is dn, customerID and
 * canalId fragments from Utils followed by the whole CardPBVO serialized by Gson under "card",
 * sent with ServiceHeader. webServiceResponse parses the "return" text into
 * GenericObjectResponseVO with a RegisterCardPBVO payload and picks the message. Server rejections
 * go to enviarError as ERROR_OTRO with the raw JSON, local failures as ERROR_APP with the
 * exception message, both under "Formas de Pago". Transport failures use the same label in
 * ocurrioExcepcionLog.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.RegisterCardPBVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSRegisterCardPB extends WebServiceClient {

    Context context;
    registerCardPBInterface sender;

    /**
     * cardPBVO can be null even when estatus is true, when the server returns success without an
     * object.
     */
    public interface registerCardPBInterface {
        void registerCardPBResponse(boolean estatus, RegisterCardPBVO cardPBVO, String msj);
    }

    /**
     * Supplies the callback that every result path calls.
     */
    public WSRegisterCardPB(Context context, registerCardPBInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    public WSRegisterCardPB(Context context) {
        super(context);
        this.context = context;
    }


    public void requestRegisterCardPB(String dn, String customerId, int canalId, CardPBVO cardPBVO) {

        // All three Utils fragments pass false because none of them closes the object.
        String dnstr = Utils.strJsonVar("dn", dn, false);
        String customerIdStr = Utils.strJsonVar("customerID", customerId, false);
        String canal = Utils.intJsonVar("canalId", canalId, false);
        // Gson serializes the whole card object; with default settings null fields are omitted, so
        // unset card fields are simply absent from the payload.
        String card = "\"card\":" + new Gson().toJson(cardPBVO);

        // Kept for enviarError in both the rejection and exception paths.
        dnERR = dn;

        String requestSOAP =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://services.example/services/ws/payments/paymentService\"> \n" +
                        IusacellConstantes.ServiceHeader +
                        "<soapenv:Body>\n" +
                        "<pay:registerCardPB>\n" +
                        "<paymentJson>" +
                        "{" + dnstr +
                        customerIdStr +
                        canal +
                        card +
                        "}" +
                        "</paymentJson>\n" +
                        "</pay:registerCardPB>\n" +
                        "</soapenv:Body>\n" +
                        "</soapenv:Envelope>\n";

        // This client targets the payment service context, not URLAMDOCS.
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, requestSOAP);

    }


    @Override
    protected void webServiceResponse(Document response) {

        try {
            // A missing "return" element makes item(0) null and throws, which lands in the catch
            // as ERROR_APP.
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\n" + jsonResponse);
            GenericObjectResponseVO resultadoObject = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<RegisterCardPBVO>>() {
                    }.getType());

            // A null code throws NullPointerException here and is reported through the catch.
            if (resultadoObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                // On success the card's description is preferred as the message when it is
                // non-empty; otherwise messageCode is used, including when the description is
                // null.
                if (resultadoObject.getObjectResponse() != null && ((RegisterCardPBVO) resultadoObject.getObjectResponse()).getDescription() != null && ((RegisterCardPBVO) resultadoObject.getObjectResponse()).getDescription().length() > 0) {
                    sender.registerCardPBResponse(true, (RegisterCardPBVO) resultadoObject.getObjectResponse(), ((RegisterCardPBVO) resultadoObject.getObjectResponse()).getDescription());
                } else {
                    // Reached also when objectResponse is null; the callback then gets true with a
                    // null card object.
                    sender.registerCardPBResponse(true, (RegisterCardPBVO) resultadoObject.getObjectResponse(), resultadoObject.getMessageCode());
                }
            } else {
                sender.registerCardPBResponse(false, null, resultadoObject.getMessageCode());
                // The callback runs before the error report, so the caller is answered even if
                // reporting fails.
                enviarError(jsonResponse, dnERR, "Formas de Pago", ErrorVO.ERROR_OTRO);
            }
        } catch (Exception ex) {
            Utils.AttLOG(ex);
            sender.registerCardPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
            // ex.getMessage() is null for exceptions thrown without a message, such as a plain
            // NullPointerException, so the report text can be null.
            enviarError(ex.getMessage(), dnERR, "Formas de Pago", ErrorVO.ERROR_APP);
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {

        // Uses the "Formas de Pago" label, matching the enviarError calls above.
        ocurrioExcepcionLog("Formas de Pago");
        if (error == errorConnectTimeoutException) {
            sender.registerCardPBResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.registerCardPBResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.registerCardPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }
}
