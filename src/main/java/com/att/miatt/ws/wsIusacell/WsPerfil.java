/*
 * Registers a client through the SOAP registraClienteBitMobile operation on the registration
 * endpoint. The two-argument constructor serializes the RegistroClienteVO with Gson into the
 * customerJson element, and requestWSPerfil posts that prepared envelope. webServiceResponse logs
 * the text of the first return element and parses it back into a RegistroClienteVO. Parse and DOM
 * errors are logged by the catch.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.RegistroClienteVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WsPerfil extends WebServiceClient {

    Context context;
    SimpleDialog dlg;


    String xmlRequest;
    RegistroClienteVO registro;

    public WsPerfil(Context context)
    {
        super(context);
    }

    /**
     * Only this constructor builds xmlRequest, so requestWSPerfil needs an instance made with it.
     */
    public WsPerfil(Context context, RegistroClienteVO info) {
        super(context);

        this.registro = info;

        String json =new Gson().toJson(info);
        xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n" +
                "\n"+
                IusacellConstantes.ServiceHeader+
                "\n<soapenv:Body>\n" +
                "<ius:registraClienteBitMobile>\n" +
                "<customerJson>" + json + "</customerJson>\n" +
                "</ius:registraClienteBitMobile>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
    }

    public void requestWSPerfil() {
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document xmlResponse) {
        try {
            Utils.AttLOG("TAG", "Entra WebSErviceResponse");
            // The return element is read only when present, which keeps item(0) from being null.
            if (xmlResponse.getElementsByTagName("return").getLength()>0) {
                String response = xmlResponse.getElementsByTagName("return").item(0).getTextContent();
                Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" +xmlResponse.getElementsByTagName("return").item(0).getTextContent());
                RegistroClienteVO registro = new Gson().fromJson(response,RegistroClienteVO.class);
            }


        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
        context = null;
    }

    @Override
    protected void ocurrioExcepcionLog() {
    }

    /**
     * Callback shape carrying the registered client, a success flag and a message.
     */
    public interface EnviaPerfilInterface{
        public void enviarInformacion(RegistroClienteVO registro,boolean success, String message);
    }
}
