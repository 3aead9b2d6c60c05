/*
 * Fetches the BolsaVO list for a number and customer through an obtenerBolsas SOAP call to
 * URLAMDOCS and hands it to an ObtenerBolsasAMDOCSInterface callback. requestObtenerBolsas builds
 * the body by string concatenation. webServiceResponse decodes the generic response, unwraps the
 * ObtenerBolsasVO and passes its getBolsas list on. Failures map to a message without retry, and
 * non-success codes are also reported through enviarError. sender is assigned only by the
 * two-argument constructor.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.BolsaVO;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.ObtenerBolsasVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSobtenerBolsasAMDOCS extends WebServiceClient {

    Context context;

    public WSobtenerBolsasAMDOCS(Context c, ObtenerBolsasAMDOCSInterface sender){
        super(c);
        context = c;
        this.sender = sender;
    }

    public WSobtenerBolsasAMDOCS(Context c){
        super(c);
        context = c;
    }

    ObtenerBolsasAMDOCSInterface sender;

    public interface ObtenerBolsasAMDOCSInterface {
        void obtenerBolsasResponse(boolean success, ArrayList<BolsaVO> bolsas, String errorMsg);
    }

    public void requestObtenerBolsas(String dn, String customerId, int tipo, String billProfileId) {

        String xmlRequestJson = "";


        xmlRequestJson += "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n";
        xmlRequestJson += IusacellConstantes.ServiceHeaderTest;
        // Unlike the other requests, dn, customerID, billProfileId and the constants are inserted
        // without quotes, so they land in the JSON as bare tokens, e.g. dn 5512345678 gives
        // "dn":5512345678.
        xmlRequestJson += "\n   <soapenv:Body>" +
    "       <amd:obtenerBolsas>\n" +
    "         <requestJson>{\"dn\":" + dn + ",\"customerID\":" + customerId + ",\"Tipo\" : " +  tipo +
    ",\"salesChannel\": " + IusacellConstantes.SalesChannel  + ",\"localeFormat\": " + IusacellConstantes.LocaleFormat +
    ",\"tipoDispositivo\":" + IusacellConstantes.DISPOSITIVO  + ",\"plataforma\": " + IusacellConstantes.TIPO_PLATAFORMA +
    ",\"billProfileId\": " + billProfileId     +            "}</requestJson>\n" +
    "      </amd:obtenerBolsas>\n" +
    "   </soapenv:Body>\n" +
    "</soapenv:Envelope>\n";

        // dnERR is set before sendRequest because enviarError in webServiceResponse is given dnERR
        // to name the number.
        this.dnERR = dn;
       sendRequest(IusacellConstantes.URLAMDOCS, xmlRequestJson);
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Logs under the Home tag, then picks the message by error kind only; the result list is
        // always null on this path.
        ocurrioExcepcionLog("Home");

        if( error == errorConnectTimeoutException ){
            sender.obtenerBolsasResponse(false,  null,  IusacellConstantes.ERROR_CONEXION);
        }else if( error == errorHttpHostConnectException){
            sender.obtenerBolsasResponse(false,  null,  IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.obtenerBolsasResponse(false,  null,  IusacellConstantes.ERROR_GENERICO);
        }

    }

    /**
     * Unlike the other clients in this package, this override does not call
     * super.webServiceResponse first.
     */
    @Override
    protected void webServiceResponse(Document document) {


        String respJson;
        try{

            respJson  = document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ",
                    "\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());

            Type listType = new TypeToken<GenericObjectResponseVO<ObtenerBolsasVO>>(){}.getType();

            GenericObjectResponseVO<ObtenerBolsasVO> respuestaVO = new Gson().fromJson(respJson, listType);

            if( respuestaVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                // getBolsas() is read from objectResponse, so a success code with no
                // objectResponse throws and is caught below as ERROR_GENERICO.
                sender.obtenerBolsasResponse(true,  respuestaVO.getObjectResponse().getBolsas(),  respuestaVO.getMessageCode());
            }else{
                // On a non-success code the list is not passed on; the caller gets null and the
                // server's messageCode, and the raw JSON goes to enviarError.
                sender.obtenerBolsasResponse(false,  null,  respuestaVO.getMessageCode());

                enviarError(respJson, dnERR, "Home", ErrorVO.ERROR_OTRO);
            }



        }catch(Exception ex) {
            Utils.AttLOG(ex);
            ArrayList<BolsaVO> bolsas = new ArrayList<>();
            // Any lookup or decoding failure ends here with a null list and ERROR_GENERICO.
            sender.obtenerBolsasResponse(false,  null,  IusacellConstantes.ERROR_GENERICO);
        }

    }
}
