package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.DellaeSaldoOR;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 *  Clase para obtener la información del saldo restante.
 */
public class WSdetalleSaldoMobile extends WebServiceClient {
    DetalleSaldoMobileInterface sender;
    Context context;
    String xmlRequest;
    SimpleDialog dlg;

    /**
     * Constructor de la clase
     * @param context Contexto donde se crea la clase.
     * @param msisdn Número a consultar
     * @param token Token generado para esta llamada a servicios.
     * @param urlFactura URL del detalle de factura.
     * @param sender Sender con el que se comunica la clase por medio de la interfaz.
     */
    public WSdetalleSaldoMobile(Context context, String msisdn, String token,
                                String urlFactura, DetalleSaldoMobileInterface sender){
        super(context);

        this.context = context;
        this.sender = sender;

        Gson gson = new Gson();
        // The token comes from the caller instead of being generated here. Gson escapes token and
        // urlFactura; msisdn is inserted as it stands.
        xmlRequest =" <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"+
                IusacellConstantes.ServiceHeader+
                "\n<soapenv:Body>\n" +
                "<ius:detalleSaldoMobile>\n" +
                "<customerJson>{\"user\":"+msisdn+",\"token\":"+
                gson.toJson(token)+","+
                "\"urlFactura\":"+gson.toJson(urlFactura)+"}</customerJson>\n"+
                "</ius:detalleSaldoMobile>\n" +
                "</soapenv:Body>\n"+
                "</soapenv:Envelope>";
        // Keeps the queried number in the inherited dnERR field.
        dnERR = msisdn;
    }

    /**
     * Método para consultar el detalle de saldo, usando el servicio de webService.
     */
    public void requestDetalleSaldoMobile(){
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

    /**
     * Success is decided by code "00", not by message text. Any other code reports ERROR_GENERICO
     * with a null response. A missing "return" element, bad JSON or null code throws and ends in
     * the catch with the same generic error.
     */
    @Override
    protected void webServiceResponse(Document doc) {

        try {

            String responseJSON = doc.getElementsByTagName("return").item(0).getTextContent() ;
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ doc.getElementsByTagName("return").item(0).getTextContent());

            Gson gson = new Gson();
            DellaeSaldoOR response = gson.fromJson(responseJSON, DellaeSaldoOR.class);

            if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.obtieneDetalleSaldoMobile(response,true,"");
            }else {
                sender.obtieneDetalleSaldoMobile(null,false, IusacellConstantes.ERROR_GENERICO);
                if(response.getMessageCode() != null && response.getMessageCode().contains("urlFactura")){

                }
            }

        } catch (Exception e) {
            Utils.AttLOG(e);

            sender.obtieneDetalleSaldoMobile(null,false,IusacellConstantes.ERROR_GENERICO);
        }
        // Dropped after the callback so this client stops holding the Context.
        context = null;
    }

    /**
     * Connection failures map to ERROR_CONEXION, ERROR_SIN_RED or ERROR_GENERICO. The response
     * argument is always null and exito always false.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        if(error==errorConnectTimeoutException)
            sender.obtieneDetalleSaldoMobile(null,false, IusacellConstantes.ERROR_CONEXION);
        else if(error==errorHttpHostConnectException)
            sender.obtieneDetalleSaldoMobile(null,false,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.obtieneDetalleSaldoMobile(null,false,IusacellConstantes.ERROR_GENERICO);
    }

    /**
     * Interfaz para notificar al activity cuando el método termino.
     */
    public interface DetalleSaldoMobileInterface{
        /**
         * Metodo para regresar la respuesta en el sender seleccionado por medio
         * de la interfaz.
         * @param response La respuesta del WS al usar el metodo.
         * @param exito  Si el metodo fue exitoso.
         * @param errorMesssage Mensaje de error si ocurrió alguno.
         */
        void obtieneDetalleSaldoMobile(DellaeSaldoOR response,boolean exito
                ,String errorMesssage);
    }
}
