/*
 * Looks up a postal code through the AMDOCS service and returns the reply's objectResponse as a
 * ColXCPSepomexVO to a MapaObtieneColXCPSepomexInterface callback. requestmapaObtieneColXCPSepomex
 * builds a token from the owner's number, puts it with the postal code into the request JSON, and
 * posts to URLAMDOCS. webServiceResponse decodes the reply and ocurrioExcepcionLog maps connection
 * failures to fixed messages. Besides notifying the sender, the response handler reports
 * non-success replies and parse failures through the inherited enviarError.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ColXCPSepomexVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WSmapaObtieneColXCPSepomex extends WebServiceClient {
    Context context;
    MapaObtieneColXCPSepomexInterface sender;

    public WSmapaObtieneColXCPSepomex(Context con, MapaObtieneColXCPSepomexInterface sender) {
        super(con);
        context = con;
        this.sender = sender;
    }

    /***
     * lo inicializamos
     */
    public WSmapaObtieneColXCPSepomex(Context con) {
        super(con);
        context = con;
    }

    /***
     * Mandamos llamar el servicio por parte de AMDOCS
     *
     */

    public void requestmapaObtieneColXCPSepomex(String dnOwnerId, String codigoPostal) {

        String sh = IusacellConstantes.ServiceHeader + "\n";
        // The token is derived from dnOwnerId by Utils.generaToken. dnOwnerId itself does not
        // appear in the request.
        String token = Utils.generaToken( dnOwnerId);
        // For codigoPostal "01000" the requestJson is
        // {"domicilio":{"codigoPostal":"01000"},"token":…}, with the generated token as the last
        // value. Both values are placed between quotes exactly as given.
        String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                sh + "<soapenv:Body>\n" +
                "<amd:mapaObtieneColXCPSepomex>\n" +
                "<requestJson>{\"domicilio\":{\"codigoPostal\":\"" + codigoPostal + "\"},\"token\":\""+token+"\"}</requestJson>\n" +
                "</amd:mapaObtieneColXCPSepomex>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // Goes to URLAMDOCS, the amdocService endpoint, not to the payment-service context used by
        // the BIN and card clients.
        sendRequest(IusacellConstantes.URLAMDOCS, xml);
    }

    /**
     * Procesamos la respuesta de AMDOCS
     */
    @Override
    protected void webServiceResponse(Document doc) {
        try {
            // A missing "return" element leaves tag null, and the exception falls into the catch
            // below.
            Node tag = doc.getElementsByTagName("return").item(0);
            String response = tag.getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response);
            Gson gson = new Gson();
            Type type = new TypeToken<GenericObjectResponseVO<ColXCPSepomexVO>>() {
            }.getType();
            GenericObjectResponseVO<ColXCPSepomexVO> res = gson.fromJson(response, type);

            // Success passes objectResponse straight through, so it may be null if the reply
            // carried none.
            if (res.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.mapaObtieneColXCPSepomexResponse(true, res.getObjectResponse(), res.getMessageCode());
            } else {
                // The listener is told first, and then the full raw reply goes to enviarError as
                // ERROR_OTRO. dnERR is never assigned in this class, so the report carries
                // whatever value the inherited field already holds.
                sender.mapaObtieneColXCPSepomexResponse(false, null, res.getMessageCode());
                enviarError(response, dnERR, "Formas de Pago", ErrorVO.ERROR_OTRO);
            }
        } catch (Exception e) {
            // Parse failures are reported as ERROR_APP with the exception message, which may be
            // null for some exceptions.
            Utils.AttLOG(e);
            sender.mapaObtieneColXCPSepomexResponse(false, null, IusacellConstantes.ERROR_GENERICO);
            enviarError(e.getMessage(), dnERR, "Formas de Pago", ErrorVO.ERROR_APP);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {  //manejo de errores generales
        // Logs under "Formas de Pago" first. Timeout then maps to ERROR_CONEXION, a failed host
        // connection to ERROR_SIN_RED, and anything else to ERROR_GENERICO.
        super.ocurrioExcepcionLog("Formas de Pago");
        if (error == errorConnectTimeoutException) {
            sender.mapaObtieneColXCPSepomexResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.mapaObtieneColXCPSepomexResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.mapaObtieneColXCPSepomexResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Interfaces para comunicaro con el AMDOCS
     */
    public interface MapaObtieneColXCPSepomexInterface {
        /**
         * @param status   Estados de la llamada (true: se eejecuto el WS, false: Ocurrio un error
         *                 (Tecnico, sin red, etc))
         * @param colonias Lista de las colonias.
         * @param msg      Descripcion de lo que ocurrio.
         */
        void mapaObtieneColXCPSepomexResponse(boolean status, ColXCPSepomexVO colonias, String msg);
    }
}
