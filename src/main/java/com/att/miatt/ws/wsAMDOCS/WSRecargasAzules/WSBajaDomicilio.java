/*
 * Removes an address from a card through the AMDOCS bajaDomicilio SOAP operation and reports back
 * through a bajoDomicilioInterface. requestBajaDomicilio encodes the line, address id and card id
 * as JSON inside a requestJson envelope and sends it. webServiceResponse parses the reply and
 * ocurrioExcepcionLog handles a failed call; both end in bajaDomicilioResponse, passing -1 as the
 * id on failure. Exceptions while parsing are reported with their message as ERROR_APP, in
 * addition to server-side failures reported as ERROR_OTRO.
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

public class WSBajaDomicilio extends WebServiceClient {
    Context context;
   bajoDomicilioInterface sender;

    public WSBajaDomicilio(Context context, bajoDomicilioInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    /**
     * sender stays null here, while every handler calls it, so only the two-argument constructor
     * suits requests whose result is needed.
     */
    public WSBajaDomicilio(Context context){
        super(context);
        this.context = context;
    }
    public void requestBajaDomicilio(String dn, int idDomicilio, int tarjetaID){
        // Set first because both handlers pass dnERR to the error reports.
        dnERR = dn;
        String jsonDomicilioInit = Utils.initObjJsonVar("domicilio");
        String jsonDomicilioID = Utils.intJsonVar("domicilioID",idDomicilio, false);
        // tarjetaId is the last field inside domicilio, which is why it alone passes true.
        String jsonTarjetaID = Utils.intJsonVar("tarjetaId", tarjetaID, true);
        String jsonDN = Utils.strJsonVar("dn",dn,false);
        String jsonDomicilioFinish = Utils.finishObjJsonVar();

        String header = "<soapenv:Envelope xmlns:soapenv=" + '"' + "http://schemas.xmlsoap.org/soap/envelope/" + '"'
                + " xmlns:amd=" + '"' + "http://www.att.com.mx/att/services/ws/amdocService" + '"' + ">" + " \n"
                + "<soapenv:Header/>" + "\n" + "<soapenv:Body>"+"\n"+
                "<amd:bajaDomicilio>"+"\n"+
                "<requestJson>";
        String finish = "</requestJson>\n" +
                "</amd:bajaDomicilio>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // Produces {dn, domicilio{domicilioID, tarjetaId}} as the text of requestJson, regardless
        // of the order the pieces were built in.
        String request = header+"{"+jsonDN+jsonDomicilioInit+jsonDomicilioID+jsonTarjetaID+jsonDomicilioFinish+"}"+finish;
        sendRequest(IusacellConstantes.URLAMDOCS, request);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            // A missing return element or unparsable JSON throws and is handled by the catch
            // below.
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<Integer> objResponse = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<Integer>>(){}.getType());
            // Any code other than CODIGO_EXITO returns -1 with the server messageCode and reports
            // the raw reply as ERROR_OTRO under Home.
            if (objResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.bajaDomicilioResponse(true,objResponse.getObjectResponse(), objResponse.getMessageCode());
            }else{
                sender.bajaDomicilioResponse(false,-1, objResponse.getMessageCode());
                enviarError(jsonResponse, dnERR, "Home", ErrorVO.ERROR_OTRO);
            }
        }catch (Exception e){
            Utils.AttLOG(e);
            sender.bajaDomicilioResponse(false,-1,IusacellConstantes.ERROR_GENERICO);
            // An exception here is reported with its message as ERROR_APP, unlike a server-side
            // failure, which sends the raw reply as ERROR_OTRO.
            enviarError(e.getMessage(), dnERR, "Home", ErrorVO.ERROR_APP);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Home");
        // Transport errors map as: timeout to ERROR_CONEXION, host-connect failure to
        // ERROR_SIN_RED, anything else to ERROR_GENERICO.
        if(error == errorConnectTimeoutException){
            sender.bajaDomicilioResponse(false,-1, IusacellConstantes.ERROR_CONEXION);
        }else if(error == errorHttpHostConnectException){
            sender.bajaDomicilioResponse(false,-1, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.bajaDomicilioResponse(false,-1, IusacellConstantes.ERROR_GENERICO);
        }
    }
    /**
     * idBaja is objectResponse on success and -1 on every failure path.
     */
    public interface bajoDomicilioInterface{
         void bajaDomicilioResponse(boolean result, Integer idBaja, String message);
    }
}
