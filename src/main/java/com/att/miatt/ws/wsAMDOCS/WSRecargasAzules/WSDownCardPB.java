/*
 * Removes a stored payment card through the downCardPB SOAP operation of the payment service,
 * whose URL is IusacellConstantes.IP plus ContextPaymentService. requestDownCardPB builds JSON
 * from the line, customer id, channel id and a CardPBVO and sends it inside a paymentJson element.
 * webServiceResponse parses the reply into a RegisterCardPBVO and ocurrioExcepcionLog handles a
 * failed call; both end in downCardPBResponse, passing null instead of the object on failure.
 * Error reports go under the Formas de Pago section.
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

public class WSDownCardPB extends WebServiceClient {
    Context context;
    downCardPBInterface sender;

    public WSDownCardPB(Context context, downCardPBInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    /**
     * sender stays null here while every handler calls it, so the two-argument constructor is
     * needed to receive results.
     */
    public WSDownCardPB(Context context) {
        super(context);
        this.context = context;
    }
    public void requestDownCardPB(String User, String customerID, int canalID, CardPBVO cardPBVO){
        // dn, customerID and canalId are top-level fields; the card fields that follow sit inside
        // the card object.
        String jsonDN = Utils.strJsonVar("dn", User,false);
        String jsonCustomerID = Utils.strJsonVar("customerID", customerID,false);
        String jsonCanalId = Utils.intJsonVar("canalId", canalID,false);
        String jsonCardInit = Utils.initObjJsonVar("card");
        // cardId is appended to an empty string, so it is sent through strJsonVar as a string
        // value rather than through intJsonVar.
        String jsonCardId = Utils.strJsonVar("cardId",cardPBVO.getCardId()+"",false);
        String jsonCardNumber = Utils.strJsonVar("cardNumber", cardPBVO.getVoltageCard(),false);
        // comment is the last field before the card object closes, the only one passing true.
        String jsonComment = Utils.strJsonVar("comment", cardPBVO.getComment(), true);
        String jsonCardFinish = Utils.finishObjJsonVar();
        // Set before sending because the error reports in both handlers read dnERR.
        this.dnERR = User;
            // Uses the pay namespace, the ServiceHeader constant and a paymentJson element; the
            // payload is {dn, customerID, canalId, card{cardId, cardNumber, comment}}.
            String request =
                    "<soapenv:Envelope xmlns:soapenv=" + '"' + "http://schemas.xmlsoap.org/soap/envelope/" + '"'
                            + " xmlns:pay=" + '"' + "http://www.att.com.mx/att/services/ws/payments/paymentService" + '"'
                            + "> \n" + IusacellConstantes.ServiceHeader + "<soapenv:Body>\n"
                            + "<pay:downCardPB>\n"
                            + "<paymentJson>{"
                            + jsonDN+jsonCustomerID+jsonCanalId+jsonCardInit+jsonCardId+jsonCardNumber+jsonComment+jsonCardFinish
                            + "}</paymentJson>\n"
                            + "</pay:downCardPB>\n" + "</soapenv:Body>\n"
                            + "</soapenv:Envelope>\n";
            // Sent to the payment service URL instead of URLAMDOCS.
            super.sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, request);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            // The TypeToken keeps RegisterCardPBVO as the type argument, so objectResponse is read
            // as that object for the caller.
            GenericObjectResponseVO<RegisterCardPBVO> objResponse = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<RegisterCardPBVO>>(){}.getType());
            // Only CODIGO_EXITO is success; any other code passes null with the server messageCode
            // and reports the raw reply as ERROR_OTRO.
            if (objResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.downCardPBResponse(true, objResponse.getObjectResponse(), objResponse.getMessageCode());
            }else{
                sender.downCardPBResponse(false, null,  objResponse.getMessageCode());
                enviarError(jsonResponse, dnERR, "Formas de Pago", ErrorVO.ERROR_OTRO);
            }
        }catch (Exception e){
            Utils.AttLOG(e);
            // A missing return element or unparsable JSON yields null and ERROR_GENERICO, plus an
            // ERROR_APP report carrying the exception message.
            sender.downCardPBResponse(false, null,IusacellConstantes.ERROR_GENERICO);
            enviarError(e.getMessage(),dnERR,"Formas de Pago", ErrorVO.ERROR_APP);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Formas de Pago");
        // Timeout maps to ERROR_CONEXION, host-connect failure to ERROR_SIN_RED, anything else to
        // ERROR_GENERICO.
        if(error == errorConnectTimeoutException){
            sender.downCardPBResponse(false, null,IusacellConstantes.ERROR_CONEXION);
        }else if(error == errorHttpHostConnectException){
            sender.downCardPBResponse(false, null,IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.downCardPBResponse(false, null,IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * pbvo is the parsed RegisterCardPBVO on success and null on every failure path.
     */
    public interface downCardPBInterface{
         void downCardPBResponse(boolean result, RegisterCardPBVO pbvo, String message);
    }
}
