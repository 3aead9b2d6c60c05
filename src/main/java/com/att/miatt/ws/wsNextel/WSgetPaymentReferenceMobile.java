/*
 * Requests the bank payment references for a customer and returns them through a callback. The
 * constructor fixes the envelope around a one-field JSON object holding the customer id.
 * requestWSgetPaymentReference posts that envelope to the payment service. Any reply that parses
 * is reported as success, carrying the server's message code and the list of ReferenciaBancariaVO.
 * Parse and transport failures report false with a constant message and a null list.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.IusacellVO.ReferenciaBancariaVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetPaymentReferenceMobile extends WebServiceClient {

    String xmlRequest;

    public interface getPaymentReferenceInterface {
        /**
         * Argument order is status, message, references; on failure the references are null.
         */
        public void getPaymentReferenceResponse(boolean status, String mensaje, ArrayList<ReferenciaBancariaVO> referenciaBancarias);
    }

    getPaymentReferenceInterface sender;

    public WSgetPaymentReferenceMobile(Context con, String customerId, getPaymentReferenceInterface sender) {
        super(con);
        this.sender = sender;

        // customerId is wrapped in quotes, so it is always sent as a JSON string; for example 5512
        // becomes {"customerId":"5512"}. A null id is concatenated as the text null inside the
        // quotes.
        xmlRequest =  "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\">\n" +
                IusacellConstantes.ServiceHeader +"" +
                "\n<soapenv:Body>\n" +
                "<pay:getPaymentReferenceMobile>\n" +
                "<paymentJson>"+
                "{\"customerId\":\""+customerId+"\"}"+
                "</paymentJson>\n" +
                "</pay:getPaymentReferenceMobile>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>";

    }

    public void requestWSgetPaymentReference(){
        String server = IusacellConstantes.IP;
        server += IusacellConstantes.ContextPaymentService;
        sendRequest(server, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try{

            String _return = response.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<ArrayList<ReferenciaBancariaVO>> genericObjectResponse = new Gson()
                    .fromJson(_return,new TypeToken<GenericObjectResponseVO<ArrayList<ReferenciaBancariaVO>>>(){}.getType());


            // Status is true whenever parsing succeeds. The response code is not checked, so the
            // message code and a possibly null list come straight from the server.
            sender.getPaymentReferenceResponse(true,genericObjectResponse.getMessageCode(), genericObjectResponse.getObjectResponse());


        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.getPaymentReferenceResponse(false, IusacellConstantes.ERROR_GENERICO,null);
        }


        context = null;
        return;
    }

    @Override
    protected void ocurrioExcepcionLog(){
        if(error == errorConnectTimeoutException) {
            sender.getPaymentReferenceResponse(false,IusacellConstantes.ERROR_CONEXION,null);
        } else if(error == errorHttpHostConnectException) {
            sender.getPaymentReferenceResponse(false,IusacellConstantes.ERROR_SIN_RED,null);
        } else {
            sender.getPaymentReferenceResponse(false,IusacellConstantes.ERROR_GENERICO,null);
        }


    }

}
