/*
 * Removes the link between an address id and a card id through the AMDOCS desasociaDomicilio SOAP
 * operation and reports to a desasociaDomicilioInterface. requestDesasociaDomicilio builds the
 * JSON from the line, address id and card id, wraps it in requestJson and sends it.
 * webServiceResponse handles the reply and ocurrioExcepcionLog a failed call; each ends with
 * desasociaDomicilioResponse, passing -1 as the id on failure. dnERR is set before sending so
 * later error reports carry the line.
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

public class WSDesasociaDomicilio extends WebServiceClient {
    Context context;
    desasociaDomicilioInterface sender;

    public WSDesasociaDomicilio(Context context, desasociaDomicilioInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    /**
     * sender is not set here, while both handlers call it; a request whose result is needed must
     * use the two-argument constructor.
     */
    public WSDesasociaDomicilio(Context context){
        super(context);
        this.context = context;
    }
    public void requestDesasociaDomicilio(String dn, int domicilioID, int tarjetaID){
        // Needed before sendRequest, because the handlers pass dnERR to enviarError and the
        // exception log.
        dnERR = dn;
        String jsonDomicilioInit = Utils.initObjJsonVar("domicilio");
        String jsonDomicilioID = Utils.intJsonVar("domicilioID", domicilioID,false);
        // tarjetaId closes the domicilio object, so it is the only field passing true.
        String jsonTarjetaID = Utils.intJsonVar("tarjetaId",tarjetaID,true);
        String jsonDomicilioFinish = Utils.finishObjJsonVar();
        String jsonDN = Utils.strJsonVar("dn",dn, false);

        // Same envelope layout as the other AMDOCS calls: an empty soapenv:Header, then the
        // desasociaDomicilio element holding requestJson.
        String serviceRelated =  "<soapenv:Envelope xmlns:soapenv=" +'"'+ "http://schemas.xmlsoap.org/soap/envelope/" +'"'+ " " +
                "xmlns:amd="+'"'+"http://www.att.com.mx/att/services/ws/amdocService" +'"'+ ">" +" \n"+
                "<soapenv:Header/>"+"\n"
                +"<soapenv:Body>"+"\n"+
                "<amd:desasociaDomicilio>"+"\n"+
                "<requestJson>";
        String requestFinish = "</requestJson>\n" +
                "</amd:desasociaDomicilio>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";

        // Joins the pieces as {dn, domicilio{domicilioID, tarjetaId}} inside requestJson.
        String request = serviceRelated+"{"+jsonDN+jsonDomicilioInit+jsonDomicilioID
                +jsonTarjetaID+jsonDomicilioFinish+"}"+requestFinish;
        sendRequest(IusacellConstantes.URLAMDOCS, request);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            // Without a return element, item(0) is null and the exception is handled by the catch
            // below.
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<Integer> objResponse = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<Integer>>(){}.getType());
            // Any code other than CODIGO_EXITO passes -1 and the server messageCode, and sends the
            // raw reply as ERROR_OTRO under Home.
            if (objResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.desasociaDomicilioResponse(true,objResponse.getObjectResponse(), objResponse.getMessageCode());
            }else{
                sender.desasociaDomicilioResponse(false,-1, objResponse.getMessageCode());
                enviarError(jsonResponse, dnERR, "Home", ErrorVO.ERROR_OTRO);
            }
        }catch (Exception e){
            // Parsing failures yield -1 and ERROR_GENERICO; only the log records the exception,
            // with no error report.
            Utils.AttLOG(e);
            sender.desasociaDomicilioResponse(false,-1,IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Home");
        // A timeout gives ERROR_CONEXION, a host-connect failure ERROR_SIN_RED, and any other
        // error ERROR_GENERICO.
        if(error == errorConnectTimeoutException){
            sender.desasociaDomicilioResponse(false,-1, IusacellConstantes.ERROR_CONEXION);
        }else if(error == errorHttpHostConnectException){
            sender.desasociaDomicilioResponse(false,-1, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.desasociaDomicilioResponse(false,-1, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * idDesasocia is objectResponse on success and -1 on every failure path.
     */
    public interface desasociaDomicilioInterface{
        public void desasociaDomicilioResponse(boolean result, Integer idDesasocia, String message);
    }
}
