/*
 * Sends getConsultaSRSCMobile to the registration URL with a phone number and a token string, then
 * reads the JSON in the reply's "return" element as a ConsultaSRSCMobileVO. The result goes to the
 * GetConsultaSRSCMobileInterface callback. A non-success code is reported to the caller only as a
 * failure with the generic message. The server's raw reply is passed to enviarError instead.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.ConsultaSRSCMobileVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSgetConsultaSRSCMobile extends WebServiceClient
{
    /**
     * Rebuilt on every call of requestGetConsultaSRSCMobile, so it always holds the last envelope
     * sent.
     */
    String xmlRequest;
    GetConsultaSRSCMobileInterface sender;


    public WSgetConsultaSRSCMobile(Context context, GetConsultaSRSCMobileInterface sender)
    {
        super(context);
        this.sender= sender;
    }


    public void requestGetConsultaSRSCMobile(String phoneNumber,String fechaHoraMilis){

        // phoneNumber is written without quotes, making it a JSON number, so it must be digits
        // only; for example, 5512345678 and "1700000000000" yield
        // {"user":5512345678,"token":"1700000000000"}.
        xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.operator.example/operator/services/ws/customercare/iusacellService\">\n" +
                IusacellConstantes.ServiceHeader+
                "\n<soapenv:Body>\n" +
                "<ius:getConsultaSRSCMobile>\n" +
                "<customerJson>{\"user\":"+phoneNumber+",\"token\":\""+fechaHoraMilis+"\"}</customerJson>\n" +
                "</ius:getConsultaSRSCMobile>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>";
        // Kept for enviarError, which reports a rejected reply against this number.
        dnERR=phoneNumber;
        sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document myDoc)
    {
        super.webServiceResponse(myDoc);
        try
        {
            // If the reply has no "return" element, item(0) is null and the call throws into the
            // catch, which sends the generic error.
            String responseTAG = myDoc.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ myDoc.getElementsByTagName("return").item(0).getTextContent());

            Gson gson = new Gson();

            // TypeToken keeps the generic argument so Gson fills objectResponse as a
            // ConsultaSRSCMobileVO.
            Type responseType = new TypeToken<GenericObjectResponseVO<ConsultaSRSCMobileVO>>(){}.getType();
            GenericObjectResponseVO<ConsultaSRSCMobileVO> response = gson.fromJson(responseTAG, responseType);

            // On success the parsed object goes out with an empty msg; otherwise the caller gets
            // false, null and the generic text, and the server's message code is not forwarded.
            if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.GetConsultaSRSCMobileResponse(true,response.getObjectResponse(),"");
            }else{
                sender.GetConsultaSRSCMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
                // The raw JSON reply and the stored number are logged under the "Home" label after
                // the callback has run.
                enviarError(responseTAG,dnERR,"Home",ErrorVO.ERROR_OTRO);
            }
        }
        catch (Exception e) {
            Utils.AttLOG(e);
            sender.GetConsultaSRSCMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog()
    {
        // The base overload logs the failure under "Home" first; the error field is then mapped to
        // the message for the callback.
        ocurrioExcepcionLog("Home");
        if(error== errorConnectTimeoutException)
            sender.GetConsultaSRSCMobileResponse(false,null,IusacellConstantes.ERROR_CONEXION);
        else if(error== errorHttpHostConnectException)
            sender.GetConsultaSRSCMobileResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.GetConsultaSRSCMobileResponse(false,null, IusacellConstantes.ERROR_GENERICO);
    }

    /**
     * A false success is always paired with a null result.
     */
    public interface GetConsultaSRSCMobileInterface
    {
        void GetConsultaSRSCMobileResponse(boolean success, ConsultaSRSCMobileVO consultaSRSCMobile, String msg);
    }
}
