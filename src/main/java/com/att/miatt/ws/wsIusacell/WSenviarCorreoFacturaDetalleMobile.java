package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.DatosFacturaEnvioMail;
import com.att.miatt.VO.naranja.ResponseVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 *  Clase para enviar un email con el detalle de la factura.
 */
public class WSenviarCorreoFacturaDetalleMobile extends WebServiceClient {
    EnviarCorreoFacturaDetalleMobilInterface sender;
    String   xmlRequest;
    /** Contexto donde se crea la clase. */
    Context context;

    /**
     *  Contructor que recibe todos los parametros necesarios para ser llamado al cosumirlo como
     *  servicio web.
     * @param context Contexto donde se crea la clase.
     * @param sender  Sender al cual se le reportara el resultado de la llamada al webService.
     */
    public WSenviarCorreoFacturaDetalleMobile(Context context,
                                              EnviarCorreoFacturaDetalleMobilInterface sender){
        super(context);
        this.context = context;
        this.sender = sender;
    }

    /**
     * Método para llamar al servicio que se encarga de enviar el PDF por email.
     * @param datosCorreo  Objeto que contiene parametros para poder enviar el email.  Del tipo "DatosFacturaEnvioMail"
     */
    public void requestEnviarCorreoFacturaDetalleMobile(DatosFacturaEnvioMail datosCorreo){
        // Builds and sends in one step. Each call serializes datosCorreo as it is at that moment
        // and overwrites xmlRequest.
        Gson gson = new Gson();
        String json = gson.toJson(datosCorreo);
        xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n" +
                IusacellConstantes.ServiceHeader+
                "   <soapenv:Body>\n" +
                "      <ius:enviarCorreoFacturaDetalleMobile>\n" +
                "          <customerJson>"+
                json+
                "</customerJson>"+
                "      </ius:enviarCorreoFacturaDetalleMobile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);

    }



    /**
     * With no "return" element, no callback is made. Checks run in order. An empty-number parse
     * message or "password incorrecto" both report "Contraseña incorrecta". Code "01" then reports
     * the generic error, and anything else counts as success. A null messageCode throws and
     * reaches the catch. A null code does the same, but only after both message checks fail.
     */
    @Override
    protected void webServiceResponse(Document doc) {
        try
        {
            Utils.AttLOG("TAG","Entra WebSErviceResponse");
            if(doc.getElementsByTagName("return").getLength()>0)
            {
                String responseJSON = doc.getElementsByTagName("return").item(0).getTextContent() ;
                Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ doc.getElementsByTagName("return").item(0).getTextContent());
                Gson gson = new Gson();
                ResponseVO responseCorreo = gson.fromJson(responseJSON, ResponseVO.class);
                // Lowercasing the message lets it match this all-lowercase pattern, including the
                // literal quotes.
                if(responseCorreo.getMessageCode().toLowerCase().contains("for input string: \"\"")){
                    sender.respuestaEnvioCorreo("Contraseña incorrecta",false );

                }else if(responseCorreo.getMessageCode().toLowerCase().contains("password incorrecto")){
                    sender.respuestaEnvioCorreo("Contraseña incorrecta",false );

                }else if(responseCorreo.getCode().equals("01")){
                    sender.respuestaEnvioCorreo(IusacellConstantes.ERROR_GENERICO,false );

                }else{
                    sender.respuestaEnvioCorreo("Se han guardado los cambios", true );
                }

            }
        }
        catch (Exception e)
        {
            Utils.AttLOG(e);
            sender.respuestaEnvioCorreo(IusacellConstantes.ERROR_GENERICO,false);
        }
        // Cleared after every response, so the client stops holding the Context.
        context = null;
    }

    /**
     * Connection errors map to ERROR_CONEXION, ERROR_SIN_RED or ERROR_GENERICO, always with exito
     * false.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        if(error==errorConnectTimeoutException)
            sender.respuestaEnvioCorreo(IusacellConstantes.ERROR_CONEXION,false);
        else if(error==errorHttpHostConnectException)
            sender.respuestaEnvioCorreo(IusacellConstantes.ERROR_SIN_RED,false);
        else
            sender.respuestaEnvioCorreo(IusacellConstantes.ERROR_GENERICO,false);
    }

    /**
     * Interfaz para enviar respuesta al contexto usado.
     */
    public interface EnviarCorreoFacturaDetalleMobilInterface{
        /**
         * Metodo que se usa para regresar la respuesta de webservice.
         * @param mensaje Mensaje de usuario con el resultado de la operación de envío del email.
         * @param exito Si se pudo enviar el mensaje o no.
         */
        void respuestaEnvioCorreo(String mensaje, boolean exito);
    }
}
