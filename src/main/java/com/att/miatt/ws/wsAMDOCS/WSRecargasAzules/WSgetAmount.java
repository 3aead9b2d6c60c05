/*
 * Fetches the available top-up amounts for the customer's current plan from the URLAMDOCS
 * getAmount operation and delivers the parsed GetMontosOR through getAmountSInterface. The request
 * JSON carries CANAL and the PLAN_TARIF_ID read from the Singleton's customer VO; the dn argument
 * is not sent and only fills dnERR for error reports. The reply is parsed straight into
 * GetMontosOR, and on success the whole object is passed on. Failures are reported through
 * enviarError under "Compra TA", ERROR_OTRO for rejections and ERROR_APP for local exceptions.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.GetMontosOR;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetAmount extends WebServiceClient {

    Context context;
    getAmountSInterface sender;

    public interface getAmountSInterface {
        /**
         * montosOBJECT is the full parsed reply on success and null on every failure path.
         */
        void getAmountResponse(boolean estatus, GetMontosOR montosOBJECT, String msj);
    }

    /**
     * The only constructor, so every instance has the callback that each result path calls.
     */
    public WSgetAmount(Context context, getAmountSInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    public void requestGetAmount(String dn) {


        // The Singleton must already hold a customer VO with InfGen01; otherwise requestGetAmount
        // throws before sendRequest, and the callback is never called.
        String requestSOAP =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://services.example/services/ws/amdocService\"> \n" +
                        IusacellConstantes.ServiceHeaderTest +
                        "\n" +
                        "   <soapenv:Body>" +
                        "       <amd:getAmount>\n" +
                        "         <requestJson>{\"canal\": \"" + IusacellConstantes.CANAL + "\",\"idOffer\":\"" + Singleton.getInstance().getCustomerFromDnMobileAMDOCSVO().getInfGen01().getPLAN_TARIF_ID() + "\"}</requestJson>\n" +
                        "      </amd:getAmount>\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>\n";

        // dn is used only here, so enviarError can tag a failure with the line.
        dnERR = dn;
        sendRequest(IusacellConstantes.URLAMDOCS, requestSOAP);
    }


    @Override
    protected void webServiceResponse(Document resultado) {

        try {
            String respuesta = resultado.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + respuesta);

            // GetMontosOR carries code and messageCode itself, with no generic wrapper around it.
            GetMontosOR resultadoObject = new Gson().fromJson(respuesta,
                    GetMontosOR.class);

            if (resultadoObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.getAmountResponse(true, resultadoObject, resultadoObject.getMessageCode());
            } else {
                sender.getAmountResponse(false, null, resultadoObject.getMessageCode());
                // The callback runs first, then the raw reply is reported as ERROR_OTRO.
                enviarError(respuesta, dnERR, "Compra TA", ErrorVO.ERROR_OTRO);
            }

        } catch (Exception ex) {
            // Catches a missing "return" element, a bad parse or a null code; ex.getMessage() may
            // be null in the ERROR_APP report.
            sender.getAmountResponse(false, null, IusacellConstantes.ERROR_GENERICO);
            enviarError(ex.getMessage(), dnERR, "Compra TA", ErrorVO.ERROR_APP);
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {

        // Logs under "Compra TA", matching the enviarError calls, then maps timeout, no host
        // connection and any other error to their messages.
        ocurrioExcepcionLog("Compra TA");
        if (error == errorConnectTimeoutException) {
            sender.getAmountResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.getAmountResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.getAmountResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

}
