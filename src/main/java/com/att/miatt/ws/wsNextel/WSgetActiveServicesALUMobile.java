/*
 * Queries the active services of a line through the web-portal SOAP service and returns a
 * ServicioActivoVO to a listener. The envelope is built once in the constructor from a
 * ServiciosContratadosVO and kept in xmlRequest. Because of that,
 * requestgetActiveServicesALUMobile only posts the stored body and can repeat it unchanged.
 * Replies go through the overridden webServiceResponse, and transport failures through
 * ocurrioExcepcionLog. Each ends in one listener call carrying status, message and the service
 * object.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.Servicio;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetActiveServicesALUMobile extends WebServiceClient {

    WSgetActiveServicesALUMobileInterface sender;
    Context context;
    SimpleDialog dlg;
    /**
     * Gson serializes serviciosVO here, so changes made to that object after construction never
     * reach the request. serviciosVO must be non-null, because getDn() is called on it to fill the
     * inherited dnERR field.
     */
    public WSgetActiveServicesALUMobile(Context context, ServiciosContratadosVO serviciosVO, WSgetActiveServicesALUMobileInterface sender){
        super(context);
        this.sender=sender;
        xmlRequest =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:web=\"http://www.att.com.mx/att/services/ws/commercialoffer/webPortalServices\">\n" +
                        IusacellConstantes.ServiceHeader+
                        "\n<soapenv:Body>\n" +
                        "      <web:getActiveServicesALUMobile>\n" +
                        "         <consultaCompraServiciosVOJson>"+new Gson().toJson(serviciosVO, ServiciosContratadosVO.class)+"</consultaCompraServiciosVOJson>\n" +
                        "      </web:getActiveServicesALUMobile>\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";

            dnERR=serviciosVO.getDn();

    }

    /**
     * This field is written by the constructor before any send, so the send method always has a
     * body.
     */
    String xmlRequest;

    /**
     * Sends the body prepared in the constructor to the web-portal services endpoint.
     */
    public void requestgetActiveServicesALUMobile(){


        sendRequest(IusacellConstantes.IP+IusacellConstantes.ContextWebPortalServices, xmlRequest);
    }


    /**
     * The result code is not inspected. Whenever the "return" text parses, the listener gets
     * status true together with the server's message code and a possibly null object.
     */
    @Override
    protected void webServiceResponse(Document result) {

        String jsonResponse;

        try {
            jsonResponse = result.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
                    + result.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<ServicioActivoVO> obj = new Gson().fromJson(jsonResponse,new TypeToken<GenericObjectResponseVO<ServicioActivoVO>>() {}.getType());

            sender.getActiveServicesALUMobileResponse(true,obj.getMessageCode(),obj.getObjectResponse());

        } catch (Exception e) {
            // Any failure while reading or parsing, including a missing "return" element, gives
            // ERROR_GENERICO and a null object.
            Utils.AttLOG(e);
            sender.getActiveServicesALUMobileResponse(false, IusacellConstantes.ERROR_GENERICO,null);
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {
        // First calls the base class's one-argument overload with the label "Loign", as written.
        // Only then does it map the error to a listener message.
        super.ocurrioExcepcionLog("Loign");

        if (error == errorConnectTimeoutException) {
            sender.getActiveServicesALUMobileResponse(false, IusacellConstantes.ERROR_CONEXION, null);
        } else if (error == errorHttpHostConnectException) {
            sender.getActiveServicesALUMobileResponse(false, IusacellConstantes.ERROR_SIN_RED, null);


        } else {
            sender.getActiveServicesALUMobileResponse(false, IusacellConstantes.ERROR_GENERICO, null);

        }
    }



    /**
     * Argument order here is status, message, object, unlike the sibling listeners that put the
     * object before the message.
     */
    public interface WSgetActiveServicesALUMobileInterface{
        void getActiveServicesALUMobileResponse(boolean status,String msg, ServicioActivoVO servicioActivoVO);
    }

    /**
     * Holds a list of Servicio values behind a plain getter and setter.
     */
    class Response{
        ArrayList<Servicio> listaServicios;

        public ArrayList<Servicio> getListaServicios() {
            return listaServicios;
        }

        public void setListaServicios(ArrayList<Servicio> listaServicios) {
            this.listaServicios = listaServicios;
        }
    }
}
