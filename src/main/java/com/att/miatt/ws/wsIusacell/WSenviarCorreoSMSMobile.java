/*
 * Sends an email or SMS request built from an EnviarCorreoSMSMobileVO as a SOAP
 * enviarCorreoSMSMobile call. The reply is only logged and is never returned to a caller. The
 * constructor builds the envelope and requestEnviarCorreoSMSMobile posts it.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.EnviarCorreoSMSMobileVO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.w3c.dom.Document;

public class WSenviarCorreoSMSMobile extends WebServiceClient {
    SimpleDialog dlg;
    Context context;
    String xmlRequest;

    public WSenviarCorreoSMSMobile(Context context, EnviarCorreoSMSMobileVO email){

        super(context);
        this.context = context;
        // This changes the caller's object, so the passed VO keeps idServicios "4" after
        // construction.
        email.setIdServicios("4");
        // Turning off HTML escaping stops Gson from writing characters such as < as unicode
        // escapes, which leaves the XML escaping to the line below.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // & is replaced first so that the entities added afterwards are not escaped a second time;
        // for example a<b&c becomes a&lt;b&amp;c.
        xmlRequest =" <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
                +IusacellConstantes.ServiceHeader+
                "\n<soapenv:Body>\n" +
                "<ius:enviarCorreoSMSMobile>\n" +
                "<customerJson>"+
                gson.toJson(email).toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")+"</customerJson>\n" +
                "</ius:enviarCorreoSMSMobile>\n" +
                "</soapenv:Body>\n"+
                "</soapenv:Envelope>";

    }

    public void requestEnviarCorreoSMSMobile(){
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document doc) {
        try {
            // A missing return element makes item(0) null, so the call throws and is only logged.
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ doc.getElementsByTagName("return").item(0).getTextContent());
        } catch (Exception e) {
            Utils.AttLOG(e);
        }
        context = null;
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Los errores de conexión de este servicio no se notifican.
        if(error==errorConnectTimeoutException){
        }else if(error==errorHttpHostConnectException){
        }
    }
}
