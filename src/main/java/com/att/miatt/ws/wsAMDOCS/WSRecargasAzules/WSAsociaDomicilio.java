/*
 * Associates an address id with a card id through the AMDOCS asociaDomicilio SOAP operation and
 * passes the outcome to an asociaDomicilioInterface. requestAsociaDomicilio builds the JSON from
 * the line, address id and card id, embeds it in the requestJson element and sends it. The reply
 * is handled in webServiceResponse and a failed call in ocurrioExcepcionLog, each ending with
 * asociaDomicilioResponse. dnERR keeps the line for error reports made after the call.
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

public class WSAsociaDomicilio extends WebServiceClient {
    Context context;
    asociaDomicilioInterface sender;

    public WSAsociaDomicilio(Context context, asociaDomicilioInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    /**
     * Sets no sender, yet both handlers call it; requests whose result is needed must use the
     * two-argument constructor.
     */
    public WSAsociaDomicilio(Context context){
        super(context);
        this.context = context;
    }
    public void requestAsociaDomicilio(String dn, int idDomicilio, int idTarjeta){
        // Must be set before sendRequest, since the error reports in both handlers read dnERR.
        dnERR = dn;
        String jsonDomicilioInit = Utils.initObjJsonVar("domicilio");
        String jsonDomicilioID = Utils.intJsonVar("domicilioID",idDomicilio,false);
        // Only this last field inside domicilio passes true; the other fields pass false.
        String jsonTarjetaId = Utils.intJsonVar("tarjetaId",idTarjeta,true);
        String jsonDomicilioFinish = Utils.finishObjJsonVar();
        String jsonDN = Utils.strJsonVar("dn", dn, false);
        String header = "<soapenv:Envelope xmlns:soapenv=" + '"' + "http://schemas.xmlsoap.org/soap/envelope/" + '"'
                + " xmlns:amd=" + '"' + "http://www.att.com.mx/att/services/ws/amdocService" + '"' + ">" + " \n"
                + "<soapenv:Header/>" + "\n" + "<soapenv:Body>"+"\n"+
                "<amd:asociaDomicilio>"+"\n"+
                "<requestJson>";
        String finish =         "</requestJson>\n" +
                "</amd:asociaDomicilio>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // The pieces were built in a different order but are joined here as {dn,
        // domicilio{domicilioID, tarjetaId}} inside requestJson.
        String request = header+"{"+jsonDN+jsonDomicilioInit+jsonDomicilioID+jsonTarjetaId+jsonDomicilioFinish+"}"+finish;
        sendRequest(IusacellConstantes.URLAMDOCS, request);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            // A reply without a return element makes item(0) null, and the exception falls into
            // the catch below.
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<Integer> objResponse = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<Integer>>(){}.getType());
            // Success needs code equal to CODIGO_EXITO; otherwise the caller gets -1 and the
            // server messageCode, and the raw reply is reported as ERROR_OTRO.
            if (objResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.asociaDomicilioResponse(true, objResponse.getObjectResponse(), objResponse.getMessageCode());
            }else{
                sender.asociaDomicilioResponse(false,-1, objResponse.getMessageCode());
                enviarError(jsonResponse, dnERR, "Home", ErrorVO.ERROR_OTRO);
            }
        }catch (Exception e){
            // Here the caller gets -1 and ERROR_GENERICO, and nothing is reported beyond the log.
            Utils.AttLOG(e);
            sender.asociaDomicilioResponse(false,-1, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Home");
        // Timeout gives ERROR_CONEXION, host-connect failure ERROR_SIN_RED, and any other error
        // ERROR_GENERICO.
        if(error == errorConnectTimeoutException){
            sender.asociaDomicilioResponse(false,-1, IusacellConstantes.ERROR_CONEXION);
        }else if(error == errorHttpHostConnectException){
            sender.asociaDomicilioResponse(false,-1, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.asociaDomicilioResponse(false,-1, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * idAsocia carries objectResponse on success and -1 on every failure path.
     */
    public interface asociaDomicilioInterface{
        public void asociaDomicilioResponse(boolean result, Integer idAsocia, String message);
    }
}
