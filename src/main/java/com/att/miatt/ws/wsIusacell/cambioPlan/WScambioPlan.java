/*
 * Requests a plan change for a user through the SOAP cambioPlan operation and reports the result
 * to a WScambioPlanInterface listener. The constructor builds the customerJson payload and
 * envelope up front, and requestcambioPlan posts it to the registration endpoint.
 * webServiceResponse parses the reply into a GenericObjectResponseVO of Boolean. Both that path
 * and the connection-error path end in a cambioPlan callback with a user-facing message.
 */
package com.att.miatt.ws.wsIusacell.cambioPlan;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WScambioPlan extends WebServiceClient {

    WScambioPlanInterface sender;
    SimpleDialog dlg;
    Context context;
    String xmlRequest;

    public WScambioPlan(Context context , String user,String idNuevoPlan,String costo,String login,WScambioPlanInterface sender) {
        super(context);
        this.context = context;
        // Set before the payload is built so the catch below can report a construction error
        // through it.
        this.sender = sender;


       try{

            // Building the payload with JsonObject and Gson escapes quotes and other special
            // characters in the values.
            JsonObject customer = new JsonObject();
            customer.addProperty("user", user);
            customer.addProperty("idNuevoPlan", idNuevoPlan);
            customer.addProperty("costo", costo);
            customer.addProperty("login", login);
            // The token is derived from the user value by Utils.generaToken and sent as text.
            customer.addProperty("token", String.valueOf(Utils.generaToken(user)));

            xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
                    "\n"+
                    IusacellConstantes.ServiceHeader+
                    "   <soapenv:Body>\n" +
                    "      <ius:cambioPlan>\n" +
                    "         <customerJson>" + new Gson().toJson(customer) + "</customerJson>\n" +
                    "      </ius:cambioPlan>\n" +
                    "   </soapenv:Body>\n" +
                    "</soapenv:Envelope>";

        } catch (Exception ex) {
            // On failure xmlRequest stays null and the listener is told at once with the generic
            // error.
            Utils.AttLOG(ex);
            sender.cambioPlan(null,false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    public void requestcambioPlan() {
        sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document xmlResponse) {
        try {

            // There is no length check, so a reply without a return element makes item(0) null;
            // the call throws and lands in the catch with the generic error.
            String response = xmlResponse.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + xmlResponse.getElementsByTagName("return").item(0).getTextContent());


            // A TypeToken keeps the Boolean type argument, which erasure would otherwise lose, so
            // Gson builds objectResponse as a Boolean.
            Type type = new TypeToken<GenericObjectResponseVO<Boolean>>() {}.getType();
            GenericObjectResponseVO<Boolean> registro = (GenericObjectResponseVO<Boolean>) new Gson().fromJson(response, type);


            // On success the server's message code is passed through as the message.
            if(registro.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.cambioPlan(registro.getObjectResponse(),true,registro.getMessageCode());
            }else
            {
                // Failure texts are matched in lowercase, and the first pattern includes a
                // trailing space. "No cuenta con saldo suficiente para el cobro" matches it, while
                // text ending in "saldo suficiente" does not.
                if(registro.getMessageCode().toLowerCase().contains("saldo suficiente "))
                    sender.cambioPlan(null,false,"Sin saldo suficiente para aplicar el cobro.");
                else if(registro.getMessageCode().toLowerCase().contains("datos incorrectos"))
                    sender.cambioPlan(null,false,"Contraseña incorrecta.");
                else
                    sender.cambioPlan(null, false,IusacellConstantes.ERROR_GENERICO);
            }

        } catch (Exception ex) {
            Utils.AttLOG(ex);
            sender.cambioPlan(null, false,IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Timeouts and host-connection failures get their own messages; any other error gets the
        // generic one.
        if (error == errorConnectTimeoutException) {
            sender.cambioPlan(null, false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.cambioPlan(null, false,IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.cambioPlan(null, false,IusacellConstantes.ERROR_GENERICO);
        }
    }

    public interface WScambioPlanInterface{
        public void cambioPlan(Boolean flag, boolean success, String message);
    }
}
