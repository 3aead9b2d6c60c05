/*
 * Calls the monederosPrepago SOAP operation for a given dn and reports the outcome to the listener
 * given to the constructor. requestMonederosPrepago wraps a small JSON request in a SOAP envelope
 * and hands it to the inherited sendRequest. The overridden webServiceResponse receives the parsed
 * reply and decodes the JSON text of its return element. ocurrioExcepcionLog handles transport
 * failures, sorted by the inherited error field. Both paths finish by calling the listener with a
 * success flag, the decoded object or null, and a message.
 */
package com.att.miatt.ws.wsAMDOCS.Login;

import android.content.Context;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.Login.MonederosPrepagoResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSMonederosPrepago extends WebServiceClient {

    public WSMonederosPrepago(Context context, MonederosPrepagoInterface sender) {
        super(context);
        this.sender = sender;
    }

    /**
     * Set only by the constructor and called on every path below, so it must not be null.
     */
    MonederosPrepagoInterface sender;

    /**
     * exito is true only when the reply code equals EcommerceConstants.CODIGO_EXITO. The VO is
     * then the reply's objectResponse; otherwise it is null and mensaje holds the service
     * messageCode or a fixed error text.
     */
    public interface MonederosPrepagoInterface {
        public void monederosPrepagoResponse(boolean exito, MonederosPrepagoResponseVO responseMonederosVo, String mensaje);
    }


    public void requestMonederosPrepago(String dn) {
        // The JSON is built by concatenation, so dn and the subscription type go in verbatim.
        // Singleton must already hold an offer VO, or getOfferVO().getSubscriptionTypeId() throws
        // before anything is sent.
        String soapMensaje ="<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n"+
                IusacellConstantes.ServiceHeaderTest+"\n" +
                "   <soapenv:Body>\n" +
                "      <amd:monederosPrepago>      \n" +
                "         <requestJson>{\"dn\":\""+dn+"\", \"tipoPlan\" : \""+Singleton.getInstance().getOfferVO().getSubscriptionTypeId()+"\"}</requestJson>\n" +
                "      </amd:monederosPrepago>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.URLAMDOCS, soapMensaje);
    }

    @Override
    protected void webServiceResponse(Document response) {
        super.webServiceResponse(response);
        Gson gson = new Gson();
        String jsonResponse;
        try {
            // Only the first return element is read. If there is none, item(0) yields null, and
            // the NullPointerException lands in the catch, which reports ERROR_GENERICO.
            jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            // The anonymous TypeToken subclass keeps the full generic type, so Gson fills
            // objectResponse as a MonederosPrepagoResponseVO rather than a plain map.
            Type collection = new TypeToken<GenericObjectResponseVO<MonederosPrepagoResponseVO>>() {
            }.getType();
            GenericObjectResponseVO<MonederosPrepagoResponseVO> responseCustomer = gson.fromJson(jsonResponse, collection);
            // Case-sensitive comparison; a null code throws and is handled by the catch below.
            if (responseCustomer.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.monederosPrepagoResponse(true, responseCustomer.getObjectResponse(), responseCustomer.getMessageCode());
            } else {
                sender.monederosPrepagoResponse(false, null, responseCustomer.getMessageCode());
                // Runs after the listener has been told of the failure and passes the raw JSON to
                // enviarError, labelled "Monederos Prepago".
                enviarError(jsonResponse, dnERR, "Monederos Prepago", ErrorVO.ERROR_OTRO);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            // Also catches exceptions thrown by the listener calls above, so a listener that
            // throws can be called a second time, now with ERROR_GENERICO.
            sender.monederosPrepagoResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Logs under this service's label first. error is compared by reference with the inherited
        // markers, so only those exact objects select the specific messages.
        ocurrioExcepcionLog("Monederos Prepago");
        if(error== errorConnectTimeoutException){
            sender.monederosPrepagoResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        }else if(error == errorHttpHostConnectException) {
            sender.monederosPrepagoResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.monederosPrepagoResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }
}
