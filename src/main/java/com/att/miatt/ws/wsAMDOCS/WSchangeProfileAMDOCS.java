/*
 * Sends a change-profile request as a SOAP envelope whose requestJson element carries the Gson
 * serialization of a LoginRecordVO, and reports the outcome through changeProfileAMDOCSResponse on
 * the sender given to the constructor. requestChangeProfile builds the envelope and posts it with
 * the inherited sendRequest. webServiceResponse reads the JSON text of the first "return" element
 * and maps its code to either the saved-profile string resource or a generic error.
 * ocurrioExcepcionLog maps the inherited error value to a connection, no-network or generic
 * message.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WSchangeProfileAMDOCS extends WebServiceClient {

    Context context;
    ChangeProfileAMDOCSInterface sender;

    public WSchangeProfileAMDOCS(Context context,ChangeProfileAMDOCSInterface sender) {
        super(context);
        this.context=context;
        this.sender = sender;
    }
    /**
     * Sets only the context, so sender stays null.
     */
    public WSchangeProfileAMDOCS(Context context) {
        super(context);
        this.context=context;

    }


    /**
     * Gson's JSON text for the whole LoginRecordVO is placed directly between the requestJson
     * tags, with no further XML wrapping.
     */
    public void requestChangeProfile(LoginRecordVO loginRecordVO) {

        Gson gson = new Gson();
        String requestJson = gson.toJson(loginRecordVO, LoginRecordVO.class);

        String peticion =   "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                IusacellConstantes.ServiceHeaderTest +
                "\n" +
                "   <soapenv:Body>" +
                "       <amd:changeProfileAMDOCS>\n" +
                "         <requestJson>"+requestJson+"</requestJson>\n" +
                "      </amd:changeProfileAMDOCS>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";

        // Posts the finished envelope to URLAMDOCS; the two overrides below handle the outcome as
        // base-class hooks.
        sendRequest(IusacellConstantes.URLAMDOCS, peticion);
    }

    /**
     * interface que debe ser implementada por el Sender primario de la clase
     */
    public interface ChangeProfileAMDOCSInterface {
        /**
         * accion is true only when the reply code equals CODIGO_EXITO; msg is then the
         * str_perfil_dialog_saved resource text, and otherwise one of the IusacellConstantes error
         * messages.
         */
        public void changeProfileAMDOCSResponse(boolean accion, String msg);
    }

    @Override
    protected void webServiceResponse(Document response) {
        try {
            // Only the first "return" element is read; if there is none, the DOM item(0) call
            // yields null, getTextContent throws, and the catch reports ERROR_GENERICO.
            Node result = response.getElementsByTagName("return").item(0);
            String str = result.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());

            // Parsed as GenericObjectResponseVO<String>, but only the code is examined; the
            // payload is not used here.
            GenericObjectResponseVO respuestaVO = new Gson().fromJson(str,
                    new TypeToken<GenericObjectResponseVO<String>>() {
                    }.getType());

            // equals is called on getCode(), so a reply whose code is null throws here and ends in
            // the catch as a generic error.
            if(respuestaVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.changeProfileAMDOCSResponse(true, context.getString(R.string.str_perfil_dialog_saved));
                return;
            }
            else{
                // Any code other than CODIGO_EXITO yields ERROR_GENERICO, and the server's own
                // message is not passed on.
                sender.changeProfileAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO);
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.changeProfileAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {

        // error is compared by identity with the inherited markers; anything other than a connect
        // timeout or a host-connect failure falls through to the generic message.
        if (error == errorConnectTimeoutException) {
            sender.changeProfileAMDOCSResponse(false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.changeProfileAMDOCSResponse(false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.changeProfileAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

}
