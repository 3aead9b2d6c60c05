/*
 * Asks the login service to generate a PIN for a user. The number, an email address and the
 * origin-system id go into a Gson JsonObject, which is serialized into the customerJson element of
 * a SOAP envelope and posted to the login URL. Only the reply's code and message are read, and the
 * generatePinInterface receiver is told of success or failure. Transport failures arrive instead
 * through ocurrioExcepcionLog.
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

public class WSgeneratePin extends WebServiceClient {

    Context context;
    generatePinInterface sender;
    public WSgeneratePin(Context ctx, generatePinInterface clase) {
        super(ctx);
        context=ctx;
        sender=clase;
    }
    public interface generatePinInterface {

        void generatePinResponse(boolean exito, String recarga, String mensaje);
    }

    public void requestGeneratePin(String dn, String emailAddress) {

        JsonObject customerJson = new JsonObject();
        customerJson.addProperty("user", dn);
        customerJson.addProperty("email", emailAddress);
        // String.valueOf makes systemId a JSON string whatever the constant's type.
        customerJson.addProperty("systemId", String.valueOf(IusacellConstantes.SistemaOrigen));

        String strXml ="<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.att.com.mx/att/services/ws/security/loginService\"> \n"+
                IusacellConstantes.ServiceHeaderLogin+"\n"+
                " <soapenv:Body>\n" +
                "      <log:generatePin>\n" +
                "      <customerJson>"+new Gson().toJson(customerJson)+
                " </customerJson></log:generatePin>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        dnERR = dn;

        sendRequest(IusacellConstantes.URLogin, strXml);
    }


    protected void webServiceResponse(Document xmlRespuesta) {
        try {
            String strResponse= xmlRespuesta.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + strResponse);
            Gson gson = new Gson();
            // objectResponse is typed as Object because only the code and message are read from
            // this reply.
            Type listType = new TypeToken<GenericObjectResponseVO<Object>>(){}.getType();
            GenericObjectResponseVO<Object> responseObject = gson.fromJson(strResponse, listType);
            if(responseObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                // The second callback argument is null on every path, so callers get only the flag
                // and the message code.
                sender.generatePinResponse(true,null,responseObject.getMessageCode());

            }else{
                sender.generatePinResponse(false,null,responseObject.getMessageCode());

            }


        } catch (Exception e){
            // A missing return element, bad JSON or a throwing receiver is reported with the
            // generic message and is not logged here.
            sender.generatePinResponse(false,null,IusacellConstantes.ERROR_GENERICO);
        }

    }



    @Override
    protected void ocurrioExcepcionLog() {

        // Maps the inherited error by identity; unlike the top-up validator, this class does not
        // call the labelled log method first.
        if(error==errorConnectTimeoutException)
            sender.generatePinResponse(false,null,IusacellConstantes.ERROR_CONEXION);
        else if (error==errorHttpHostConnectException)
            sender.generatePinResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.generatePinResponse(false,null,IusacellConstantes.ERROR_GENERICO);

    }
}
