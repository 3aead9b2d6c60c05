/*
 * Sends a getValidConversion SOAP call for a phone number to the login endpoint. It returns the
 * decoded GetValidConversionRespVO and message code through a GetValidConversionInterface
 * callback. The envelope and the error mapping have the same shape as WSgetStatusInicial, but
 * there is no retry. Every transport failure or unreadable reply ends in a single failure
 * callback. sendRequest from WebServiceClient routes the outcome to webServiceResponse or
 * ocurrioExcepcionLog.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.GetValidConversionRespVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSgetValidConversion extends WebServiceClient {

    Context context;

    public WSgetValidConversion(Context c, GetValidConversionInterface sender){
        super(c);
        context = c;
        this.sender = sender;
    }

    GetValidConversionInterface sender;

    public interface GetValidConversionInterface{
        void getValidConversionResponse(boolean success, GetValidConversionRespVO getValidConversionRespVO, String errorMsg);
    }

    public void requestGetValidConversion(String telefono) {
        Utils.generaToken(telefono);
        String xmlRequestJson = "";

        xmlRequestJson += "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.att.com.mx/att/services/ws/security/loginService\">\n";

        xmlRequestJson += IusacellConstantes.ServiceHeader;
        xmlRequestJson += "   <soapenv:Body>\n" +
                "      <log:getValidConversion>\n" +
                "         <customerJson>{\"dn\":\"" +telefono+"\"}</customerJson>\n" +
                "      </log:getValidConversion>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";


        sendRequest(IusacellConstantes.URLogin, xmlRequestJson);
        dnERR = telefono;
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Logs the failure under the Login tag before choosing the message sent to the caller.
        super.ocurrioExcepcionLog("Login");

        // Order matters: a certificate trust failure is reported as ERROR_CER before timeout or
        // reset text is examined, then host connect failure, then ERROR_GENERICO.
        if (exepcion != null && exepcion.contains("anchor for certification path not found")) {
            sender.getValidConversionResponse(false,  null, IusacellConstantes.ERROR_CER);
        } else if( error == errorConnectTimeoutException ||  exepcion.contains("timed out") || exepcion.contains("Connection reset by peer")) {
            sender.getValidConversionResponse(false,  null, IusacellConstantes.ERROR_CONEXION);
        }else if( error == errorHttpHostConnectException){
            sender.getValidConversionResponse(false,  null, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.getValidConversionResponse(false,  null, IusacellConstantes.ERROR_GENERICO);
        }

    }

    @Override
    protected void webServiceResponse(Document document) {
        super.webServiceResponse(document);


        String respJson="";
        try{

            respJson  = document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());
            // GetValidConversionRespVO as the type argument makes Gson decode objectResponse into
            // that class instead of a generic map.
            Type listType = new TypeToken<GenericObjectResponseVO<GetValidConversionRespVO>>(){}.getType();

            GenericObjectResponseVO<GetValidConversionRespVO> respuestaVO = new Gson().fromJson(respJson, listType);

            // On a non-success code the caller still gets the objectResponse and messageCode the
            // server sent, with success false.
            if( respuestaVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.getValidConversionResponse(true,  respuestaVO.getObjectResponse() ,  respuestaVO.getMessageCode());
            }else{
                sender.getValidConversionResponse(false,  respuestaVO.getObjectResponse() ,  respuestaVO.getMessageCode());
            }

        }catch(Exception ex) {
            Utils.AttLOG(ex);
            // Decoding or lookup failures give a null result and ERROR_GENERICO, with no retry.
            sender.getValidConversionResponse(false,  null,  IusacellConstantes.ERROR_GENERICO);
        }

    }
}
