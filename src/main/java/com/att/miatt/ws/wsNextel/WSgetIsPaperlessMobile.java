/*
 * Asks the paperless service whether the current customer is on paperless statements and reports
 * the answer to a callback. The request is built on each call of requestGetIsPaperlessMobile from
 * the customer id in the EcommerceCache singleton. The cache must therefore already hold a
 * customer with payment data, or the method throws before anything is sent. The reply's return
 * text is parsed as a generic response wrapping a Boolean. Parse failures and the transport errors
 * mapped in ocurrioExcepcionLog report status false with a constant message.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetIsPaperlessMobile extends WebServiceClient {

    public WSgetIsPaperlessMobile(Context con, WSgetIsPaperlessMobileInterface sender) {
        super(con);
        this.sender = sender;
    }

    WSgetIsPaperlessMobileInterface sender;

    /**
     * Argument order is status, paperless flag, message. On every failure path the paperless flag
     * is false, so callers must check status before trusting it.
     */
    public interface WSgetIsPaperlessMobileInterface{
                   void getIsPaperlessMobileInterfaceResponse(boolean status, Boolean paperless, String errorMesage);
    }

    public void requestGetIsPaperlessMobile(){

        // customerId is concatenated without quotes, so it lands in the JSON in its bare string
        // form; for example 1234 yields {"customerId":1234, ...}. Email and user are sent as JSON
        // null.
        String bufferXML = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pap=\"http://www.att.com.mx/att/services/ws/customercare/paperlessService\"> \n" +
                IusacellConstantes.ServiceHeaderLogin +
                "\n <soapenv:Body>\n" +
                "      <pap:getIsPaperlessMobile>\n" +
                "         <paymentRespVOJson>{\"customerId\":"+ EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId() +", \"email\": null, \"user\": null}</paymentRespVOJson>\n" +
                "      </pap:getIsPaperlessMobile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";


        String server = IusacellConstantes.IP;
        server += IusacellConstantes.ContextPaperlessService;

        sendRequest(server, bufferXML);
    }

    @Override
    protected void webServiceResponse(Document response){
        // The base handler runs on the document before this class parses it.
        super.webServiceResponse(response);
        try{

            String _return = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<Boolean> genericObjectRespose =
                    new Gson().fromJson(_return,new TypeToken<GenericObjectResponseVO<Boolean>>(){}.getType());

            // paperless is a boxed Boolean and can be null if the wrapped value is absent. No
            // response code is checked, so any parseable reply is reported as status true.
            sender.getIsPaperlessMobileInterfaceResponse(true,genericObjectRespose.getObjectResponse(),"");


        } catch (Exception e) {
            Utils.AttLOG(e);
            // A parse failure reports status false, with paperless false and the generic
            // message. Transport failures below also report status false.
            sender.getIsPaperlessMobileInterfaceResponse(false,false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog(){
        if (error == errorConnectTimeoutException){
                sender.getIsPaperlessMobileInterfaceResponse(false,false,IusacellConstantes.ERROR_CONEXION);
        } else if(error == errorHttpHostConnectException) {
                sender.getIsPaperlessMobileInterfaceResponse(false,false,IusacellConstantes.ERROR_SIN_RED);
        } else {
                sender.getIsPaperlessMobileInterfaceResponse(false,false,IusacellConstantes.ERROR_GENERICO);
        }
    }

}
