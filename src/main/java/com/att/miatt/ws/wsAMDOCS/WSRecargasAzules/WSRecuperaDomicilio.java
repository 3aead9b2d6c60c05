/*
 * Retrieves the stored addresses for a line and card id from the URLAMDOCS endpoint and returns
 * them as a DomicilioVO list through recuperaDomiciliosInterface. requestRecuperaDomicilios
 * concatenates dn and a "domicilio" object holding tarjetaId from Utils fragments; this envelope
 * carries an empty soapenv:Header instead of a header constant. webServiceResponse parses the
 * "return" text into RecuperaDomResponseVO and passes on its address list. A rejected request is
 * also reported through enviarError with the raw JSON under "Home". Transport failures go through
 * ocurrioExcepcionLog to the same callback.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.RecuperaDomResponseVO;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSRecuperaDomicilio extends WebServiceClient {

    Context context;
    recuperaDomiciliosInterface sender;

    /**
     * domicilios is the server's list on success and null on every failure path; msj is
     * messageCode or an IusacellConstantes error text.
     */
    public interface recuperaDomiciliosInterface {
        void recuperarDomiciliosResponse(boolean estatus, ArrayList<DomicilioVO> domicilios, String msj);
    }

    /**
     * sender is called on every outcome, so this constructor is the one that supports a request.
     */
    public WSRecuperaDomicilio(Context context, recuperaDomiciliosInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    public WSRecuperaDomicilio(Context context) {
        super(context);
        this.context = context;
    }


    public void requestRecuperaDomicilios(String dn, int tarjetaId) {

        // Set before building the request so enviarError in the response handler can tag a failure
        // with this line.
        dnERR = dn;
        String dnstr = Utils.strJsonVar("dn", dn, false);
        String strDom = Utils.initObjJsonVar("domicilio");
        // tarjetaId goes out through intJsonVar and, as the last field of the nested object, is
        // the only fragment passed true.
        String tarjetaIdstr = Utils.intJsonVar("tarjetaId", tarjetaId, true);
        String finishObj = Utils.finishObjJsonVar();

        String requestSOAP =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://services.example/services/ws/amdocService\"> \n" +
                        "<soapenv:Header/>\n" +
                        "<soapenv:Body>\n" +
                        "<amd:recuperaDomicilio>\n" +
                        "<requestJson>" +
                        "{" + dnstr +
                        strDom +
                        tarjetaIdstr +
                        finishObj +
                        "}" +
                        "</requestJson>\n" +
                        "</amd:recuperaDomicilio>\n" +
                        "</soapenv:Body>\n" +
                        "</soapenv:Envelope>\n";

        sendRequest(IusacellConstantes.URLAMDOCS, requestSOAP);
    }


    @Override
    protected void webServiceResponse(Document response) {

        try {
            // No existence check here: with no "return" element item(0) yields null,
            // getTextContent throws, and the catch reports ERROR_GENERICO.
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());

            GenericObjectResponseVO resultadoObject = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<RecuperaDomResponseVO>>() {
                    }.getType());

            if (resultadoObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                // Success unwraps the address list; a null objectResponse would throw here and be
                // reported as the generic error.
                RecuperaDomResponseVO domiciliosVO = (RecuperaDomResponseVO) resultadoObject.getObjectResponse();
                sender.recuperarDomiciliosResponse(true, domiciliosVO.getDomicilios(), resultadoObject.getMessageCode());

            } else {
                // The callback runs first, then the raw JSON is sent to enviarError as ERROR_OTRO.
                sender.recuperarDomiciliosResponse(false, null, resultadoObject.getMessageCode());
                enviarError(jsonResponse, dnERR, "Home", ErrorVO.ERROR_OTRO);
            }

        } catch (Exception ex) {
            // Local failures are only logged, with no enviarError report.
            Utils.AttLOG(ex);
            sender.recuperarDomiciliosResponse(false, null, IusacellConstantes.ERROR_GENERICO);

        }

    }

    @Override
    protected void ocurrioExcepcionLog() {

        // Same mapping as the sibling clients: timeout, no host connection, then generic, after
        // the "Home" log call.
        ocurrioExcepcionLog("Home");
        if (error == errorConnectTimeoutException) {
            sender.recuperarDomiciliosResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.recuperarDomiciliosResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.recuperarDomiciliosResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }

    }


}
