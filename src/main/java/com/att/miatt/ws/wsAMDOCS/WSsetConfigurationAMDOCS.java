/*
 * Sends a fixed TestChangeMasterPinMobile payload, serialized by Gson, inside a
 * setConfigurationAMDOCS SOAP call to the URLAMDOCS endpoint. The reply's "return" JSON is read as
 * a ConfigurationAMDOCSVO, and its objectResponse is passed to the listener. Any reply that parses
 * is reported as success. Only a missing element, unparseable text or a transport failure produces
 * an error code.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ConfigurationAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ConfigurationAMDOCSVO;
import com.att.miatt.VO.AMDOCS.TestChangeMasterPinMobile;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Web Service para enviar una configuracion a AMDOCS.
 *
 */
public class WSsetConfigurationAMDOCS extends WebServiceClient {

    SetConfigurationAMDOCSInterface sender;
    Context context;



    public WSsetConfigurationAMDOCS(Context ctx, SetConfigurationAMDOCSInterface sender) {
        super(ctx);
        context =ctx;
        this.sender = sender;

    }

    /**
     * Envia un webservice con una configuracion de prueba fija
     */
    public void requestSetConfigurationAMDOCS(String masterPin)
    {
        // The payload is built from fixed literals, so every call sends the same id and product
        // values.
        TestChangeMasterPinMobile testChangeMasterPinMobile = new TestChangeMasterPinMobile();
        testChangeMasterPinMobile.setId("18752");
        testChangeMasterPinMobile.setProductIds("01282016");

        // Gson turns the test object's fields into the JSON object placed inside requestJson.
        String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n" +
                IusacellConstantes.ServiceHeaderTest+"\n" +
                "   <soapenv:Body>" +
                "       <amd:setConfigurationAMDOCS>\n" +
                "         <requestJson>"+new Gson().toJson(testChangeMasterPinMobile)+"</requestJson>\n" +
                "      </amd:setConfigurationAMDOCS>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        sendRequest(IusacellConstantes.URLAMDOCS, xml);

    }

    @Override
    protected void webServiceResponse(Document doc)
    {
        super.webServiceResponse(doc);
        String jsonVO;

        // Se debe extraer el tag que mando desde el servicio
        try
        {
            jsonVO  = doc.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());

            Gson gson = new Gson();
            ConfigurationAMDOCSVO amdocsvo = gson.fromJson(jsonVO, ConfigurationAMDOCSVO.class);

            // exito is true for any parsed reply, whatever its code. If the reply text was empty,
            // amdocsvo is null, this line throws, and the catch reports ERROR_GENERICO.
            sender.setConfigurationAMDOCSResponse(true, amdocsvo.getObjectResponse(), "");

        }
        catch(Exception e)
        {
            Utils.AttLOG(e);

            sender.setConfigurationAMDOCSResponse(false,null,IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog(){
        // error is compared by reference: a timeout gives ERROR_CONEXION, a failed host connection
        // gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
        if(error == errorConnectTimeoutException)
            sender.setConfigurationAMDOCSResponse(false, null,IusacellConstantes.ERROR_CONEXION);
        else
        {
            if(error== errorHttpHostConnectException)
                sender.setConfigurationAMDOCSResponse(false, null,IusacellConstantes.ERROR_SIN_RED);
            else
                sender.setConfigurationAMDOCSResponse(false, null,IusacellConstantes.ERROR_GENERICO);
        }
    }


public interface SetConfigurationAMDOCSInterface {

    /**
     * On success msgError is empty. On failure objectResponse is null and msgError holds one of
     * the error constants.
     */
    public void setConfigurationAMDOCSResponse(boolean exito, ConfigurationAMDOCSOR objectResponse, String msgError);

}

}
