/*
 * Requests a user's focalization data over SOAP and delivers it to a listener as a
 * DatosFocalizacionUsuario. The request wraps a small JSON object holding the number and a
 * generated token inside the envelope. The reply's return element carries JSON text, whose code is
 * checked for success before objectResponse is mapped. Server-side failures are also forwarded to
 * enviarError under the "Login" label, together with the number saved in dnERR.
 */
package com.att.miatt.ws.wsIusacell.login;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.rojo.DatosFocalizacionUsuario;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Document;

public class WSfocalizacionMobile extends WebServiceClient {

    public interface WSfocalizacionMobileInterface {
        void focalizacionMobileResponse(boolean val, String msg, DatosFocalizacionUsuario data);
    }

    WSfocalizacionMobileInterface sender;

    public WSfocalizacionMobile(Context context, WSfocalizacionMobileInterface s) {
        super(context);
        sender = s;
    }

    String xml;

    public void requestFocalizacionMobile(String DN, String sim) {
        xml = "  <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n" +
                IusacellConstantes.ServiceHeader +
                "                                  <soapenv:Body>\n" +
                "                                     <ius:focalizacionMobile>\n" +
                "                                        <!--Optional:-->\n" +
                "                                        <customerJson>{\"user\":\"" + DN + "\",\"token\":\"" + Utils.generaToken(DN) + "\"}</customerJson>\n" +
                "                                     </ius:focalizacionMobile>\n" +
                "                                  </soapenv:Body>\n" +
                "                               </soapenv:Envelope>";

        // dnERR keeps the number so the response handlers can attach it to the error reports sent
        // by enviarError.
        dnERR = DN;
        sendRequest(IusacellConstantes.URLRegistro, xml);
    }

    @Override
    protected void webServiceResponse(Document document) {
        try {
            Utils.AttLOG("TAG","Entra WebSErviceResponse");
            if (document.getElementsByTagName("return").getLength() > 0) {
                String jsonText = document.getElementsByTagName("return").item(0).getTextContent();

                Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+document.getElementsByTagName("return").item(0).getTextContent());


                Utils.AttLOG(getClass().getName(), jsonText);
                Gson gson = new Gson();
                ResponseVO response = gson.fromJson(jsonText, ResponseVO.class);
                // Only a code equal to EcommerceConstants.CODIGO_EXITO counts as success; any
                // other code sends the raw JSON to enviarError after the listener is notified.
                if (response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                    // The text is parsed a second time as a tree so that objectResponse can be
                    // mapped on its own; if that field is missing or is not an object, the
                    // exception is caught and the generic error is reported.
                    JsonObject jObj = new JsonParser().parse(jsonText.toString()).getAsJsonObject();
                    JsonObject objectJ = jObj.get("objectResponse").getAsJsonObject();

                    DatosFocalizacionUsuario usuario = gson.fromJson(objectJ, DatosFocalizacionUsuario.class);

                    sender.focalizacionMobileResponse(true, "", usuario);


                } else {
                    sender.focalizacionMobileResponse(false, IusacellConstantes.ERROR_GENERICO, null);
                    enviarError(jsonText, dnERR, "Login", ErrorVO.ERROR_OTRO);
                }
            } else {
                sender.focalizacionMobileResponse(false, IusacellConstantes.ERROR_GENERICO, null);
                // With no return element, the inherited fault text is what gets reported.
                enviarError(getFaultString(), dnERR, "Login", ErrorVO.ERROR_OTRO);
            }


        } catch (Exception ex) {
            // Parse and mapping failures reach only the listener; enviarError is not called here.
            Utils.AttLOG(ex);
            sender.focalizacionMobileResponse(false, IusacellConstantes.ERROR_GENERICO, null);
        }
        // The inherited context reference is cleared after every path through this method,
        // including the catch.
        context = null;
    }


    @Override
    protected void ocurrioExcepcionLog() {
        // The base overload runs first with the "Login" label, then the error value is mapped to a
        // message as below.
        ocurrioExcepcionLog("Login");
        if (error == errorConnectTimeoutException)
            sender.focalizacionMobileResponse(false, IusacellConstantes.ERROR_CONEXION, null);
        else if (error == errorHttpHostConnectException)
            sender.focalizacionMobileResponse(false, IusacellConstantes.ERROR_SIN_RED, null);
        else
            sender.focalizacionMobileResponse(false, IusacellConstantes.ERROR_GENERICO, null);

    }




}
