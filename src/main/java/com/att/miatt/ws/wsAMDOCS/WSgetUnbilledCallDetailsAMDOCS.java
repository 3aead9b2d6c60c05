/*
 * Requests unbilled call details for a customer and subscriber and returns the decoded
 * objectResponse through a getUnbilledCallDetailsAMDOCSInterface callback. The request body is a
 * GetUnbilledCallDetailsAMDOCSVO that Gson serializes into the requestJson element, sent with
 * ServiceHeaderTest to URLAMDOCS. There is no retry here. A transport failure leads to
 * ocurrioExcepcionLog and an unreadable reply to the catch in webServiceResponse, and each of
 * these sends one failure callback.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GetUnbilledCallDetailsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.UnbilledCallDetailsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.UnbilledCallDetailsAmdocsOR;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetUnbilledCallDetailsAMDOCS extends WebServiceClient {

    Context context;

    public WSgetUnbilledCallDetailsAMDOCS(Context c, getUnbilledCallDetailsAMDOCSInterface sender){
        super(c);
        context = c;
        this.sender = sender;
    }

    getUnbilledCallDetailsAMDOCSInterface sender;

    public interface getUnbilledCallDetailsAMDOCSInterface{
        void getUnbilledCallDetailsAMDOCSResponse(boolean success, UnbilledCallDetailsAmdocsOR uncDetailVO, String errorMsg);
    }

    public void requestGetUnbilledCallDetailsAMDOCS(String customerId, String subscriberId) {

        String xmlRequestJson = "";

        // Page size and page number are fixed at 17 and 18 on every request; only the two ids come
        // from the caller.
        GetUnbilledCallDetailsAMDOCSVO ws = new GetUnbilledCallDetailsAMDOCSVO();
        ws.setCustomerId(customerId);
        ws.setPageSize("17");
        ws.setSubscriberId(subscriberId);
        ws.setPageNumber("18");
        ws.setExternalStructureInfo("ExternalStructureInfo");


        xmlRequestJson += "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">";
        xmlRequestJson += IusacellConstantes.ServiceHeaderTest;
        xmlRequestJson += "\n   <soapenv:Body>" +
                "       <amd:getUnbilledCallDetailsAMDOCS>\n" +
                "         <requestJson>" + new Gson().toJson(ws)+"</requestJson>\n" +
                "      </amd:getUnbilledCallDetailsAMDOCS>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";


       sendRequest(IusacellConstantes.URLAMDOCS, xmlRequestJson);
    }

    @Override
    protected void ocurrioExcepcionLog() {

        // Only the error kind decides the message here; the exception text is not examined and the
        // base logging method is not called.
        if( error == errorConnectTimeoutException ){
            sender.getUnbilledCallDetailsAMDOCSResponse(false,  null,  IusacellConstantes.ERROR_CONEXION);
        }else if( error == errorHttpHostConnectException){
            sender.getUnbilledCallDetailsAMDOCSResponse(false,  null,  IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.getUnbilledCallDetailsAMDOCSResponse(false,  null,  IusacellConstantes.ERROR_GENERICO);
        }

    }

    @Override
    protected void webServiceResponse(Document document) {
        super.webServiceResponse(document);


        String respJson;
        try{

            respJson  = document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());


            // The body is decoded straight into UnbilledCallDetailsAMDOCSVO with no result code
            // check, so any decodable reply is reported as success with an empty message.
            UnbilledCallDetailsAMDOCSVO respuesta = new Gson().fromJson(respJson, UnbilledCallDetailsAMDOCSVO.class);

            sender.getUnbilledCallDetailsAMDOCSResponse(true,  respuesta.getObjectResponse(),  "");



        }catch(Exception ex) {
            Utils.AttLOG(ex);
            // A missing return element or malformed JSON ends here with a null result and
            // ERROR_GENERICO.
            sender.getUnbilledCallDetailsAMDOCSResponse(false,  null,  IusacellConstantes.ERROR_GENERICO);
        }

    }
}
