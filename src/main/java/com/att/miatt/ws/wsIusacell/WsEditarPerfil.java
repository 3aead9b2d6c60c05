/*
 * Sends an edited user profile to the registration endpoint as a SOAP editarPerfilMobile call and
 * reports the outcome to the profile screen. The two-argument constructor serializes the PerfilVO
 * to JSON, wraps it in the envelope and stores it, and requestWSPerfil then posts that envelope.
 * The reply arrives in webServiceResponse, which maps it to an editarCuentaResponse call.
 * Transport failures go through ocurrioExcepcionLog to the same callback.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.PerfilVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WsEditarPerfil extends WebServiceClient {

    Context context;
    SimpleDialog dlg;
    /**
     * Listener for the outcome of the edit; only the two-argument constructor assigns it.
     */
    WSeditarCuentaMobile.WSCuentaInterface sender;

    String xmlRequest;

    PerfilVO perfil;

    public WsEditarPerfil(Context context) {
        super(context);
    }

    /**
     * Only this constructor fills sender, perfil and xmlRequest, so requestWSPerfil relies on it.
     */
    public WsEditarPerfil(Context context, PerfilVO info) {
        super(context);
        // The context must be a PerfilActivity, which implements this listener type; any other
        // context throws ClassCastException here.
        sender = (PerfilActivity) context;
        this.perfil = info;

        String json =new Gson().toJson(info);
        xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n" +
                IusacellConstantes.ServiceHeader +
                "\n<soapenv:Body><ius:editarPerfilMobile>\n" +
                "<customerJson>" + json + "</customerJson>\n" +
                "</ius:editarPerfilMobile>\n" +
                "\n"+
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>";
    }

    public void requestWSPerfil() {
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document xmlResponse) {
        try {
            Utils.AttLOG("TAG", "Entra WebSErviceResponse");
            // When the reply has no return element, no callback is made.
            if (xmlResponse.getElementsByTagName("return").getLength() > 0) {
                String response = xmlResponse.getElementsByTagName("return").item(0).getTextContent();
                Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" +xmlResponse.getElementsByTagName("return").item(0).getTextContent());
                ResponseVO registro = new Gson().fromJson(response,ResponseVO.class);

                // Matching is done on the lowercased message code, so the server's casing does not
                // matter: "Password Incorrecto" becomes "password incorrecto" and takes the second
                // branch. Only these two password cases pass true as the third argument. A null
                // message code throws here and ends in the catch's generic error.
                if(registro.getMessageCode().toLowerCase().contains("for input string: \"\"")){
                    sender.editarCuentaResponse(("Contraseña incorrecta"),false,true);
                }else if(registro.getMessageCode().toLowerCase().contains("password incorrecto")){
                    sender.editarCuentaResponse(("Contraseña incorrecta"),false,true);
                }else {
                    // Code "01" reports the generic error; any other code counts as saved.
                    if (registro.getCode().equals("01")) {
                        sender.editarCuentaResponse(IusacellConstantes.ERROR_GENERICO, false,false);
                    } else {
                        sender.editarCuentaResponse("Se han guardado los cambios", true,false);
                    }
                }
            }


        } catch (Exception ex) {
            Utils.AttLOG(ex);
            sender.editarCuentaResponse(IusacellConstantes.ERROR_GENERICO, false,false);
        }
        context = null;
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Maps the inherited error marker to a connection, no-network or generic message.
        if(error == errorConnectTimeoutException)
        {
            sender.editarCuentaResponse(IusacellConstantes.ERROR_CONEXION, false,false);
        }
        else if (error == errorHttpHostConnectException)
        {
            sender.editarCuentaResponse(IusacellConstantes.ERROR_SIN_RED, false,false);
        }
        else {
            sender.editarCuentaResponse(IusacellConstantes.ERROR_GENERICO, false,false);
        }
    }
}
