/*
 * Registers a card as a payment profile with the payment service at IP plus ContextPaymentService,
 * returning a RegisterCardPBVO through registerPaymentPBInterface. The paymentJson body is built
 * in a StringBuilder: dn, customerID, an optional accountid, canalId and the Gson-serialized
 * CardPBVO under "card". webServiceResponse treats CODIGO_EXITO as success and also one
 * non-success reply: code "01" whose messageCode contains "REGISTRARON CORRECTAMENTE". Other
 * replies yield false plus an enviarError report under "Home"; local exceptions are only logged
 * and reported as generic. Transport failures are mapped in ocurrioExcepcionLog.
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

public class WSRegisterPaymentProfilePB extends WebServiceClient {

    Context context;
    registerPaymentPBInterface sender;

    /**
     * Both success paths may hand over a null RegisterCardPBVO; on failure it is always null.
     */
    public interface registerPaymentPBInterface {
        void registerPaymentPBResponse(boolean estatus, RegisterCardPBVO cardPBVO, String msj);
    }

    /**
     * The callback is required for any request, since every outcome calls it.
     */
    public WSRegisterPaymentProfilePB(Context context, registerPaymentPBInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    public WSRegisterPaymentProfilePB(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * accountid is the only optional argument; the other strings go straight into the payload.
     */
    public void requestRegisterPaymentPB(String dn, String customerId, String accountid, int canalId, CardPBVO cardPBVO) {

        StringBuilder requestSOAP = new StringBuilder();
        requestSOAP.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://services.example/services/ws/payments/paymentService\"> \n");
        requestSOAP.append(IusacellConstantes.ServiceHeader);
        requestSOAP.append("<soapenv:Body>\n");
        requestSOAP.append("<pay:registerPaymentProfilePB>\n");
        requestSOAP.append("<paymentJson>");
        requestSOAP.append("{");
        requestSOAP.append(Utils.strJsonVar("dn", dn, false));
        requestSOAP.append(Utils.strJsonVar("customerID", customerId, false));
        // A null accountid leaves the key out of the JSON entirely; an empty string is still sent.
        if (accountid != null) {
            requestSOAP.append(Utils.strJsonVar("accountid", accountid, false));
        }
        requestSOAP.append(Utils.intJsonVar("canalId", canalId, false));
        // card is appended last with nothing after it, so it stays the final member of the object.
        requestSOAP.append("\"card\":" + new Gson().toJson(cardPBVO));
        requestSOAP.append("}");
        requestSOAP.append("</paymentJson>\n");
        requestSOAP.append("</pay:registerPaymentProfilePB>\n");
        requestSOAP.append("</soapenv:Body>\n");
        requestSOAP.append("</soapenv:Envelope>\n");


        // Set before sendRequest so enviarError in the response handler has the line when a reply
        // is rejected.
        dnERR = dn;


        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, requestSOAP.toString());

    }


    @Override
    protected void webServiceResponse(Document response) {

        try {

            // With no "return" element item(0) is null and the read throws, ending in the generic
            // error.
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());

            GenericObjectResponseVO resultadoObject = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<RegisterCardPBVO>>() {
                    }.getType());


            if (resultadoObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                // The description wins over messageCode when present and non-empty. A null
                // description falls back to messageCode.
                if (resultadoObject.getObjectResponse() != null && ((RegisterCardPBVO) resultadoObject.getObjectResponse()).getDescription() != null && ((RegisterCardPBVO) resultadoObject.getObjectResponse()).getDescription().length() > 0) {
                    sender.registerPaymentPBResponse(true, (RegisterCardPBVO) resultadoObject.getObjectResponse(), ((RegisterCardPBVO) resultadoObject.getObjectResponse()).getDescription());
                } else {
                    // Also reached with a null objectResponse, which is passed on as null with
                    // estatus true.
                    sender.registerPaymentPBResponse(true, (RegisterCardPBVO) resultadoObject.getObjectResponse(), resultadoObject.getMessageCode());
                }
            } else {
                // Code 01 with this message still counts as a successful registration
                if (resultadoObject.getCode().equals("01") && resultadoObject.getMessageCode().contains("REGISTRARON CORRECTAMENTE")) {
                    sender.registerPaymentPBResponse(true, (RegisterCardPBVO) resultadoObject.getObjectResponse(), resultadoObject.getMessageCode());
                } else {
                    sender.registerPaymentPBResponse(false, null, resultadoObject.getMessageCode());
                    // Only this branch reports to enviarError, after the caller has been answered.
                    enviarError(jsonResponse, dnERR, "Home", ErrorVO.ERROR_OTRO);
                }
            }

        } catch (Exception ex) {
            Utils.AttLOG(ex);
            // No enviarError call here, only the log and the generic callback.
            sender.registerPaymentPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {

        // Logs under "Home", then maps timeout to ERROR_CONEXION, no host connection to
        // ERROR_SIN_RED, anything else to ERROR_GENERICO.
        ocurrioExcepcionLog("Home");
        if (error == errorConnectTimeoutException) {
            sender.registerPaymentPBResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.registerPaymentPBResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.registerPaymentPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }

    }


}
