/*
 * Fetches the list of countries from the payment service and delivers it as an ArrayList of PaisVO
 * to a getCountriesPBInterface callback. requestgetCountriesPB sends a fixed envelope with no
 * parameters. webServiceResponse decodes the reply and ocurrioExcepcionLog handles connection
 * failures, and both report through the shared sender field. Both handlers check sender for null
 * before using it, so the one-argument constructor can fire the request with no listener attached.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.PaisVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WSgetCountriesPB extends WebServiceClient {
    Context context;
    getCountriesPBInterface sender;

    public WSgetCountriesPB(Context con, getCountriesPBInterface sender) {
        super(con);
        context = con;
        this.sender = sender;
    }

    public WSgetCountriesPB(Context con) {
        super(con);
        context = con;
    }

    /***
     * Mandamos llamar el servicio por parte de AMDOCS
     */

    public void requestgetCountriesPB() {
        // The paymentJson payload is an empty JSON object, so every call sends the same envelope.
        String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n" +
                IusacellConstantes.ServiceHeader + "<soapenv:Body> " +
                "    <pay:getCountriesPB>  " +
                "<paymentJson>{}</paymentJson>" +
                "</pay:getCountriesPB></soapenv:Body></soapenv:Envelope>\n";
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, xml);
    }

    @Override
    protected void webServiceResponse(Document doc) {
        // Without a listener the reply is dropped before parsing, so the response is not logged
        // either.
        if (sender == null) {
            return;
        }
        try {
            // A missing "return" element makes tag null, and the resulting exception is reported
            // through the catch as ERROR_GENERICO.
            Node tag = doc.getElementsByTagName("return").item(0);
            String response = tag.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response);
            Gson gson = new Gson();
            Type type = new TypeToken<GenericObjectResponseVO<resCotriesVO>>() {
            }.getType();
            GenericObjectResponseVO<resCotriesVO> res = gson.fromJson(response, type);
            // On success the countries list is passed on as it is. If objectResponse is absent,
            // getCountries throws and the caller gets ERROR_GENERICO. An object without a
            // countries field gives status true with a null list.
            if (res.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.getCountriesPBResponse(true, res.getObjectResponse().getCountries(), res.getMessageCode());
            } else {
                sender.getCountriesPBResponse(false, null, res.getMessageCode());
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.getCountriesPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }
    /**
     * Manejo de Errores
     */
    @Override
    protected void ocurrioExcepcionLog() {
        super.ocurrioExcepcionLog("Formas de Pago");
        // The base class logging above still runs when there is no listener; only the callback is
        // skipped.
        if (sender != null) {
            // Timeout maps to ERROR_CONEXION and a failed host connection to ERROR_SIN_RED, both
            // by identity comparison with the inherited error value. Every other error maps to
            // ERROR_GENERICO.
            if (error == errorConnectTimeoutException) {
                sender.getCountriesPBResponse(false, null, IusacellConstantes.ERROR_CONEXION);
            } else if (error == errorHttpHostConnectException) {
                sender.getCountriesPBResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
            } else {
                sender.getCountriesPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
            }
        }
    }

    public interface getCountriesPBInterface {
        /**
         * @param status   Estados de la llamada (true: se eejecuto el WS, false: Ocurrio un error
         *                 (Tecnico, sin red, etc))
         * @param Paises   lista de Paises
         * @param msg      Descripcion de lo que ocurrio.
         */
        void getCountriesPBResponse(boolean status, ArrayList<PaisVO> Paises, String msg);
    }

    /**
     * Wrapper for objectResponse. Gson maps its countries array into this list by field name.
     */
    class resCotriesVO{
        ArrayList<PaisVO> countries;

        public ArrayList<PaisVO> getCountries() {
            return countries;
        }

        public void setCountries(ArrayList<PaisVO> countries) {
            this.countries = countries;
        }
    }
}
