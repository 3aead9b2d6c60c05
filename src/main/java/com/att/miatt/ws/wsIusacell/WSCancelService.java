/*
 * Cancels a contracted service for a user through the customer-care bajaServiciosPassMobile
 * operation. The constructor nests a DatosAltaServicio carrying the service id inside a
 * JsonObjContractServices that also holds user, login and a token made from user. It serializes
 * these with Gson and keeps the finished envelope in xmlRequest, which requestCancelService only
 * posts. The reply's return element is parsed into a JsonResponseCancelaService for the
 * WSCancelServiceInterface receiver, and transport errors go through ocurrioExcepcionLog.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.JsonResponseCancelaService;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSCancelService extends WebServiceClient{
    Context context;

    WSCancelServiceInterface sender;
    String xmlRequest;

    public WSCancelService(Context ctx, String user, String login, String servId, WSCancelServiceInterface clase) {
        super(ctx);
        context= ctx;
        sender = clase;

        DatosAltaServicio datosAltaServicio= new DatosAltaServicio();
        // Empty strings, unlike nulls, are still written by Gson, so dnUsa and continenteFavortio
        // appear in the payload as "".
        datosAltaServicio.setDnUsa("");
        datosAltaServicio.setContinenteFavortio("");
        // The service id travels in the nested servicios field; servicioId on the outer object is
        // never set, so Gson leaves it out.
        datosAltaServicio.setServicios(servId);

        JsonObjContractServices jsonObjContractServices= new JsonObjContractServices();
        jsonObjContractServices.setUser(user);
        // Here the token comes from user, whereas the additional-services request derives it from
        // login.
        jsonObjContractServices.setToken(Utils.generaToken(user));
        jsonObjContractServices.setLogin(login);
        jsonObjContractServices.setDatosAltaServicio(datosAltaServicio);

        // With servId "S1" the customerJson carries user, token, login and the nested
        // datosAltaServicio {"dnUsa":"","continenteFavortio":"","servicios":"S1"}.
        Gson gson = new Gson();
        // The envelope text starts with a newline before the Envelope element.
        xmlRequest= "\n" +
                "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +IusacellConstantes.ServiceHeader+
                "\n" +
                "   <soapenv:Body>\n" +
                "      <ius:bajaServiciosPassMobile>\n" +
                "         <customerJson>"+gson.toJson(jsonObjContractServices)+"</customerJson>\n" +
                "      </ius:bajaServiciosPassMobile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

    }
    public void requestCancelService(){

        // Every call resends the same prebuilt envelope, including its token.
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }






    @Override
    protected void webServiceResponse(Document xmlRespuesta) {
        try{


            String strResponse = xmlRespuesta.getElementsByTagName("return").item(0)
                    .getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + xmlRespuesta.getElementsByTagName("return").item(0)
                    .getTextContent());
            Gson gson = new Gson();
            // No code is checked, so whatever outcome the service reports is left inside respuesta
            // and delivered with exito true.
            JsonResponseCancelaService respuesta= gson.fromJson(strResponse,JsonResponseCancelaService.class);

            sender.canceloServicio(respuesta, true, "");

        }catch (Exception e){
            Utils.AttLOG(e);

            // Only a missing return element, bad JSON or a throwing receiver reaches here,
            // reported with the generic message.
            sender.canceloServicio(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }





    public interface WSCancelServiceInterface {
        void canceloServicio(JsonResponseCancelaService respuesta, boolean exito, String mensaje);

    }


    /**
     * Outer JSON object; Gson names each key after its field, with datosAltaServicio serialized as
     * a nested object.
     */
    class JsonObjContractServices{

        private String user;
        private String servicioId;
        private String token;
        private String login;
        private DatosAltaServicio datosAltaServicio;

        public String getUser() {
            return user;
        }
        public void setUser(String user) {
            this.user = user;
        }
        public String getServicioId() {
            return servicioId;
        }
        public void setServicioId(String servicioId) {
            this.servicioId = servicioId;
        }
        public String getToken() {
            return token;
        }
        public void setToken(String token) {
            this.token = token;
        }
        public String getLogin() {
            return login;
        }
        public void setLogin(String login) {
            this.login = login;
        }
        public DatosAltaServicio getDatosAltaServicio() {
            return datosAltaServicio;
        }
        public void setDatosAltaServicio(DatosAltaServicio datosAltaServicio) {
            this.datosAltaServicio = datosAltaServicio;
        }

    }

    /**
     * Nested payload holding the service id plus two fields that this class always sends empty.
     */
    class DatosAltaServicio{

        private String dnUsa;
        private String continenteFavortio;
        private String servicios;

        public String getDnUsa() {
            return dnUsa;
        }
        public void setDnUsa(String dnUsa) {
            this.dnUsa = dnUsa;
        }
        public String getContinenteFavortio() {
            return continenteFavortio;
        }
        public void setContinenteFavortio(String continenteFavortio) {
            this.continenteFavortio = continenteFavortio;
        }
        public String getServicios() {
            return servicios;
        }
        public void setServicios(String servicios) {
            this.servicios = servicios;
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {

        // Maps the inherited error by identity to a connection, no-network or generic message,
        // always with a null result.
        if (error == errorConnectTimeoutException)
            sender.canceloServicio(null, false, IusacellConstantes.ERROR_CONEXION);
        else if (error == errorHttpHostConnectException)
            sender.canceloServicio(null, false, IusacellConstantes.ERROR_SIN_RED);
        else
            sender.canceloServicio(null, false, IusacellConstantes.ERROR_GENERICO);

    }

}
