/*
 * Validates a top-up for a phone number. It wraps the number, the channel constant and the amount
 * in a JSON request inside a SOAP envelope and posts it through the inherited sendRequest. The
 * reply arrives either as a parsed Document in webServiceResponse or as a transport failure in
 * ocurrioExcepcionLog, and both report to the receiver held in sender. The number is stored in the
 * inherited dnERR field before sending, so later error reports can name it.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSvalidacionRecarga extends WebServiceClient {
    Context context;
    validacionRecargaAMDOCSInterface sender;

    public WSvalidacionRecarga(Context ctx, validacionRecargaAMDOCSInterface clase) {
        super(ctx);
        context = ctx;
        sender = clase;
    }

    public WSvalidacionRecarga(Context ctx) {
        super(ctx);
        context = ctx;
    }
    public interface validacionRecargaAMDOCSInterface {
        void validacionRecargaResponse(boolean exito, Boolean recarga, String mensaje);
    }

    /**
     * numero and monto are concatenated without quotes, so they become bare JSON values: numero
     * 5512345678 and monto 100 give {"dn":5512345678,...,"monto" : 100}.
     */
    public void requestvalidacionRecarga(String numero, String monto, int cajero) {
        String strXml =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n"+
                        IusacellConstantes.ServiceHeaderTest+"\n" +
                        "   <soapenv:Body>" +
                        "       <amd:validacionRecarga>\n" +
                        "         <requestJson>{\"dn\":"+numero+",\"canal\":"+IusacellConstantes.CANAL+",\"monto\" : "+ monto+"}</requestJson>\n" +
                        "      </amd:validacionRecarga>\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>\n";
        dnERR = numero;
        sendRequest(IusacellConstantes.URLAMDOCS, strXml);
    }

    protected void webServiceResponse(Document xmlRespuesta) {
        try {
            // Reads the first return element; if the reply has none, item(0) yields null and the
            // resulting NullPointerException is handled by the catch below.
            String strResponse= xmlRespuesta.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + xmlRespuesta.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
            // binds objectResponse as a Boolean.
            Type listType = new TypeToken<GenericObjectResponseVO<Boolean>>(){}.getType();
            GenericObjectResponseVO<Boolean> responseObject = gson.fromJson(strResponse, listType);
            // A null code makes equals throw, which ends in the generic-error path.
            if(responseObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.validacionRecargaResponse(true,responseObject.getObjectResponse(),responseObject.getMessageCode());

            }else{
                // Failure is reported to the receiver first, then the raw JSON and number go to
                // enviarError as ERROR_OTRO.
                sender.validacionRecargaResponse(false,null,responseObject.getMessageCode());
                enviarError(strResponse, dnERR, "Compra TA", ErrorVO.ERROR_OTRO);

            }


        } catch (Exception e){
            // Parse or callback failures are logged, reported with the generic message and sent to
            // enviarError as ERROR_APP with the exception message.
            Utils.AttLOG(e);
            sender.validacionRecargaResponse(false,null,IusacellConstantes.ERROR_GENERICO);
            enviarError(e.getMessage(), dnERR, "Compra TA", ErrorVO.ERROR_APP);
        }}
    @Override
    protected void ocurrioExcepcionLog() {
        // Logs under the same label, then maps the inherited error by identity to a connection,
        // no-network or generic message.
        ocurrioExcepcionLog("Compra TA");
        if(error==errorConnectTimeoutException)
            sender.validacionRecargaResponse(false,null,IusacellConstantes.ERROR_CONEXION);
        else if (error==errorHttpHostConnectException)
            sender.validacionRecargaResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.validacionRecargaResponse(false,null,IusacellConstantes.ERROR_GENERICO);
    }
}
