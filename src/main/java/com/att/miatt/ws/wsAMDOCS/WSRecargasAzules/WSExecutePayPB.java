/*
 * Calls the payment service's executePayPB operation to charge a card for a phone number,
 * optionally with add-on purchase details, and passes the result to an executePayPBInterface
 * callback. Both requestExecutePayPB overloads wrap a paymentJson object of dn, customerID,
 * canalId and the Gson-serialized card in a SOAP envelope. They post it to the URL formed from
 * IusacellConstantes.IP and ContextPaymentService. The inherited client then calls
 * webServiceResponse with the reply, or ocurrioExcepcionLog on a transport error. Each request
 * stores its dn in the inherited dnERR, which the error reports use.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.ExecutePayResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.naranja.CompraAddOnVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

/**
 * Servicio executePayPB
 *
 */

public class WSExecutePayPB extends WebServiceClient {

    Context context;

    /**
     * Only the two-argument constructor sets this callback; every response path calls it.
     */
    executePayPBInterface sender;

    public WSExecutePayPB(Context context, executePayPBInterface act) {
        super(context);
        this.context = context;
        sender = act;
    }

    public WSExecutePayPB(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * card is written last, after helper calls that all pass false, so the raw card JSON closes
     * the object.
     */
    public void requestExecutePayPB(String dn, String customerID, int canalId, CardVO card){
        StringBuilder request = new StringBuilder();
        request.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n");
        request.append(IusacellConstantes.ServiceHeader);
        request.append("<soapenv:Body>\n");
        request.append("<pay:executePayPB>\n");
        request.append("<paymentJson>{");

        request.append(Utils.strJsonVar("dn", dn, false));
        request.append(Utils.strJsonVar("customerID", customerID, false));
        request.append(Utils.intJsonVar("canalId", canalId, false));
        Gson g = new Gson();

        request.append("\"card\":" + g.toJson(card));

        request.append ("}</paymentJson>\n");
        request.append("</pay:executePayPB>\n");
        request.append("</soapenv:Body>\n");
        request.append("</soapenv:Envelope>\n");

        dnERR =dn;

        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, request.toString());
    }

    /**
     * Sends the same request as the four-argument overload, with a compraAddOnVO entry appended
     * after card and prefixed with a comma. compraAddOnVO must be non-null because its getters are
     * read before it is serialized.
     */
    public void requestExecutePayPB(String dn, String customerID, int canalId, CardVO card, CompraAddOnVO compraAddOnVO){
        StringBuilder request = new StringBuilder();
        request.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n");
        request.append(IusacellConstantes.ServiceHeader);
        request.append("<soapenv:Body>\n");
        request.append("<pay:executePayPB>\n");
        request.append("<paymentJson>{");

        request.append(Utils.strJsonVar("dn", dn, false));
        request.append(Utils.strJsonVar("customerID", customerID, false));
        request.append(Utils.intJsonVar("canalId", canalId, false));
        Gson g = new Gson();

        request.append("\"card\":" + g.toJson(card));

        // The add-on takes the separate serialize-then-reparse path only when both unit and
        // unitType are null; otherwise the Gson output is appended directly.
        if ((compraAddOnVO.getUnit() ==null) && (compraAddOnVO.getUnitType() == null)) {
            String addOnJson =  new Gson().toJson(compraAddOnVO);
            addOnJson.replace("\"unitType\":0", "");
            addOnJson.replace("\"unit\":0", "");
            addOnJson.replace(",,", "");
            addOnJson.replace("{,", "");
            addOnJson.replace(",}", "");

            try {
                // Validates that the add-on JSON can still be parsed
                CompraAddOnVO compraAddOnVO1 = new Gson().fromJson(addOnJson, CompraAddOnVO.class);
                request.append(",\"compraAddOnVO\":" + addOnJson);
            } catch (Exception e) {
                Utils.AttLOG(e);
                request.append(",\"compraAddOnVO\":" + g.toJson(compraAddOnVO));
            }
        } else
            request.append(",\"compraAddOnVO\":" + g.toJson(compraAddOnVO));

        request.append ("}</paymentJson>\n");
        request.append("</pay:executePayPB>\n");
        request.append("</soapenv:Body>\n");
        request.append("</soapenv:Envelope>\n");

        dnERR =dn;

        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, request.toString());
    }


    public interface executePayPBInterface{
        void executePayPBResponse(boolean success, ExecutePayResponseVO response, String message);
    }

    /**
     * The TypeToken keeps the generic argument, so Gson builds objectResponse as an
     * ExecutePayResponseVO and the cast on success holds. On a non-success code the caller gets
     * null plus the server's messageCode, and the raw JSON goes to the error service under the
     * Home section.
     */
    @Override
    protected void webServiceResponse(Document response) {

        GenericObjectResponseVO respuesta;
        try {
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            respuesta = new Gson().fromJson(jsonResponse, new TypeToken<GenericObjectResponseVO<ExecutePayResponseVO>>() {
            }.getType());

            if (respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.executePayPBResponse(true, (ExecutePayResponseVO) respuesta.getObjectResponse(),respuesta.getMessageCode());
            } else {
                sender.executePayPBResponse(false, null, respuesta.getMessageCode());
                enviarError(jsonResponse, dnERR, "Home", ErrorVO.ERROR_OTRO);
            }

        } catch (Exception e) {
            // Parsing failures, including a missing return element or a null code, reach the
            // caller as a generic error; unlike the non-success branch, nothing is sent to the
            // error service here.
            Utils.AttLOG(e);
            sender.executePayPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }


    }

    /**
     * Maps the inherited transport error to the connection, no-network or generic message by
     * identity comparison, always with success false and a null response.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Home");
        if(error==errorConnectTimeoutException)
            sender.executePayPBResponse(false, null,IusacellConstantes.ERROR_CONEXION);
        else
        if(error==errorHttpHostConnectException)
            sender.executePayPBResponse(false, null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.executePayPBResponse(false, null,IusacellConstantes.ERROR_GENERICO);
    }
}
