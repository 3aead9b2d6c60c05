/*
 * Looks up the operator for a phone number over SOAP and reports the outcome through a single
 * callback interface. The constructor stores the listener and turns off the base client's error
 * and progress dialogs, so outcomes reach the caller only through that callback.
 * requestConsultaOperador builds the envelope and hands it to the inherited sendRequest. The base
 * class then calls webServiceResponse with the parsed document, or ocurrioExcepcionLog on failure.
 */
package com.att.miatt.ws.wsIusacell.login;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;

import org.w3c.dom.Document;

public class WSconsultaOperadorExtendidoOld extends WebServiceClient {

    public static String LLAVE_WS = "AGhAxzwOwKEbI12XQ1MIjQ*/";
    public static String USUARIO_WS = "AGhAxzwOwKEbI12XQ1MIjQ*/";
    public static String URL = "https://services.example/app/services/appService";


    public WSconsultaOperadorExtendidoOld(Context ctx, WSConsultaOperadorInterface send) {
        super(ctx);
        context = ctx;
        sender = send;
        // With both dialogs disabled, callers must show any error themselves from the callback
        // message.
        setShowErrorDialog(false);
        setShowProgressDialog(false);
    }

    Context context;

    public interface WSConsultaOperadorInterface {
        void consultaOperador(boolean val, String msg);
    }

    WSConsultaOperadorInterface sender;

    public void requestConsultaOperador(String DN) {

        // The DN goes into in2 and, through Utils.generaToken, into in3; in0 and in1 carry the
        // static user and key fields.
        String xml = "" +
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mii=\"http://miiusacell.services.iusacell.com.mx\">\n" +
                "<soapenv:Header/>\n" +
                "<soapenv:Body>\n" +
                "<mii:consultaOperadorExtendido>\n" +
                "<mii:in0>" + USUARIO_WS + "</mii:in0>\n" +
                "<mii:in1>" + LLAVE_WS + "</mii:in1>\n" +
                "<mii:in2>" + DN + "</mii:in2>\n" +
                "<mii:in3>" + Utils.generaToken(DN) + "</mii:in3>\n" +
                "</mii:consultaOperadorExtendido>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>";
        sendRequest(URL, xml);
    }

    @Override
    protected void webServiceResponse(Document document) {
        if (isFaultString) {
            sender.consultaOperador(false, IusacellConstantes.ERROR_GENERICO);
            return;
        } else {
            try {
                if (document.getElementsByTagName("idOperador").getLength() > 0) {
                    String idOp = document.getElementsByTagName("idOperador").item(0).getTextContent();
                    // Only the first idOperador element is read, and empty text still counts as
                    // success: <idOperador></idOperador> gives (true, "0").
                    if (idOp.length() > 0)
                        sender.consultaOperador(true, idOp);
                    else
                        sender.consultaOperador(true, "0");

                } else {
                    sender.consultaOperador(false, IusacellConstantes.ERROR_GENERICO);
                }
            } catch (Exception ex) {
                Utils.AttLOG(ex);
                sender.consultaOperador(false, IusacellConstantes.ERROR_GENERICO);
            }
        }


    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Every branch reports false; only the timeout and host-connect error values get their own
        // messages.
        if (error == errorConnectTimeoutException)
            sender.consultaOperador(false, IusacellConstantes.ERROR_CONEXION);
        else if (error == errorHttpHostConnectException)
            sender.consultaOperador(false, IusacellConstantes.ERROR_SIN_RED);
        else
            sender.consultaOperador(false, IusacellConstantes.ERROR_GENERICO);


    }
}
