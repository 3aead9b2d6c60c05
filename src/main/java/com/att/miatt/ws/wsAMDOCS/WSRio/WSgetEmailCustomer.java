/*
 * Fetches the email address registered for a phone number. A Gson JsonObject holding the number
 * and the locale-format, locale-resource and sales-channel constants is embedded as requestJson in
 * a SOAP envelope and posted to the AMDOCS URL. The reply's return element is parsed as a
 * GenericObjectResponseVO<String>, and on the success code its objectResponse reaches the
 * getEmailCustomerInterface receiver as the email. Failure codes, parse errors and transport
 * errors reach the same receiver with false and a null email.
 */
package com.att.miatt.ws.wsAMDOCS.WSRio;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSgetEmailCustomer extends WebServiceClient {

    Context context;
    getEmailCustomerInterface sender;
    public WSgetEmailCustomer(Context ctx, getEmailCustomerInterface clase) {
        super(ctx);
        context=ctx;
        sender=clase;
    }
    public interface getEmailCustomerInterface {

        void getEmailCustomerResponse(boolean exito, String email, String mensaje);
    }

    public void requestGetEmailCustomer(String dn) {

        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("dn", dn);
        // Each constant goes through String.valueOf, so all four properties are sent as JSON
        // strings.
        requestJson.addProperty("localeFormat", String.valueOf(IusacellConstantes.LocaleFormat));
        requestJson.addProperty("localeResource", String.valueOf(IusacellConstantes.LocaleResource));
        requestJson.addProperty("salesChannel", String.valueOf(IusacellConstantes.SalesChannel));

        String strXml =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n"+
                        IusacellConstantes.ServiceHeaderTest+"\n" +
                        "   <soapenv:Body>" +
                        "       <amd:getEmailCustomer>\n" +
                        "         <requestJson> "+new Gson().toJson(requestJson)+
                        "</requestJson>\n" +
                        "      </amd:getEmailCustomer>\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>\n";

        // Stored in the inherited dnERR field; this class does not read it itself.
        dnERR = dn;
        sendRequest(IusacellConstantes.URLAMDOCS, strXml);
    }


    protected void webServiceResponse(Document xmlRespuesta) {
        try {
            String strResponse= xmlRespuesta.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + strResponse);
            Gson gson = new Gson();
            // The String type argument makes Gson bind objectResponse directly to the email text.
            Type listType = new TypeToken<GenericObjectResponseVO<String>>(){}.getType();
            GenericObjectResponseVO<String> responseObject = gson.fromJson(strResponse, listType);
            // A null code makes equals throw, which the catch turns into the generic error.
            if(responseObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.getEmailCustomerResponse(true,responseObject.getObjectResponse(),responseObject.getMessageCode());

            }else{
                sender.getEmailCustomerResponse(false,null,responseObject.getMessageCode());
            }


        } catch (Exception e){
            // Covers a missing return element, malformed JSON or a throwing receiver, always with
            // the generic message.
            sender.getEmailCustomerResponse(false,null,IusacellConstantes.ERROR_GENERICO);
        }

    }



    @Override
    protected void ocurrioExcepcionLog() {

        // Transport errors are told apart by identity against the inherited error constants.
        if(error==errorConnectTimeoutException)
            sender.getEmailCustomerResponse(false,null,IusacellConstantes.ERROR_CONEXION);
        else if (error==errorHttpHostConnectException)
            sender.getEmailCustomerResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.getEmailCustomerResponse(false,null,IusacellConstantes.ERROR_GENERICO);

    }
}
