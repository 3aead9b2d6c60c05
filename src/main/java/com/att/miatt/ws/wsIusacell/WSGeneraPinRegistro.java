/*
 * Requests a registration PIN for a phone number and passes the result to VerificaNumeroActivity.
 * generaSOAP stores the number, builds a JSON customer with user, password, idPin and idServicios,
 * wraps it in a generaPINMobile SOAP envelope and posts it to URLRegistro. The webServiceResponse
 * override parses the return element into ResponseVO and picks a message; a non-empty
 * objectResponse is also written into the cached customer as both idPin and login. The dn field
 * ties the two halves together, so generaSOAP has to run before the response is handled.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Modulos.mLogin.VerificaNumeroActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;

public class WSGeneraPinRegistro extends WebServiceClient {
    /**
     * The constructor casts the Context to VerificaNumeroActivity, so any other Context throws
     * ClassCastException when the client is built.
     */
    private VerificaNumeroActivity sender;
    /**
     * Number from the last generaSOAP call, shown in the temporary-password success text.
     */
    String dn;
    public WSGeneraPinRegistro(Context context) {
        super(context);
        sender = (VerificaNumeroActivity) context;
        // This client turns off the inherited showProgressDialog flag.
        this.showProgressDialog = false;
    }


    protected void webServiceResponse(Document doc) {
        try {
            ResponseVO response = null;
            if (doc.getElementsByTagName("return").getLength() > 0) {
                String res = doc.getElementsByTagName("return").item(0).getTextContent();
                Gson gson = new Gson();
                response = gson.fromJson(res, ResponseVO.class);

                // The SMS-verification text is checked first and counts as success regardless of
                // objectResponse.
                if (response.getMessageCode().toLowerCase().contains("verifica el codigo enviado por sms")){
                    sender.respuestaGeneraPinMobile("Verifica el código enviado por sms",true);
                }else {
                    // A null objectResponse and an empty string are treated the same: the
                    // client-exists text gives a specific failure, anything else ERROR_GENERICO.
                    if (response.getObjectResponse()==null || response.getObjectResponse().equals("")){
                        if(response.getMessageCode().toLowerCase().contains("el cliente ya existe")) {
                            sender.respuestaGeneraPinMobile("El cliente ya existe.", false);
                        }else{
                            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_GENERICO,false);
                        }
                    }else {
                        Utils.AttLOG("TAGREgistro", ""+response.toString());
                        // The object is cast to String and stored in both idPin and login of the
                        // cached customer; a non-String value throws and ends in the catch with
                        // ERROR_GENERICO.
                        EcommerceCache.getInstance().getCustomer().setIdPin((String) response.getObjectResponse());
                        EcommerceCache.getInstance().getCustomer().setLogin((String) response.getObjectResponse());
                        sender.respuestaGeneraPinMobile("Se ha enviado una\ncontraseña temporal a "+dn, true);
                    }
                }
                // Set on every path that found a return element, after the callback has already
                // been made.
                this.isFaultString = true;
            } else {
                if(response.getMessageCode().toLowerCase().contains("el cliente ya existe")) {
                    sender.respuestaGeneraPinMobile("El cliente ya existe.", false);
                }else{
                    sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_GENERICO,false);
                }
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_GENERICO,false);
        }
    }

    /**
     * dn is saved before sending because the response handler builds its success message from it.
     */
    public void generaSOAP(String dn, String token, String idPIN) {
        this.dn = dn;
        JsonObject customer = new JsonObject();
        customer.addProperty("user", String.valueOf(dn));
        customer.addProperty("password", String.valueOf(token));
        customer.addProperty("idPin", String.valueOf(idPIN));
        // The "password" property carries the token argument, and idServicios is always the fixed
        // text "4".
        customer.addProperty("idServicios", "4");
        String xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.carrier.example/carrier/services/ws/customercare/iusacellService\">\n\n"
                + IusacellConstantes.ServiceHeader + "\n" +
                "   <soapenv:Body>\n" +
                "      <ius:generaPINMobile>\n" +
                "         <customerJson>" +
                new Gson().toJson(customer) + "</customerJson>\n" +
                "      </ius:generaPINMobile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
    }

    @Override
    protected void ocurrioExcepcion() {
        // Transport errors map to ERROR_CONEXION, ERROR_SIN_RED or ERROR_GENERICO, always with
        // false.
        if (error == errorConnectTimeoutException)
            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_CONEXION,false);
        else if(error == errorHttpHostConnectException)
            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_SIN_RED,false);
        else
            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_GENERICO,false);
    }


    /**
     * Declares the same respuestaGeneraPinMobile signature that this client calls, though sender
     * is typed as the activity rather than this interface.
     */
    public interface RegistroIusacellInterface {

        void respuestaGeneraPinMobile(String res, boolean isSucess);

    }
}
