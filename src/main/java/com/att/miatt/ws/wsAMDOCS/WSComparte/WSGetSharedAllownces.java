/*
 * Fetches a list of shared allowances through the getSharedAllownces SOAP operation and delivers
 * it to one listener. The caller's GetSharedAllowanceRequestVO is serialized with Gson into
 * requestJson and sent with sendRequest. The reply's return element is decoded into a
 * GenericObjectResponseVO holding a SharedAllowancesResponseVO array. Any failure, whether from
 * the service, from parsing or from transport, reaches the listener as exito false with a null
 * array.
 */
package com.att.miatt.ws.wsAMDOCS.WSComparte;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Compartelo.GetSharedAllowanceRequestVO;
import com.att.miatt.VO.AMDOCS.Compartelo.SharedAllowancesResponseVO;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSGetSharedAllownces extends WebServiceClient {

    /**
     * Receives every outcome; it is assigned only in the constructor.
     */
    GetSharedAllowncesInterface sender;

    public WSGetSharedAllownces(Context context,GetSharedAllowncesInterface listener) {
        super(context);
        this.sender = listener;
    }

    /**
     * On success the array is the reply's objectResponse and may be null or empty. On failure it
     * is always null.
     */
    public interface GetSharedAllowncesInterface {
        public void getSharedAllowncesResponse(boolean exito, SharedAllowancesResponseVO[] sharedAllowencesList, String mensaje);
    }

    public void getSharedAllowancesRequest(GetSharedAllowanceRequestVO request) {
        String soapMensaje = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n" +
                IusacellConstantes.ServiceHeaderTest + "\n" +
                "<soapenv:Body>\n" +
                "<amd:getSharedAllownces>\n" +
                "<requestJson>" + new Gson().toJson(request) + "</requestJson>\n" +
                "</amd:getSharedAllownces>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.URLAMDOCS, soapMensaje);
    }

    @Override
    protected void webServiceResponse(Document response) {
        super.webServiceResponse(response);

        Gson gson = new Gson();
        String jsonResponse;
        try {
            jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            // The array type inside the TypeToken makes Gson decode objectResponse as a JSON array
            // of SharedAllowancesResponseVO.
            Type collection = new TypeToken<GenericObjectResponseVO<SharedAllowancesResponseVO[]>>() {
            }.getType();
            GenericObjectResponseVO<SharedAllowancesResponseVO[]> responseOffers = gson.fromJson(jsonResponse, collection);
            // Letter case of the code is ignored here, unlike the other services in this package.
            if (responseOffers.getCode().equalsIgnoreCase(EcommerceConstants.CODIGO_EXITO)) {
                sender.getSharedAllowncesResponse(true, responseOffers.getObjectResponse(), responseOffers.getMessageCode());
            } else {
                // The service's messageCode is dropped on failure; the listener always receives
                // ERROR_GENERICO.
                sender.getSharedAllowncesResponse(false, null, IusacellConstantes.ERROR_GENERICO);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            // Covers a missing return element, malformed JSON and a null code alike.
            sender.getSharedAllowncesResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Same reference-based mapping of transport errors to messages as the sibling clients.
        if (error == errorConnectTimeoutException) {
            sender.getSharedAllowncesResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.getSharedAllowncesResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.getSharedAllowncesResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }
}
