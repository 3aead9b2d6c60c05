/*
 * Loads the list of states from the payment service's getStatesPB operation, either unfiltered or
 * for one country. Both request overloads post a fixed SOAP envelope. The reply handler unwraps a
 * GetStatesPBResponseVO and either passes its states to the callback or, when no callback was
 * given, stores them in the app-wide Singleton. Every use of the callback is guarded, so the
 * one-argument constructor fills that shared store without a listener.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetStatesPBResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.StateVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

/**
 * Servicio getStatesPB
 *
 */

public class WSGetStatesPB extends WebServiceClient {

    Context context;

    /**
     * Null when the one-argument constructor is used; every use below checks for that.
     */
    getStatesPBInterface sender;

    public WSGetStatesPB(Context context, getStatesPBInterface act) {
        super(context);
        this.context = context;
        sender = act;
    }

    public WSGetStatesPB(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sends an empty paymentJson object, so no country filter is applied.
     */
    public void requestGetStatesPB(){
        StringBuilder request = new StringBuilder();
        request.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n");
        request.append(IusacellConstantes.ServiceHeader);
        request.append("<soapenv:Body> " +
                "    <pay:getStatesPB> " +
                " <paymentJson>{}</paymentJson>" +
                "</pay:getStatesPB>" +
                "</soapenv:Body>" +
                "</soapenv:Envelope>\n");

        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, request.toString());
    }

    /**
     * countryID is inserted unquoted, so it must already be a valid JSON value: passing 52 sends
     * {"paisID":52}, while a text value would need its own quotes.
     */
    public void requestGetStatesPB(String countryID){
        StringBuilder request = new StringBuilder();
        request.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n");
        request.append(IusacellConstantes.ServiceHeader);
        request.append("<soapenv:Body> " +
                "    <pay:getStatesPB> " +
                " <paymentJson>{\"paisID\":" + countryID + "}</paymentJson>" +
                "</pay:getStatesPB>" +
                "</soapenv:Body>" +
                "</soapenv:Envelope>\n");

        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, request.toString());
    }

    public interface getStatesPBInterface{
        void getStatesPBResponse(boolean success, ArrayList<StateVO> response, String messageCode);
    }

    @Override
    protected void webServiceResponse(Document response) {

        GenericObjectResponseVO respuesta;
        try {

            String jsonStr = response.getElementsByTagName("return").item(0).getTextContent();


            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + jsonStr);
            respuesta = new Gson().fromJson(jsonStr, new TypeToken<GenericObjectResponseVO<GetStatesPBResponseVO>>() {
            }.getType());

            // On success the states go to the callback if one exists, otherwise into Singleton
            // through setStates; a reply whose objectResponse is null throws inside the try and is
            // reported as a generic error instead.
            if (respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO))
                if (sender != null)
                    sender.getStatesPBResponse(true, ((GetStatesPBResponseVO) respuesta.getObjectResponse()).getStates(), respuesta.getMessageCode());
                else
                    Singleton.getInstance().setStates(((GetStatesPBResponseVO) respuesta.getObjectResponse()).getStates());
            else {
                if (sender != null)
                    sender.getStatesPBResponse(false, null, respuesta.getMessageCode());
                // The error report is sent whether or not a callback exists.
                enviarError(jsonStr, dnERR, "Formas de Pago", ErrorVO.ERROR_OTRO);
            }


        } catch (Exception e) {
            // Exceptions are logged and reported to the sender, if any. Singleton is not touched.
            Utils.AttLOG(e);
            if (sender != null)
                sender.getStatesPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }


    }

    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Formas de Pago");
        // With no callback, a transport failure is only logged by the inherited call above; each
        // else belongs to the inner if statement.
        if(sender != null)
            if(error==errorConnectTimeoutException)
                sender.getStatesPBResponse(false,null, IusacellConstantes.ERROR_CONEXION);
            else
            if (error == errorHttpHostConnectException)
                sender.getStatesPBResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
            else
                sender.getStatesPBResponse(false,null, IusacellConstantes.ERROR_GENERICO);
    }
}
