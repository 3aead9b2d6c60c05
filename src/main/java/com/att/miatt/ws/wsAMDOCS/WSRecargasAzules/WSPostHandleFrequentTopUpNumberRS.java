/*
 * Registers a frequent top-up number for a line: the number's phone and name come from a
 * Destinatario, are sent to the URLAMDOCS endpoint inside a SOAP envelope, and the outcome comes
 * back through postHandleNumberRSInterface. requestPostHandleNumberRS concatenates the JSON from
 * Utils fragments, records the line in dnERR and hands the envelope to the inherited sendRequest.
 * webServiceResponse reads the first "return" element, parses it with Gson and calls back with
 * status, list and message. Transport failures reach ocurrioExcepcionLog, which sends the same
 * callback a connection, no-network or generic message.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Modulos.mMiTienda.mCompraTA.Destinatario;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.PostHandlerNumberRSResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSPostHandleFrequentTopUpNumberRS extends WebServiceClient {

    Context context;
    postHandleNumberRSInterface sender;

    /**
     * estatus is true only when the server code equals CODIGO_EXITO; listavo is then the parsed
     * list and is null otherwise; msj is the server's messageCode or one of the IusacellConstantes
     * error texts.
     */
    public interface postHandleNumberRSInterface {
        void postHandleNumberRSResponse(boolean estatus, ArrayList<PostHandlerNumberRSResponseVO> listavo, String msj);
    }

    /**
     * Every response and error path calls sender, so this is the constructor to use when a request
     * will be sent.
     */
    public WSPostHandleFrequentTopUpNumberRS(Context context, postHandleNumberRSInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    public WSPostHandleFrequentTopUpNumberRS(Context context) {
        super(context);
        this.context = context;
    }


    public void requestPostHandleNumberRS(String dn, Destinatario numeroFre) {

        // The payload is plain string concatenation: dn at top level, then a "numeroFrec" object
        // opened by initObjJsonVar and closed by finishObjJsonVar; only label, the last field
        // before the close, passes true.
        String dnstr = Utils.strJsonVar("dn", dn, false);
        String strObj = Utils.initObjJsonVar("numeroFrec");
        String frequentMdn = Utils.strJsonVar("frequentMdn", numeroFre.getTelefono(), false);
        String label = Utils.strJsonVar("label", numeroFre.getNombre(), true);
        String finishObj = Utils.finishObjJsonVar();

        // Stored in the inherited dnERR field before the request goes out.
        dnERR = dn;

        // The envelope uses ServiceHeaderTest, and the JSON sits as element text inside
        // requestJson.
        String requestSOAP =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://services.example/services/ws/amdocService\"> \n" +
                        IusacellConstantes.ServiceHeaderTest +
                        "<soapenv:Body>\n" +
                        "<amd:postHandleFrequentTopUpNumberRS>\n" +
                        "<requestJson>" +
                        "{" + dnstr +
                        strObj +
                        frequentMdn +
                        label +
                        finishObj +
                        "}" +
                        "</requestJson>\n" +
                        "</amd:postHandleFrequentTopUpNumberRS>\n" +
                        "</soapenv:Body>\n" +
                        "</soapenv:Envelope>\n";

        sendRequest(IusacellConstantes.URLAMDOCS, requestSOAP);
    }


    @Override
    protected void webServiceResponse(Document resultado) {

        try {

            // Checks that a "return" element exists before reading it, so an empty reply yields
            // false with ERROR_GENERICO rather than an exception.
            if (resultado.getElementsByTagName("return") != null && resultado.getElementsByTagName("return").getLength() > 0) {
                String respuesta = resultado.getElementsByTagName("return").item(0).getTextContent();
                Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + respuesta);

                // The TypeToken makes Gson build objectResponse as an ArrayList of
                // PostHandlerNumberRSResponseVO; the variable is a raw type, which is why the cast
                // below is needed.
                GenericObjectResponseVO resultadoObject = new Gson().fromJson(respuesta,
                        new TypeToken<GenericObjectResponseVO<ArrayList<PostHandlerNumberRSResponseVO>>>() {
                        }.getType());

                // A null code throws NullPointerException here, which the catch turns into the
                // generic error.
                if (resultadoObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                    sender.postHandleNumberRSResponse(true, (ArrayList<PostHandlerNumberRSResponseVO>) resultadoObject.getObjectResponse(), resultadoObject.getMessageCode());
                } else {
                    sender.postHandleNumberRSResponse(false, null, resultadoObject.getMessageCode());
                }
            } else
                sender.postHandleNumberRSResponse(false, null, ERROR_GENERICO);
        } catch (Exception ex) {
            // Any parse, cast or null failure lands here and is reported as a generic failure
            // without a list.
            Utils.AttLOG(ex);
            sender.postHandleNumberRSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Calls the inherited overload with the "Home" label, then compares the inherited error by
        // reference: connect timeout gives ERROR_CONEXION, host connect failure gives
        // ERROR_SIN_RED, anything else ERROR_GENERICO.
        ocurrioExcepcionLog("Home");
        if (error == errorConnectTimeoutException) {
            sender.postHandleNumberRSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.postHandleNumberRSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.postHandleNumberRSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

}
