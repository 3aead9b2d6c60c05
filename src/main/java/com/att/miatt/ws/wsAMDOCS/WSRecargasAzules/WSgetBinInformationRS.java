/*
 * Asks the payment service for information about a card BIN and passes the result to a
 * getBinInformationRSInterface callback. requestgetBinInformationRS wraps a small JSON object in a
 * SOAP envelope and hands it to the inherited sendRequest. The overrides webServiceResponse and
 * ocurrioExcepcionLog turn a parsed reply or a connection failure into one call on the sender set
 * by the two-argument constructor.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.BinInfoVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WSgetBinInformationRS extends WebServiceClient {
    Context context;
    getBinInformationRSInterface sender;

    public WSgetBinInformationRS(Context con, getBinInformationRSInterface sender) {
        super(con);
        context = con;
        this.sender = sender;
    }

    /***
     * lo inicializamos
     */
    public WSgetBinInformationRS(Context con) {
        super(con);
        context = con;
    }

    /***
     * Mandamos llamar el servicio por parte de AMDOCS
     */

    public void requestgetBinInformationRS(String BINNumberPAS) {
        // The request JSON is built from two fragments: the BIN as a string under "bin" and the
        // fixed channel number 2 under "canalId". The braces are added only when the text is
        // placed inside arg0.
        String params = Utils.strJsonVar( "bin", BINNumberPAS, false);
        params += Utils.intJsonVar( "canalId", 2, true);
        // Clears the inherited dnERR so that no number from an earlier request on this instance is
        // left in it.
        dnERR = "";
        String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n" +
                IusacellConstantes.ServiceHeader + "<soapenv:Body>\n" +
                "<pay:getBinInformationRS>\n" +
                "<arg0>{"+params+"}</arg0>\n" +
                "</pay:getBinInformationRS>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // Posts to the payment-service context on the configured host, the same endpoint the
        // countries, card-protection and autopay clients use.
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, xml);
    }

    /**
     * Procesamos la respuesta de AMDOCS
     */
    @Override
    protected void webServiceResponse(Document doc) {
        try {
            // Only the first "return" element is read. If it is missing, item(0) yields null and
            // the NullPointerException ends in the catch below, which reports ERROR_GENERICO.
            Node tag = doc.getElementsByTagName("return").item(0);
            String response = tag.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\n" + response);
            Gson gson = new Gson();
            // The TypeToken keeps the generic argument, so Gson builds a VOResponseBin for
            // objectResponse instead of a plain map.
            Type type = new TypeToken<GenericObjectResponseVO<VOResponseBin>>() {}.getType();
            GenericObjectResponseVO<VOResponseBin> res = gson.fromJson(response, type);
            // A null code also throws here and is reported as a generic error through the catch.
            if (res.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                // A successful code with no objectResponse or no binInfo is still reported with
                // status true. In that case the card object is null and the message is "Tarjeta
                // inválida" instead of the server's messageCode.
                if (res.getObjectResponse()!=null && res.getObjectResponse().getBinInfo()!=null){
                    sender.getBinInformationRSResponse(true, res.getObjectResponse().getBinInfo(), res.getMessageCode());
                }else{
                    sender.getBinInformationRSResponse(true,null,"Tarjeta inválida");
                }
            } else {
                sender.getBinInformationRSResponse(false, null, res.getMessageCode());
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.getBinInformationRSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {  //manejo de errores generales
        // Logs under the "Formas de Pago" label before a message is chosen.
        super.ocurrioExcepcionLog("Formas de Pago");
        // The inherited error value is compared by identity with the base class constants. A
        // timeout maps to ERROR_CONEXION, a failed host connection to ERROR_SIN_RED, and anything
        // else to ERROR_GENERICO.
        if (error == errorConnectTimeoutException) {
            sender.getBinInformationRSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.getBinInformationRSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.getBinInformationRSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }


    /**
     * Interfaces para comunicaro con el AMDOCS
     */
    public interface getBinInformationRSInterface {
        /**
         * @param status          Estados de la llamada (true: se eejecuto el WS, false: Ocurrio un error
         *                        (Tecnico, sin red, etc))
         * @param listaFormasPago Informacion del BIN de la tarjeta.
         * @param msg             Descripcion de lo que ocurrio.
         */
        void getBinInformationRSResponse(boolean status, BinInfoVO listaFormasPago, String msg);
    }

    /**
     * Shape of objectResponse in the reply. Gson fills binInfo from the JSON field of the same
     * name and leaves it null when that field is absent, which webServiceResponse reports as an
     * invalid card.
     */
    class VOResponseBin {
        BinInfoVO binInfo;

        public BinInfoVO getBinInfo() {
            return binInfo;
        }

        public void setBinInfo(BinInfoVO binInfo) {
            this.binInfo = binInfo;
        }
    }
}
