/*
 * Requests wallet details for a user and event type through the walletsDetalleMobile SOAP
 * operation. Unlike calls that derive their token, this one takes the token from the caller as
 * given. The constructor builds the envelope once, and requestWalletNavegacion posts it.
 * webServiceResponse parses the return element into a JsonReturnWalletsVO. ocurrioExcepcionLog
 * reports a generic error for any transport failure.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.JsonReturnWalletsVO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;

public class WSDetalleMobile extends WebServiceClient {
    String xmlRequest;
    Context context;
    WSDetalleMobileInterface sender;
    SimpleDialog dlg;

    public WSDetalleMobile(Context context, String user, String tipoEvento, String token,
                           WSDetalleMobileInterface sender) {
        super(context);

        this.context = context;
        this.sender = sender;

        // A plain JsonObject fixes the keys user, tipoEvento and token without a separate bean
        // class.
        JsonObject customerJson = new JsonObject();
        customerJson.addProperty("user", user);
        customerJson.addProperty("tipoEvento", tipoEvento);
        customerJson.addProperty("token", token);

        xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
                IusacellConstantes.ServiceHeader +
                "   <soapenv:Body>\n" +
                "      <ius:walletsDetalleMobile>\n" +
                "         <!--Optional:-->\n" +
                "         <customerJson>" + new Gson().toJson(customerJson) + "\n" +
                "         </customerJson>\n" +
                "      </ius:walletsDetalleMobile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
    }

    public void requestWalletNavegacion() {
        sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document doc) {
        try {
            // A missing return element makes item(0) null, and the catch turns that into
            // ERROR_GENERICO with a null result.
            String returnValue = doc.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            JsonReturnWalletsVO jsonObjOR = gson.fromJson(returnValue, JsonReturnWalletsVO.class);

            // No response code is checked: any reply that parses is reported with correcto true,
            // and the caller must read the code inside jsonObjOR.
            sender.walletsDetalles(jsonObjOR, true, "");
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.walletsDetalles(null, false, IusacellConstantes.ERROR_GENERICO);
        }
        // Drops the context reference after the reply is handled.
        context = null;
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Timeouts and no-network failures are not told apart here; every transport error gives
        // the same generic message.
        sender.walletsDetalles(null, false, IusacellConstantes.ERROR_GENERICO);
    }

    public interface WSDetalleMobileInterface {
        void walletsDetalles(JsonReturnWalletsVO jsonObjOR, boolean correcto, String errorMensaje);
    }
}
