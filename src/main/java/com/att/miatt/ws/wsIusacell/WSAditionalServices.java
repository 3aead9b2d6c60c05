/*
 * Requests the additional services tied to a number from the customer-care service. The
 * constructor builds the whole request: it puts the user and a token derived from the login into a
 * JsonObjServices, serializes it with Gson and stores the SOAP envelope in xmlRequest.
 * requestAditionalServices only posts that stored text. The reply's return element is parsed into
 * a JsonReturnServicesVO for the WSAditionalServicesInterface receiver, and transport errors come
 * back through ocurrioExcepcionLog.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.JsonReturnServicesVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSAditionalServices extends WebServiceClient{
    Context context;

    WSAditionalServicesInterface sender;
    String xmlRequest;
    SimpleDialog dlg;

    public WSAditionalServices(Context ctx, String user, String login, WSAditionalServicesInterface clase) {
        super(ctx);
        context= ctx;
        sender = clase;
        JsonObjServices jsonObjServices= new JsonObjServices();
        jsonObjServices.setUser(user);

        // The token is generated from login, while user is what goes in the user field.
        jsonObjServices.setToken(Utils.generaToken(login));


        Gson gson = new Gson();
        xmlRequest= "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n"+
                "\n"+IusacellConstantes.ServiceHeader+
                "   <soapenv:Body>\n"+
                "      <ius:getServiciosAdicionalesPorDnMobile>\n"+
                "         <!--Optional:-->\n"+
                "         <customerJson>"+gson.toJson(jsonObjServices)+"</customerJson>\n"+
                "      </ius:getServiciosAdicionalesPorDnMobile>\n"+
                "   </soapenv:Body>\n"+
                "</soapenv:Envelope>";

    }
    public void requestAditionalServices(){

        // Each call resends the envelope built at construction, with the token generated then.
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
            // No response code is inspected here; whatever the service reports stays inside jsonVO
            // for the receiver.
            JsonReturnServicesVO jsonVO= gson.fromJson(strResponse,JsonReturnServicesVO.class);

            // Success means only that the return text parsed; the message is empty on this path.
            sender.serviciosAdicionales(jsonVO, true, "");

        }catch (Exception e){
            Utils.AttLOG(e);


            // A missing return element or unparsable JSON ends here with a null result and the
            // generic message.
            sender.serviciosAdicionales(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }





    public interface WSAditionalServicesInterface {
        void serviciosAdicionales(JsonReturnServicesVO respuesta, boolean exito, String mensaje);

    }



    /**
     * Gson uses the private field names as JSON keys, so the payload is {"user":...,"token":...}.
     */
    class JsonObjServices{
        private String user;
        private String token;

        public String getToken(){
            return token;
        }
        public void setToken(String token){
            this.token=token;
        }

        public String getUser(){
            return user;
        }
        public void setUser(String user){
            this.user=user;
        }


    }

    @Override
    protected void ocurrioExcepcionLog() {

        // Connect timeout and host-connect failure are matched by identity; any other error gets
        // the generic message.
        if (error == errorConnectTimeoutException)
            sender.serviciosAdicionales(null, false, IusacellConstantes.ERROR_CONEXION);
        else if (error == errorHttpHostConnectException)
            sender.serviciosAdicionales(null, false, IusacellConstantes.ERROR_SIN_RED);
        else
            sender.serviciosAdicionales(null, false, IusacellConstantes.ERROR_GENERICO);

    }

}
