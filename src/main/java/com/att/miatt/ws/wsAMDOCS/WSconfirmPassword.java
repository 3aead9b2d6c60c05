/*
 * Checks a password for a phone number against the remote service, and reports whether it matched,
 * along with a contingency list, through confirmPasswordInterface. requestConfirmPassword stores
 * the number and code on the instance so that a retry can resend them unchanged.
 * webServiceResponse parses the "return" JSON into ConfirmPasswordOR. Both it and
 * ocurrioExcepcionLog hand control to reintentar while the attempt counter allows. Each retry is a
 * fresh instance that receives the incremented counter, so the count travels along a chain of
 * instances rather than staying on one object.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ConfirmPasswordOR;
import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Confirms the password for a number (dn). On parse or transport failure it repeats the whole call
 * until intentos passes IusacellConstantes.REINTENTOS_MAX.
 */
public class WSconfirmPassword extends WebServiceClient {

    public interface confirmPasswordInterface{
        /**
         * accion mirrors a CODIGO_EXITO code. objectReponse is the parsed isObjectResponse flag,
         * or false on failures. msg is empty on success, the server's messageCode on a rejection,
         * or an IusacellConstantes error. The list is null whenever no reply could be parsed.
         */
        void confirmPasswordResponse(boolean accion, boolean objectReponse, String msg, ArrayList<ContingencyVO> listaContinegencias);
    }

    Context context;
    confirmPasswordInterface sender;
    /**
     * Attempts already made in this chain; the first instance starts at 0, and reintentar passes
     * the running value to the next instance through setIntentos.
     */
    public int intentos =0;
    public WSconfirmPassword(Context context, confirmPasswordInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    /**
     * Kept together with dnERR so reintentar can rebuild the identical request.
     */
    String codigo="";
    public void requestConfirmPassword(String numero, String codigo){

        this.codigo = codigo;
        // The inherited dnERR field doubles as the stored number that reintentar resends.
        this.dnERR=numero;
        String peticion="";

            JsonObject confirmPasswordReq = new JsonObject();
            confirmPasswordReq.addProperty("dn", numero);
            confirmPasswordReq.addProperty("passUser", codigo);
            // Building through JsonObject lets Gson quote and escape dn and passUser; the appended
            // newline and spaces only lay out the XML.
            String confirmPasswordJson = new Gson().toJson(confirmPasswordReq) + "\n         ";
            peticion="<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">"+IusacellConstantes.ServiceHeaderTest+"\n" +
                    "   <soapenv:Body>\n" +
                    "      <amd:confirmPassword>\n" +
                    "         <requestJson>"+confirmPasswordJson+"</requestJson>\n" +
                    "      </amd:confirmPassword>\n" +
                    "   </soapenv:Body>" +
                    "</soapenv:Envelope>";


        sendRequest(IusacellConstantes.URLAMDOCS, peticion);
    }
    /**
     * Increments this instance's count and then sends through a new instance carrying it. For
     * example, after a first failure intentos goes from 0 to 1 and the new instance sends with
     * intentos = 1.
     */
    void reintentar(){
        intentos++;
        Utils.AttLOG("Reintentando ",this.getClass().getSimpleName()+" intento "+intentos);
        WSconfirmPassword ws= new WSconfirmPassword(context,sender);
        ws.setIntentos(intentos);
        ws.requestConfirmPassword(dnERR,codigo);
    }
    @Override
    protected void webServiceResponse(Document response) {
        // This base call sits outside the try, so an exception from it is not retried by the catch
        // below.
        super.webServiceResponse(response);
        String str = "";
        try {
            Node result = response.getElementsByTagName("return").item(0);
            str = result.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());

            ConfirmPasswordOR confirmPasswordOR= new Gson().fromJson(str,ConfirmPasswordOR.class);

            // A non-success code is a definite answer: it goes to the sender with the server's
            // messageCode and is not retried, because only exceptions lead to reintentar.
            if(confirmPasswordOR.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.confirmPasswordResponse(true,confirmPasswordOR.isObjectResponse(),"",confirmPasswordOR.getMsgContingencias());
                return;
            }else{
                sender.confirmPasswordResponse(false,confirmPasswordOR.isObjectResponse(),confirmPasswordOR.getMessageCode(),confirmPasswordOR.getMsgContingencias());

            }


        } catch (Exception e) {
            Utils.AttLOG(e);
            // Parse failures (no return tag, bad JSON, null code) retry while intentos <=
            // REINTENTOS_MAX. With a limit of 2, the instances at 0, 1 and 2 each retry, and the
            // one at 3 reports ERROR_GENERICO, for four sends in all.
            if(intentos<=IusacellConstantes.REINTENTOS_MAX) {
                reintentar();
            }else {
                sender.confirmPasswordResponse(false,false,IusacellConstantes.ERROR_GENERICO,null);
            }
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Retrying takes priority over every classification below, so the certificate, timeout and
        // no-network messages appear only once the counter is past REINTENTOS_MAX.
        if(intentos<=IusacellConstantes.REINTENTOS_MAX) {
            reintentar();
        }else if(exepcion!=null && exepcion.contains("Trust anchor for certification path not found")){
            sender.confirmPasswordResponse(false,false,IusacellConstantes.ERROR_CER,null);
        }else {

            if (error == errorConnectTimeoutException) {
                sender.confirmPasswordResponse(false,false,IusacellConstantes.ERROR_CONEXION,null);
            } else if (error == errorHttpHostConnectException) {
                sender.confirmPasswordResponse(false,false,IusacellConstantes.ERROR_SIN_RED,null);
            } else  {

                sender.confirmPasswordResponse(false,false,IusacellConstantes.ERROR_GENERICO,null);
            }

        }
    }

    public int getIntentos() {
        return intentos;
    }

    /**
     * Called by reintentar to hand the running count to the next instance before it sends.
     */
    public void setIntentos(int intentos) {
        this.intentos = intentos;
    }
}
