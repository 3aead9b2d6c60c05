/*
 * Registers a customer through the registraClienteBitMobile SOAP operation and reports one outcome
 * to the creating context. generaSOAP serializes a RegistroClienteVO with Gson into the envelope
 * and posts it to URLRegistro with sendRequest. The webServiceResponse override reads the JSON in
 * the return element as a ResponseVO and maps known server messages to short texts. Transport
 * failures come through ocurrioExcepcion and are reported the same way.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.RegistroClienteVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.w3c.dom.Document;

/**
 * Client for registraClienteBitMobile. Results go to the activity that created it.
 */
public class RegistraClienteServiceClient extends WebServiceClient {
    /**
     * Set once in the constructor from the same object that is passed to the superclass as the
     * Context.
     */
    WSRegistroInterface sender;

    public interface WSRegistroInterface {
        void registrado(String message, boolean success);
    }

    public RegistraClienteServiceClient(Context context) {
        super(context);
        // The context must implement WSRegistroInterface; any other Context throws ClassCastException here.
        sender = (WSRegistroInterface)context;
    }

    protected void webServiceResponse(Document doc) {
        try {
            Utils.AttLOG("TAG","Entra WebSErviceResponse");
            // With no return element, registrado reports a generic error.
            if (doc.getElementsByTagName("return").getLength()>0) {
                String res = doc.getElementsByTagName("return").item(0).getTextContent();
                Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
                Gson gson = new Gson();
                ResponseVO voRes = gson.fromJson(res,ResponseVO.class);
                // Matching is by lowercase substring. The two known texts are failures, and any
                // other message is a success only with code "00".
                if(voRes.getMessageCode().toLowerCase().contains("password incorrecto")) {
                    // Example: a messageCode of "PASSWORD INCORRECTO" still matches after
                    // toLowerCase and reports the short text with false.
                    sender.registrado("Password incorrecto", false);
                }else if (voRes.getMessageCode().toLowerCase().contains("usuario ya esta dado de alta")) {
                    sender.registrado("Usuario ya registrado",false);
                }else{
                    // Example: messageCode "Error en alta" with code "01" reports that text with
                    // false; the success flag depends only on the code here.
                    sender.registrado(voRes.getMessageCode(),EcommerceConstants.CODIGO_EXITO.equals(voRes.getCode()));
                }
            } else {
                sender.registrado(IusacellConstantes.ERROR_GENERICO,false);
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            // A parse failure reports a generic error through registrado, as WSregistraClienteBitMobile does.
            sender.registrado(IusacellConstantes.ERROR_GENERICO,false);
        }
        // Runs after both the normal path and the catch, so the inherited context reference is
        // cleared once a response has been handled.
        context = null;
    }

    public void generaSOAP( RegistroClienteVO elemento) throws EcommerceException {
        Gson gson = new GsonBuilder().create();
        // The Gson output is placed between the customerJson tags as is.
        String customerJson = gson.toJson(elemento).toString();
        String xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.carrier.example/carrier/services/ws/customercare/iusacellService\">\n"
                + IusacellConstantes.ServiceHeader + "\n" +
                "  <soapenv:Body>\n" +
                "      <ius:registraClienteBitMobile>\n" +
                "         <customerJson>" + customerJson + "</customerJson>\n" +
                "      </ius:registraClienteBitMobile>\n" +
                "  </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
    }

    @Override
    protected void ocurrioExcepcion() {
        // Maps the inherited error value to ERROR_CONEXION for a timeout, ERROR_SIN_RED for a host
        // connect failure and ERROR_GENERICO otherwise.
        if (error == errorConnectTimeoutException)
            sender.registrado(IusacellConstantes.ERROR_CONEXION,false);
        else if(error == errorHttpHostConnectException)
            sender.registrado(IusacellConstantes.ERROR_SIN_RED,false);
        else
            sender.registrado(IusacellConstantes.ERROR_GENERICO,false);
    }

}
