/*
 * Sends an enhanced top-up request for a phone number to the AMDOCS SOAP service and reports the
 * outcome to a caller-supplied callback. requestEnhancedTopUpRS builds a SOAP envelope whose
 * requestJson element holds a hand-built JSON object with the card serialized by Gson. It stores
 * the recharged number and the card, then passes the XML to the inherited sendRequest. The
 * inherited client then calls webServiceResponse with the parsed reply, or ocurrioExcepcionLog on
 * a transport failure, and both report through enhancedTopUpRSInterface. The success message reads
 * mCard and mdnOfRecharge, so the request call on the same instance must set them before the reply
 * is handled.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSEnhancedTopUpRS extends WebServiceClient {


    Context context;

    /**
     * Callback that receives the success message and every failure path; only the two-argument
     * constructor assigns it.
     */
    enhancedTopUpRSInterface sender;
    /**
     * Number that receives the balance, kept from the last request so the success message can name
     * it; it starts as an empty string rather than null.
     */
    String mdnOfRecharge="";

    /**
     * Card from the last request, whose charge amount is quoted in the success message; if a reply
     * were handled with this still null, the call would throw inside the try and be reported as a
     * generic error.
     */
    CardVO mCard = null;


    public WSEnhancedTopUpRS(Context context) {
        super(context);
        this.context = context;
    }

    public WSEnhancedTopUpRS(Context context, enhancedTopUpRSInterface act) {
        super(context);
        this.context = context;
        sender = act;
    }

    /**
     * Fields are written in the order dn, dnOfRecharge, optional financialAccount, canalId,
     * typeOfPay and card; card is the only entry written without a helper, so it closes the JSON
     * object.
     */
    public void requestEnhancedTopUpRS(String dn, String dnOfRecharge, String nip, int canalId, int typeOfPay, CardVO card) {
        mdnOfRecharge = dnOfRecharge;
        mCard = card;

        StringBuilder request = new StringBuilder();
        request.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n");
        request.append(IusacellConstantes.ServiceHeader);

        request.append("<soapenv:Body>\n");
        request.append("<amd:enhancedTopUpRS>\n");
        request.append("<requestJson>{");

        request.append(Utils.strJsonVar("dn", dn, false));
        request.append(Utils.strJsonVar("dnOfRecharge", dnOfRecharge, false));
        // When nip is null the financialAccount key is left out entirely rather than sent with a
        // null value.
        if (nip != null)
            request.append(Utils.strJsonVar("financialAccount", nip, false));
        request.append(Utils.intJsonVar("canalId", canalId, false));
        request.append(Utils.intJsonVar("typeOfPay", 2, false));

        // Gson writes the whole card as nested JSON; with default Gson settings, null fields are
        // omitted rather than written as null.
        request.append("\"card\":" + new Gson().toJson(card));

        request.append ("}</requestJson>\n");
        request.append("</amd:enhancedTopUpRS>\n");
        request.append("</soapenv:Body>\n");
        request.append("</soapenv:Envelope>\n");

        // Kept in the inherited dnERR so that error reports sent from the response handlers carry
        // the originating number.
        dnERR =dn;
        sendRequest(IusacellConstantes.URLAMDOCS,request.toString());
    }

    /**
     * Gson fills this class by matching JSON keys to field names, so the reply's code, messageCode
     * and authorizationCode keys must match exactly; the remaining fields are parsed but not read
     * here.
     */
    class Resp{

        protected String code;
        protected String messageCode;

        String transactionId;
        String idRechargeApply;
        String processDate;
        String authorizationCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessageCode() {
            return messageCode;
        }

        public void setMessageCode(String messageCode) {
            this.messageCode = messageCode;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getIdRechargeApply() {
            return idRechargeApply;
        }

        public void setIdRechargeApply(String idRechargeApply) {
            this.idRechargeApply = idRechargeApply;
        }

        public String getProcessDate() {
            return processDate;
        }

        public void setProcessDate(String processDate) {
            this.processDate = processDate;
        }

        public String getAuthorizationCode() {
            return authorizationCode;
        }

        public void setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
        }
    }

    public interface enhancedTopUpRSInterface{
        void enhancedTopUpRSResponse(boolean success, String mensaje, String codAutorizacion);
    }


    /**
     * Takes the text of the first return element as JSON and branches on code; the success
     * constant produces a message built from the card's charge amount and the recharged number,
     * along with the authorization code. A missing return element, unparseable JSON or a null code
     * throws inside the try and becomes a generic error.
     */
    @Override
    protected void webServiceResponse(Document response) {

        Resp resp;
        try {

            String jsonStr = response.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + jsonStr);
            resp = new Gson().fromJson(jsonStr, new TypeToken<Resp>() {
            }.getType());

            if (resp.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                String mensaje = "Se realizó la recarga de $" + mCard.getChargeAmount() +
                            " a (" + mdnOfRecharge + ")";
                sender.enhancedTopUpRSResponse(true, mensaje, resp.getAuthorizationCode());
            }else{
                // On a non-success code the raw JSON goes to the error service first, then the
                // caller receives the server's messageCode and an empty authorization code.
                enviarError(jsonStr, dnERR, "Compra TA", ErrorVO.ERROR_OTRO);
                sender.enhancedTopUpRSResponse(false, resp.getMessageCode(), "");
            }

        } catch (Exception e) {
            // Failures while reading, parsing or building the message end up here; the caller is
            // notified first, then the exception message is reported as an application error.
            Utils.AttLOG(e);
            sender.enhancedTopUpRSResponse(false,IusacellConstantes.ERROR_GENERICO, "");
            enviarError(e.getMessage(), dnERR, "Compra TA", ErrorVO.ERROR_APP);
        }


    }

    /**
     * Runs on a transport failure instead of webServiceResponse; the inherited error field is
     * compared by identity with the timeout and host-connection markers to choose the connection,
     * no-network or generic message, always with success false and an empty authorization code.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Compra TA");
        if (error==errorConnectTimeoutException)
            sender.enhancedTopUpRSResponse(false, IusacellConstantes.ERROR_CONEXION, "");
        else if(error==errorHttpHostConnectException)
            sender.enhancedTopUpRSResponse(false, IusacellConstantes.ERROR_SIN_RED, "");
        else
            sender.enhancedTopUpRSResponse(false, IusacellConstantes.ERROR_GENERICO, "");

    }
}
