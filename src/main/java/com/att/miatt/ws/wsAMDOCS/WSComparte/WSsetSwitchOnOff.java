/*
 * Sends a setSwitchOnOff request to the customers service and reduces the reply to one true/false
 * result for a listener. The request VO is serialized into customerJson and posted to
 * IusacellConstantes.IP plus ContextCustomerService, not to the endpoint the other clients use.
 * webServiceResponse decodes an array of SwitchOnOffResponseVO. evalByDnResponse then reports
 * failure if any entry signals an error. Transport failures are mapped to fixed messages in
 * ocurrioExcepcionLog.
 */
package com.att.miatt.ws.wsAMDOCS.WSComparte;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.SetSwitchOnOffVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.SwitchOnOffResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSsetSwitchOnOff extends WebServiceClient {

    Context context;

    public WSsetSwitchOnOff(Context c, SetSwitchOnOffInterface listener) {
        super(c);
        this.context = c;
        this.sender = listener;
    }

    /**
     * exito is true only when the reply code matches and no entry's respuesta contains "error".
     * mensaje is then the service messageCode.
     */
    public interface SetSwitchOnOffInterface {
        public void setSwitchOnOffResponse(boolean exito, String mensaje);
    }

    /**
     * Set only by the constructor; every path below calls it.
     */
    SetSwitchOnOffInterface sender;


    /**
     * Changes the caller's object: msisdn is overwritten with the dn value before serialization,
     * so both JSON fields carry the same value and the change remains after the call.
     */
    public void requestSetSwitchOnOff(SetSwitchOnOffVO request) {
        request.setMsisdn(request.getDn());
        String soapMensaje = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">\n" +
                IusacellConstantes.ServiceHeaderTest + "\n" +
                "<soapenv:Body>\n" +
                "<cus:setSwitchOnOff>\n" +
                "<customerJson>" + new Gson().toJson(request) + "</customerJson>\n" +
                "</cus:setSwitchOnOff>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, soapMensaje);

    }

    @Override
    protected void webServiceResponse(Document response) {
        super.webServiceResponse(response);
        Gson gson = new Gson();
        String jsonResponse;
        // Declared outside the try but used only inside it.
        GenericObjectResponseVO<SwitchOnOffResponseVO[]> responseCustomer;
        try {
            jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + jsonResponse);
            Type collection = new TypeToken<GenericObjectResponseVO<SwitchOnOffResponseVO[]>>() {
            }.getType();
            responseCustomer = gson.fromJson(jsonResponse, collection);
            if (responseCustomer.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                // A success code with no objectResponse still counts as a failure. Otherwise the
                // flag comes from evalByDnResponse, and messageCode is passed even when that flag
                // is false.
                if (responseCustomer.getObjectResponse() != null)
                    sender.setSwitchOnOffResponse(evalByDnResponse(responseCustomer.getObjectResponse()), responseCustomer.getMessageCode());
                else
                    sender.setSwitchOnOffResponse(false, IusacellConstantes.ERROR_GENERICO);
            } else {
                sender.setSwitchOnOffResponse(false, IusacellConstantes.ERROR_GENERICO);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            // A NullPointerException, for example from a missing return element or a null code,
            // gets a specific "Información no disponible" message. Other exceptions get
            // ERROR_GENERICO.
            if (e instanceof NullPointerException) {
                sender.setSwitchOnOffResponse(false, "Información no disponible");
            } else {
                sender.setSwitchOnOffResponse(false, IusacellConstantes.ERROR_GENERICO);
            }
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Reference comparison against inherited markers picks the connection, no-network or
        // generic message.
        if (error == errorConnectTimeoutException) {
            sender.setSwitchOnOffResponse(false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.setSwitchOnOffResponse(false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.setSwitchOnOffResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Returns false at the first entry whose respuesta contains lowercase "error"; the check is
     * case-sensitive, so "Error" is not matched. For example, ["ok", "error 5"] gives false, and
     * an empty array gives true. A null entry or a null respuesta throws before any match, is
     * logged, and leaves the result true.
     */
    private boolean evalByDnResponse(SwitchOnOffResponseVO[] objectResponseEval) {
        boolean evaluacion = true;
        try {
            for (SwitchOnOffResponseVO objetoSwitchResponseVO : objectResponseEval) {
                if (objetoSwitchResponseVO.getRespuesta().contains("error")) {
                    evaluacion = false;
                    break;
                }
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
        }
        return evaluacion;
    }
}
