package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.DetalleFacturaMobileVO;
import com.att.miatt.VO.IusacellVO.RegistroTarjetaVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Clase para obtener los datos para mostrar el PDF de estado de cuenta.
 */
public class WSdetalleFacturaMobile extends WebServiceClient {
    DetalleFacturaMobileInterface sender;
    Context context;
    SimpleDialog dlg;
    String xmlRequest;

    /**
     * Constructor de la clase
     * @param context Contexto que se usa para crear la clase.
     * @param user  Número a consultar.
     * @param urlFactura  URL de la factura.
     * @param sender  Sender que recibe la respuesta al llamar a la interfaz.
     */
    public WSdetalleFacturaMobile(Context context,String user,
                                  String urlFactura,DetalleFacturaMobileInterface sender){
        super(context);
        this.context = context;
        this.sender = sender;

        RegistroTarjetaVO registro = new RegistroTarjetaVO();
        Gson gson = new Gson();

        // The envelope is built once, at construction. Gson quotes and escapes token and
        // urlFactura inside customerJson. The token comes from Utils.generaToken(user), computed
        // now and not per request.
        xmlRequest =" <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"+
                IusacellConstantes.ServiceHeader+
                "\n<soapenv:Body>\n" +
                "<ius:detalleFacturaMobile>\n" +
                "<customerJson>{\"user\":"+user+",\"token\":"+
                gson.toJson(Utils.generaToken(user))+","+
                "\"urlFactura\":"+gson.toJson(urlFactura)+"}</customerJson>\n"+
                "</ius:detalleFacturaMobile>\n" +
                "</soapenv:Body>\n"+
                "</soapenv:Envelope>";

    }

    /**
     * Método para solicitar los datos del PDF
     */
    public void requestObtieneFacturaDetalle(){
        // Each call resends the same prebuilt envelope with the same token.
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

    /**
     * Reads the first "return" element as JSON. Success depends only on messageCode containing "ha
     * sido exitosa" (case-sensitive), not on a code field. A missing element, bad JSON or null
     * messageCode throws, and the catch reports ERROR_GENERICO. The response object is passed only
     * on success.
     */
    @Override
    protected void webServiceResponse(Document doc) {

        try {

            String responseJSON = doc.getElementsByTagName("return").item(0).getTextContent() ;
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ doc.getElementsByTagName("return").item(0).getTextContent());

            Gson gson = new Gson();
            DetalleFacturaMobileVO response = gson.fromJson(responseJSON, DetalleFacturaMobileVO.class);

            if(response.getMessageCode().contains("ha sido exitosa")){
                sender.detalleFacturaMobile(true,response,"");

            }else{
                sender.detalleFacturaMobile(false,null, IusacellConstantes.ERROR_GENERICO);
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.detalleFacturaMobile(false,null,IusacellConstantes.ERROR_GENERICO);
        }
        // Cleared after the callback so this client no longer holds the Context. Any later use of
        // the field here sees null.
        context = null;

    }

    /**
     * Maps the recorded connection error to a user message: timeout to ERROR_CONEXION, unreachable
     * host to ERROR_SIN_RED, anything else to ERROR_GENERICO. The error is logged first, and the
     * response is always null.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        Utils.AttLOG("error Tarjetas","error "+error);
        if(error==errorConnectTimeoutException)
            sender.detalleFacturaMobile(false,null, IusacellConstantes.ERROR_CONEXION);
        else if(error==errorHttpHostConnectException)
            sender.detalleFacturaMobile(false,null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.detalleFacturaMobile(false,null,IusacellConstantes.ERROR_GENERICO);
    }

    /**
     * Interfaz que se usa para llamar al activity cuando un metodo termino.
     */
    public interface DetalleFacturaMobileInterface{
        /**
         * Metodo que regresa la respuesta de los datos para ver el PDF.
         * @param success Si la operación fue exitosa o no.
         * @param response La respuesta del WS al usar el metodo.
         * @param errorMesssage Mensaje de error si ocurrió alguno.
         */
        void detalleFacturaMobile(boolean success,DetalleFacturaMobileVO response
                ,String errorMesssage);
    }
}
