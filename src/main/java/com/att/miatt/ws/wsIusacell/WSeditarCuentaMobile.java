/*
 * Sends a customer account, serialized whole to JSON, inside a SOAP editarCuentaMobile envelope
 * and reports the outcome to the creating context through WSCuentaInterface. The two-argument
 * constructor builds the request once. requestWSCuenta then posts it to the registration URL
 * through the inherited sendRequest. The base class later calls webServiceResponse with the parsed
 * reply, or ocurrioExcepcionLog when the connection fails.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.CuentaClienteVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Clase para realizar peticiones al webService para modificar la cuenta de un usuario.
 */
public class WSeditarCuentaMobile extends WebServiceClient
{
    WSCuentaInterface sender;
    String xmlRequest;
    CuentaClienteVO cuenta;

    /**
     * This constructor sets neither sender nor xmlRequest; only the two-argument constructor
     * prepares a request and a receiver.
     */
    public WSeditarCuentaMobile(Context context)
    {
        super(context);

    }

    public WSeditarCuentaMobile(Context context,CuentaClienteVO cuentaCliente)
    {
        super(context);
        // The context itself must implement WSCuentaInterface, otherwise this cast throws
        // ClassCastException at construction.
        sender = (WSCuentaInterface)context;
        cuenta = cuentaCliente;
        Gson gson = new Gson();
        // Gson's default settings are used, so the CuentaClienteVO field names become the JSON
        // keys placed inside customerJson.
        String json = gson.toJson(cuentaCliente);
        xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"+
                IusacellConstantes.ServiceHeader+"\n"+
                "<soapenv:Body>\n" +
                "<ius:editarCuentaMobile>\n" +
                "<customerJson>"+
                json+
                "</customerJson>\n"+
                "</ius:editarCuentaMobile>\n" +
                "</soapenv:Body>\n"+
                "</soapenv:Envelope>";


    }
    public void requestWSCuenta()
    {
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document doc)
    {
        try
        {
            Utils.AttLOG("TAG","Entra WebSErviceResponse");
            // When the reply has no return element, no branch runs and the sender is not called at
            // all.
            if(doc.getElementsByTagName("return").getLength()>0)
            {
                String responseJSON = doc.getElementsByTagName("return").item(0).getTextContent() ;
                Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ doc.getElementsByTagName("return").item(0).getTextContent());
                Gson gson = new Gson();
                ResponseVO cuentaGuardada = gson.fromJson(responseJSON, ResponseVO.class);

                // The match ignores case; any other message code is reported as success with the
                // saved string resource. A null messageCode throws and ends in the catch with
                // ERROR_GENERICO.
                if(cuentaGuardada.getMessageCode().toLowerCase().contains("password incorrecto")){
                    sender.editarCuentaResponse("La contraseña actual es incorrecta",false, false);

                }else{
                    // context here is the field inherited from WebServiceClient, because this
                    // class declares none.
                    sender.editarCuentaResponse(context.getString(R.string.str_perfil_dialog_saved), true, false);
                }

            }
        }
        catch (Exception e)
        {
            Utils.AttLOG(e);
            sender.editarCuentaResponse(IusacellConstantes.ERROR_GENERICO,false,false);
        }


    }
    @Override
    protected void ocurrioExcepcionLog() {
        // Each connection error code maps to its own user message, and any other code maps to the
        // generic one.
        if(error==errorConnectTimeoutException)
            sender.editarCuentaResponse(IusacellConstantes.ERROR_CONEXION,false,false);
        else if(error==errorHttpHostConnectException)
            sender.editarCuentaResponse(IusacellConstantes.ERROR_SIN_RED,false,false);
        else
            sender.editarCuentaResponse(IusacellConstantes.ERROR_GENERICO,false,false);
    }

    /**
     * Interfaz para enviar respuesta al contexto usado.
     */
    public interface WSCuentaInterface{
        /**
         * Metodo para notificar al activity el resultado de la edición de la cuenta.
         * @param message Mensaje de usuario, para informar lo que ocurrio.
         * @param success Si la operación fue un exito o no.
         */
        void editarCuentaResponse(String message , boolean success,boolean param);
    }
}
