/*
 * Fetches the list of client permissions for a phone number over SOAP and hands it to a listener
 * as an ArrayList of PermisosClienteVO. The request carries the number and its generated token as
 * JSON inside the envelope, and dnERR keeps the number for error reports. Unlike the focalization
 * call, the reply's code field is not checked. Any return element whose objectResponse is a JSON
 * array is treated as success.
 */
package com.att.miatt.ws.wsIusacell.login;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.rojo.PermisosClienteVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetPermisosXclienteMobile extends WebServiceClient {


    public interface  WSgetPermisosXclienteMobileInterface{
        void getPermisosXclienteMobileResponse(boolean val, String msg,
                                               ArrayList<PermisosClienteVO> data);
    }
    WSgetPermisosXclienteMobileInterface sender;

    public WSgetPermisosXclienteMobile(Context context, WSgetPermisosXclienteMobileInterface s) {
        super(context);
        sender=s;
    }
    String xml;
    public void requestGetPermisosXclienteMobile(String DN ){
        xml="<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">"+
                IusacellConstantes.ServiceHeader+
                "                                                  \n" +
                "<soapenv:Body>\n" +
                "                                                     <ius:getPermisosXclienteMobile>\n" +
                "                                                        <!--Optional:-->\n" +
                "                                                        <customerJson>{\"user\":\""+DN+"\",\"token\":\""+Utils.generaToken(DN)+"\"}</customerJson>\n" +
                "                                                     </ius:getPermisosXclienteMobile>\n" +
                "                                                  </soapenv:Body>\n" +
                "                                               </soapenv:Envelope>";


        // Saved so that a missing return element can be reported through enviarError together with
        // the number.
        dnERR=DN;
        sendRequest(IusacellConstantes.URLRegistro,xml);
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
                JsonObject jObj = new JsonParser().parse(jsonText.toString()).getAsJsonObject();
                // objectResponse must be an array: an object, a JSON null or a missing field
                // throws and ends in the catch with the generic error. An empty array gives an
                // empty list, which is reported as success.
                JsonArray array=jObj.get("objectResponse").getAsJsonArray();
                // The anonymous TypeToken subclass keeps the element type that erasure would drop,
                // so Gson builds PermisosClienteVO objects rather than generic maps.
                Type listType = new TypeToken<ArrayList<PermisosClienteVO>>(){}.getType();
                ArrayList<PermisosClienteVO> list=gson.fromJson(array,listType);
                sender.getPermisosXclienteMobileResponse(true,"",list);

            } else {
                sender.getPermisosXclienteMobileResponse(false,IusacellConstantes.ERROR_GENERICO, null);
                // The listener is told first, then the inherited fault text is sent to enviarError
                // under the "Login" label.
                enviarError(getFaultString(),dnERR,"Login", ErrorVO.ERROR_OTRO);
            }


        } catch (Exception ex) {
            Utils.AttLOG(ex);
            sender.getPermisosXclienteMobileResponse(false,IusacellConstantes.ERROR_GENERICO, null);
        }
        // Cleared after both the normal path and the catch.
        context=null;
    }


    @Override
    protected void ocurrioExcepcionLog() {
        // Logs through the base overload with the "Login" label before notifying the listener;
        // every branch reports false with a null list.
        super.ocurrioExcepcionLog("Login");
        if (error == errorConnectTimeoutException)
            sender.getPermisosXclienteMobileResponse(false, IusacellConstantes.ERROR_CONEXION, null);
        else if (error == errorHttpHostConnectException)
            sender.getPermisosXclienteMobileResponse(false, IusacellConstantes.ERROR_SIN_RED, null);
        else
            sender.getPermisosXclienteMobileResponse(false, IusacellConstantes.ERROR_GENERICO, null);

    }
}
