/*
 * Builds a recoverMasterPINMobileAMDOCS SOAP request for a number and customer id and sends it
 * with ServiceHeaderTest to URLAMDOCS through sendRequest from WebServiceClient. Transport
 * failures come back through ocurrioExcepcionLog, which maps the error kind to a message for the
 * RecoverMasterPINMobileAMDOCSInterface callback. sender is assigned only by the two-argument
 * constructor.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.VO.AMDOCS.RecoverMasterPINMobileAMDOCSOR;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;

import org.w3c.dom.Document;

public class WSrecoverMasterPINMobileAMDOCS extends WebServiceClient {

    Context context;

    public WSrecoverMasterPINMobileAMDOCS(Context c, RecoverMasterPINMobileAMDOCSInterface sender){
        super(c);
        context = c;
        this.sender = sender;
    }

    public WSrecoverMasterPINMobileAMDOCS(Context c){
        super(c);
        context = c;
    }

    RecoverMasterPINMobileAMDOCSInterface sender;

    public interface RecoverMasterPINMobileAMDOCSInterface{
        void recoverMasterPINMobileAMDOCSResponse(boolean success, RecoverMasterPINMobileAMDOCSOR bolsasOR, String errorMsg);
    }

    public void requestRecoverMasterPINMobileAMDOCS(String dn, String customerId) {

        String xmlRequestJson = "";


        xmlRequestJson += "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n";
        xmlRequestJson += IusacellConstantes.ServiceHeaderTest;
        // Unlike WSobtenerBolsasAMDOCS, dn and customerID are quoted, so they arrive as JSON
        // strings, e.g. {"dn":"5512345678", "customerID":"123"}.
        xmlRequestJson += "\n   <soapenv:Body>" +
    "       <amd:recoverMasterPINMobileAMDOCS>\n" +
    "         <requestJson>{" +
    "\"dn\":\"" + dn     + "\", " +       "\"customerID\":\"" + customerId     + "\"" +
             "}</requestJson>\n" +
    "      </amd:recoverMasterPINMobileAMDOCS>\n" +
    "   </soapenv:Body>\n" +
    "</soapenv:Envelope>\n";


       sendRequest(IusacellConstantes.URLAMDOCS, xmlRequestJson);
    }

    @Override
    protected void ocurrioExcepcionLog() {

        // Only the error kind decides between ERROR_CONEXION, ERROR_SIN_RED and ERROR_GENERICO;
        // the exception text is not examined, and the result passed is always null.
        if( error == errorConnectTimeoutException ){
            sender.recoverMasterPINMobileAMDOCSResponse(false,  null,  IusacellConstantes.ERROR_CONEXION);
        }else if( error == errorHttpHostConnectException){
            sender.recoverMasterPINMobileAMDOCSResponse(false,  null,  IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.recoverMasterPINMobileAMDOCSResponse(false,  null,  IusacellConstantes.ERROR_GENERICO);
        }

    }

    @Override
    protected void webServiceResponse(Document document) {
    }
}
