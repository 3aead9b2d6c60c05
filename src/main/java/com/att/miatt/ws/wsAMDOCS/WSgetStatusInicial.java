/*
 * Sends a getStatusInicial SOAP call for one phone number to the login endpoint and hands the
 * result to a getStatusInicialInterface callback. requestGetStatusInicial builds the envelope and
 * passes it to sendRequest from WebServiceClient. The base class then calls back either
 * webServiceResponse with the parsed document or ocurrioExcepcionLog on failure. Both failure
 * paths retry by building a fresh instance that is given the current attempt count through
 * setIntentos, so the count carries across instances. Only once the count passes
 * IusacellConstantes.REINTENTOS_MAX does the callback receive a failure.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSgetStatusInicial extends WebServiceClient {

    Context context;
    String xmlRequestJson = "";

    public WSgetStatusInicial(Context c, getStatusInicialInterface sender){
        super(c);
        context = c;
        this.sender = sender;
    }

    /**
     * Receives the outcome; each retry instance is built with this same sender, so the caller
     * hears from whichever attempt ends the chain.
     */
    getStatusInicialInterface sender;

    public interface getStatusInicialInterface{
        void getStatusInicialResponse(boolean success, String statusCount, String errorMsg);
    }

    public void requestGetStatusInicial(String telefono) {
        Utils.generaToken(telefono);
        // reintentar resends to dnERR, so the number is stored here before sendRequest as well as
        // after it.
        dnERR = telefono;
        String xmlRequestJson = "";

        xmlRequestJson += "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.att.com.mx/att/services/ws/security/loginService\">\n";

        xmlRequestJson += IusacellConstantes.ServiceHeader;
        // The number is spliced into the JSON text inside customerJson under the key user, e.g.
        // 5512345678 gives {"user":"5512345678"}.
        xmlRequestJson += "   <soapenv:Body>\n" +
				"      <log:getStatusInicial>\n" +
				"         <customerJson>{\"user\":\"" + telefono+"\"}</customerJson>\n" +
				"      </log:getStatusInicial>\n" +
				"   </soapenv:Body>\n" +
				"</soapenv:Envelope>";


       sendRequest(IusacellConstantes.URLogin, xmlRequestJson);
       dnERR = telefono;
    }

    /**
     * Attempts already made in this chain; it starts at 0 on a new instance and reintentar copies
     * it forward through setIntentos.
     */
    int intentos=0;
    /**
     * The count is checked before it is incremented, so a chain that keeps failing sends
     * REINTENTOS_MAX + 2 requests. With a limit of 2, attempts counted 0, 1 and 2 retry, and the
     * one counted 3 reports the failure.
     */
    void reintentar(){
        intentos++;
        Utils.AttLOG("Reintentando " , this.getClass().getSimpleName()+ " intento " + intentos);
        WSgetStatusInicial ws = new WSgetStatusInicial(context, sender);
        ws.setIntentos(intentos);
        ws.requestGetStatusInicial(dnERR);
    }

    @Override
    protected void ocurrioExcepcionLog() {

        ocurrioExcepcionLog("Login");

        // Same limit check as the parse failure path in webServiceResponse: retry while intentos
        // is at most REINTENTOS_MAX, otherwise map the failure to a message.
        if(intentos <= IusacellConstantes.REINTENTOS_MAX){
            reintentar();
        }
        else{
            // Checks run in order: certificate trust failure first, then timeout or reset
            // connection, then host connect failure, and anything else becomes ERROR_GENERICO.
            if (exepcion != null && exepcion.contains("anchor for certification path not found")) {
                sender.getStatusInicialResponse(false,  null, IusacellConstantes.ERROR_CER);
            } else if( error == errorConnectTimeoutException ||  exepcion.contains("timed out") || exepcion.contains("Connection reset by peer")) {
                sender.getStatusInicialResponse(false,  null, IusacellConstantes.ERROR_CONEXION);
            }else if( error == errorHttpHostConnectException){
                sender.getStatusInicialResponse(false,  null, IusacellConstantes.ERROR_SIN_RED);
            }else{
                sender.getStatusInicialResponse(false,  null, IusacellConstantes.ERROR_GENERICO);
            }
        }



    }

    @Override
    protected void webServiceResponse(Document document) {
        super.webServiceResponse(document);


        String respJson;
        try{

            // The JSON body is the text of the first return element; if that element is missing,
            // the call throws and the catch below handles it.
            respJson  = document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());

            // The String type argument makes Gson decode objectResponse as a string, which the
            // caller receives as statusCount.
            Type listType = new TypeToken<GenericObjectResponseVO<String>>(){}.getType();

            GenericObjectResponseVO<String> respuestaVO = new Gson().fromJson(respJson, listType);

            // Both branches pass objectResponse and messageCode on; only the success flag depends
            // on code matching CODIGO_EXITO.
            if( respuestaVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.getStatusInicialResponse(true,  respuestaVO.getObjectResponse() ,  respuestaVO.getMessageCode());
            }else{
                sender.getStatusInicialResponse(false,  respuestaVO.getObjectResponse(),  respuestaVO.getMessageCode());
            }



        }catch(Exception ex) {
            Utils.AttLOG(ex);

            // A missing element or malformed JSON is retried under the same limit as a transport
            // failure.
            if(intentos <= IusacellConstantes.REINTENTOS_MAX){
                reintentar();
            }else{
                sender.getStatusInicialResponse(false,  null,  IusacellConstantes.ERROR_GENERICO);
            }

        }

    }

    public int getIntentos() {
        return intentos;
    }

    public void setIntentos(int intentos) {
        this.intentos = intentos;
    }
}
