/*
 * Sends a payment's details for a line (folio, date, name, email and two amounts) to the URLAMDOCS
 * enviaDetallePago operation and reports back only a status and a message through
 * enviaDetallePagoInterface. The payload is built as a Gson JsonObject rather than concatenated
 * fragments, then placed in requestJson with ServiceHeader. webServiceResponse parses the reply
 * with a String payload type and uses only code and messageCode. Nothing here calls enviarError;
 * ocurrioExcepcionLog only chooses which error message the callback receives.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSenviaDetallePago extends WebServiceClient {

    Context context;
    enviaDetallePagoInterface sender;

    public interface enviaDetallePagoInterface {
        /**
         * estatus is true only for CODIGO_EXITO; msj is the server's messageCode or an
         * IusacellConstantes error text.
         */
        void enviaDetalleResponse(boolean estatus, String msj);
    }

    /**
     * sender is called on every result path, so this constructor is needed for a request.
     */
    public WSenviaDetallePago(Context context, enviaDetallePagoInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    public WSenviaDetallePago(Context context) {
        super(context);
        this.context = context;
    }


    public void requestEnviaDetallePago(String dn, String folio, String fecha, String nombre, String email, String montorenta, String montoservicios) {


        // String.valueOf on a null argument yields the text "null", so a missing value is sent as
        // the string "null", not as JSON null; all values, amounts included, go out as JSON
        // strings.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dn", String.valueOf(dn));
        jsonObject.addProperty("folio", String.valueOf(folio));
        jsonObject.addProperty("fechaPago", String.valueOf(fecha));
        jsonObject.addProperty("name", String.valueOf(nombre));
        jsonObject.addProperty("email", String.valueOf(email));
        jsonObject.addProperty("montoRenta", String.valueOf(montorenta));
        // The montoservicios argument is sent under the key montoPago.
        jsonObject.addProperty("montoPago", String.valueOf(montoservicios));
        String jsonEnvio = new Gson().toJson(jsonObject);

        // Stored in the inherited dnERR field before sending.
        dnERR = dn;


        String requestSOAP =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://services.example/services/ws/amdocService\"> \n" +
                        IusacellConstantes.ServiceHeader +
                        "<soapenv:Body>\n" +
                        "<amd:enviaDetallePago>\n" +
                        "<requestJson>" +
                        jsonEnvio +
                        "</requestJson>\n" +
                        "</amd:enviaDetallePago>\n" +
                        "</soapenv:Body>\n" +
                        "</soapenv:Envelope>\n";

        sendRequest(IusacellConstantes.URLAMDOCS, requestSOAP);

    }


    @Override
    protected void webServiceResponse(Document response) {

        try {
            // With no "return" element item(0) is null, the read throws, and the catch reports
            // ERROR_GENERICO.
            String jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());

            // The String payload type is only there to satisfy the generic wrapper; objectResponse
            // is never read.
            GenericObjectResponseVO resultadoObject = new Gson().fromJson(jsonResponse,
                    new TypeToken<GenericObjectResponseVO<String>>() {
                    }.getType());

            // A null code throws here and ends in the catch.
            if (resultadoObject.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.enviaDetalleResponse(true, resultadoObject.getMessageCode());
            } else {
                sender.enviaDetalleResponse(false, resultadoObject.getMessageCode());
            }

        } catch (Exception ex) {
            Utils.AttLOG(ex);
            // Local failures are logged and reported as generic, with no error report.
            sender.enviaDetalleResponse(false, IusacellConstantes.ERROR_GENERICO);

        }

    }

    @Override
    protected void ocurrioExcepcionLog() {


        // The error is compared by reference to the inherited constants: timeout, then no host
        // connection, then generic.
        if (error == errorConnectTimeoutException) {
            sender.enviaDetalleResponse(false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.enviaDetalleResponse(false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.enviaDetalleResponse(false, IusacellConstantes.ERROR_GENERICO);
        }

    }

}
