/*
 * Registers an address for a line through the AMDOCS altaDomicilio SOAP operation and reports the
 * outcome to an altaDomicilioInterface. requestAltaDomicilio turns a DomicilioVO into a JSON
 * payload, places it inside the requestJson element of a SOAP envelope and passes it to the
 * inherited sendRequest. A parsed reply is handled in webServiceResponse and a failed call in
 * ocurrioExcepcionLog, and both end by calling altaDomicilioResponse, with the new id only on
 * success and -1 otherwise. dnERR, set before sending, is the line later used in error reports.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSAltaDomicilio extends WebServiceClient {
    Context context;
    /**
     * Receives every result; only the two-argument constructor sets it, and both handlers below
     * call it.
     */
    altaDomicilioInterface sender;

    public WSAltaDomicilio(Context context, altaDomicilioInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    /**
     * Leaves sender null while the response and failure handlers both call it, so a request whose
     * result must be delivered needs the other constructor.
     */
    public WSAltaDomicilio(Context context){
        super(context);
        this.context = context;
    }
    public void requestAltaDomicilio(String dn, String customerID, DomicilioVO domicilioVO){
        // Stored before sending because the error reports in the handlers read dnERR, not the dn
        // argument.
        dnERR = dn;
        // dn is a top-level JSON field; the address fields that follow go inside the domicilio
        // object opened by initObjJsonVar and closed by finishObjJsonVar.
        String jsonDN = Utils.strJsonVar("dn", dn, false);
        String jsonDomicilioInit = Utils.initObjJsonVar("domicilio");
        String jsonCalle = Utils.strJsonVar("calle", domicilioVO.getCalle(),false);
        String jsonCiudad = Utils.strJsonVar("ciudad",domicilioVO.getCiudad(),false);
        String jsonColonia = Utils.strJsonVar("colonia",domicilioVO.getColonia(), false);
        String jsonEstado = Utils.strJsonVar("estado",domicilioVO.getEstado(),false);
        String jsonNumExterior = Utils.strJsonVar("numeroExterior",domicilioVO.getNumeroExterior(),false);
        String jsonNumInterior = Utils.strJsonVar("numeroInterior",domicilioVO.getNumeroInterior(),false);
        String jsonPais = Utils.strJsonVar("pais", domicilioVO.getPais(),false);
        // The third argument is true only here, on the last field before the domicilio object is
        // closed; every earlier field passes false.
        String jsonTarjetaId = Utils.intJsonVar("tarjetaId",domicilioVO.getTarjetaID(),true);
        String jsonDomicilioFinish = Utils.finishObjJsonVar();
        String header = "<soapenv:Envelope xmlns:soapenv=" + '"' + "http://schemas.xmlsoap.org/soap/envelope/" + '"'
                + " xmlns:amd=" + '"' + "http://www.att.com.mx/att/services/ws/amdocService" + '"' + ">" + " \n"
                + "<soapenv:Header/>" + "\n" + "<soapenv:Body>"+"\n"+
                "<amd:altaDomicilio>"+"\n"+
                "<requestJson>";
        String finish = "</requestJson>\n" +
                "</amd:altaDomicilio>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // The payload is {dn, domicilio{calle, ciudad, colonia, estado, numeroExterior,
        // numeroInterior, pais, tarjetaId}}, sent as the text of requestJson.
        String request = header+"{"+jsonDN+jsonDomicilioInit+jsonCalle+jsonCiudad+jsonColonia+jsonEstado+jsonNumExterior+jsonNumInterior+jsonPais+jsonTarjetaId+jsonDomicilioFinish+"}"+finish;
        sendRequest(IusacellConstantes.URLAMDOCS, request);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            // The service answer is the text of the first return element; if there is none,
            // item(0) is null and the resulting exception goes to the catch below.
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            // The TypeToken keeps the Integer type argument, so objectResponse is read as the id
            // handed to the caller.
            GenericObjectResponseVO<Integer> objResponse = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<Integer>>(){}.getType());
            // Only a code equal to CODIGO_EXITO is success; any other code yields -1 with the
            // server messageCode, and the raw reply is reported as ERROR_OTRO under Home.
            if (objResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.altaDomicilioResponse(true, objResponse.getObjectResponse(), objResponse.getMessageCode());
            }else{
                sender.altaDomicilioResponse(false, -1, objResponse.getMessageCode());
                enviarError(jsonResponse, dnERR, "Home", ErrorVO.ERROR_OTRO);
            }
        }catch (Exception e){
            // Parsing failures end here: the caller gets -1 and ERROR_GENERICO, and no error
            // report is sent.
            Utils.AttLOG(e);
            sender.altaDomicilioResponse(false, -1, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Home");
        // error is compared with the inherited markers: a connect timeout maps to ERROR_CONEXION,
        // a host-connect failure to ERROR_SIN_RED, anything else to ERROR_GENERICO.
        if(error == errorConnectTimeoutException){
            sender.altaDomicilioResponse(false, -1, IusacellConstantes.ERROR_CONEXION);
        }else if(error == errorHttpHostConnectException){
            sender.altaDomicilioResponse(false, -1, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.altaDomicilioResponse(false, -1, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * result is true only on success; idDomicilio is the server id or -1; message is the server
     * messageCode or an IusacellConstantes error constant.
     */
    public interface altaDomicilioInterface{
        public void altaDomicilioResponse(boolean result, Integer idDomicilio, String message);
    }
}
