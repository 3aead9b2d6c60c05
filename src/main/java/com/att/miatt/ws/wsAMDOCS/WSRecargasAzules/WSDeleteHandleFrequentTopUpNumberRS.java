/*
 * Deletes a frequent top-up number for a line through the AMDOCS deleteHandleFrequentTopUpNumberRS
 * SOAP operation. Request data is read from the BajaNumeroFreuenteMobileVO given to the
 * three-argument constructor: getUser supplies the line and getTelefono the frequentMdn value. The
 * reply is checked only for a success code, so deleteHandleNumberRSResponse carries a flag and a
 * message but no id. Errors are logged and reported under the Compra TA section.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.BajaNumeroFreuenteMobileVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSDeleteHandleFrequentTopUpNumberRS extends WebServiceClient {
    Context context;
    /**
     * Read by requestDeleteHandleNumberRS, so it must be supplied through the three-argument
     * constructor before a request is made.
     */
    BajaNumeroFreuenteMobileVO bajaVO;
    deleteHandleNumberRSInterface sender;

    public WSDeleteHandleFrequentTopUpNumberRS(Context context, BajaNumeroFreuenteMobileVO bajaVO, deleteHandleNumberRSInterface sender) {
        super(context);
        this.context = context;
        this.bajaVO = bajaVO;
        this.sender = sender;
    }

    /**
     * Leaves both bajaVO and sender null, and requestDeleteHandleNumberRS and the handlers read
     * them; requests need the three-argument constructor.
     */
    public WSDeleteHandleFrequentTopUpNumberRS(Context context){
        super(context);
        this.context = context;
    }
    public void requestDeleteHandleNumberRS(){
        String jsonDN = Utils.strJsonVar("dn", bajaVO.getUser(), false);
        String jsonNumeroFrec = Utils.initObjJsonVar("numeroFrec");
        // frequentMdn is the only field inside numeroFrec, so it is also the last and passes true.
        String jsonFrequentMdn = Utils.strJsonVar("frequentMdn", bajaVO.getTelefono(),true);
        String jsonNumeroFrecFinish = Utils.finishObjJsonVar();
        String finishRequest = "</requestJson>\n" +
                "</amd:deleteHandleFrequentTopUpNumberRS>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // Set before sendRequest because the error reports in both handlers read dnERR.
        dnERR = bajaVO.getUser();
        // Unlike an empty soapenv:Header element, the header here is the text of
        // IusacellConstantes.ServiceHeaderTest.
        String serviceRelated = "<soapenv:Envelope xmlns:soapenv=" + '"' + "http://schemas.xmlsoap.org/soap/envelope/" + '"'+
                " xmlns:amd=" + '"' + "http://www.att.com.mx/att/services/ws/amdocService" + '"' + ">"+" \n"
                +IusacellConstantes.ServiceHeaderTest+
                "<soapenv:Body>"+"\n"
                +"<amd:deleteHandleFrequentTopUpNumberRS>"+"\n"
                +"<requestJson>";
        // The payload is {dn, numeroFrec{frequentMdn}}, sent as the text of requestJson.
        String requestXML = serviceRelated+"{"
                +jsonDN+jsonNumeroFrec+jsonFrequentMdn+jsonNumeroFrecFinish
                +"}"+finishRequest;
        sendRequest(IusacellConstantes.URLAMDOCS, requestXML);

    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            // Typed with Object because only code and messageCode are read; objectResponse is
            // never used here.
            GenericObjectResponseVO<Object> objResponse = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<Object>>(){}.getType());
            // Only CODIGO_EXITO is success; any other code passes the server messageCode and
            // reports the raw reply as ERROR_OTRO.
            if (objResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.deleteHandleNumberRSResponse(true, objResponse.getMessageCode());
            }else{
                sender.deleteHandleNumberRSResponse(false,  objResponse.getMessageCode());
                enviarError(jsonResponse, dnERR, "Compra TA", ErrorVO.ERROR_OTRO);
            }
        }catch (Exception e){
            Utils.AttLOG(e);
            // A missing return element or unparsable JSON ends here with ERROR_GENERICO and an
            // ERROR_APP report carrying the exception message.
            sender.deleteHandleNumberRSResponse(false, IusacellConstantes.ERROR_GENERICO);
            enviarError(e.getMessage(), dnERR, "Compra TA", ErrorVO.ERROR_APP);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Compra TA");
        // Timeout maps to ERROR_CONEXION, host-connect failure to ERROR_SIN_RED, any other error
        // to ERROR_GENERICO.
        if(error == errorConnectTimeoutException){
            sender.deleteHandleNumberRSResponse(false, IusacellConstantes.ERROR_CONEXION);
        }else if(error == errorHttpHostConnectException){
            sender.deleteHandleNumberRSResponse(false, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.deleteHandleNumberRSResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Only a flag and a message; no id comes back for this operation.
     */
    public interface deleteHandleNumberRSInterface{
        public void deleteHandleNumberRSResponse(boolean result, String message);
    }
}
