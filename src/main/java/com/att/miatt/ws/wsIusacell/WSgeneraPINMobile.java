/*
 * Requests a PIN or a temporary password from generaPINMobile and reports the result to a
 * VerificaNumeroActivity. generaSOAP stores dn, builds the envelope with user, password, idPin and
 * a fixed idServicios of "4", sets dnERR and sends it. The base class then calls
 * webServiceResponse or ocurrioExcepcionLog. The reply is sorted by its message-code text and
 * objectResponse, and several outcomes are also reported through enviarError.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Modulos.mLogin.VerificaNumeroActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Clase para llamar al Web Service y que regrese el PIN o contraseña temporal para verificar o renovar la contraseña.
 */
public class WSgeneraPINMobile extends WebServiceClient     {

    String dn;
    private VerificaNumeroActivity sender;

    public WSgeneraPINMobile(Context context) {
        super(context);
        // The context must be a VerificaNumeroActivity, otherwise this cast throws at
        // construction.
        sender = (VerificaNumeroActivity) context;
        showProgressDialog = false;
    }



    @Override
    protected void webServiceResponse(Document doc) {

        try {
            Gson gson = new Gson();
            // Parsing happens before the length check below, so a reply with no return element
            // throws here and ends in the catch with ERROR_GENERICO.
            ResponseVO pinOR = gson.fromJson(doc.getElementsByTagName("return").item(0).getTextContent(), ResponseVO.class);
            //Aqui obtiene el texto de la respuesta
            String resultado = doc.getElementsByTagName("return").item(0).getTextContent();

            if(doc.getElementsByTagName("return").getLength()>0){

                // This test comes first, so a verify-SMS message counts as success even when
                // objectResponse is set; it is still reported through enviarError with ERROR_OTRO.
                if(pinOR.getMessageCode().toLowerCase().contains("verifica el codigo enviado por sms")){
                    sender.respuestaGeneraPinMobile("Verifica el código enviado por sms",true);
                    enviarError(resultado,dnERR,"Registro", ErrorVO.ERROR_OTRO);

                }else
                if(pinOR.getObjectResponse() != null && !pinOR.getObjectResponse().equals("")){
                    //Aqui es para ver si retorno el response
                    Utils.AttLOG("TAGREgistro",""+pinOR.toString() );
                   // dn is the value stored by the last generaSOAP call, and the newline splits
                   // the message over two lines.
                   sender.respuestaGeneraPinMobile("Se ha enviado una\ncontraseña temporal a "+dn,true);
                }else{
                    // Every reply that has neither the verify message nor an objectResponse is
                    // reported before the user message is chosen.
                    enviarError(resultado,dnERR,"Registro",ErrorVO.ERROR_OTRO);
                    if(pinOR.getMessageCode().toLowerCase().contains("el cliente ya existe")){
                        sender.respuestaGeneraPinMobile("El cliente ya existe.",false);

                    }else{
                        sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_GENERICO, false);
                    }
                }
                isFaultString = true;

            }else{
                if(pinOR.getMessageCode().toLowerCase().contains("el cliente ya existe")){
                    sender.respuestaGeneraPinMobile("El cliente ya existe.",false);

                }else{
                    sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_GENERICO, false);
                    enviarError(resultado,dnERR,"Registro",ErrorVO.ERROR_OTRO);
                }
            }
        } catch (Exception e) {
            Utils.AttLOG(e);

            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_GENERICO, false);
        }
    }


    /**
     * Each value goes through gson.toJson, so it is quoted and escaped as a JSON string; dn 123
     * becomes "123" in quotes.
     */
    public void generaSOAP(String dn, String password, String idPin){
        this.dn = dn;
        Gson gson = new Gson();
        String soapRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n" +
                "\n" +
                IusacellConstantes.ServiceHeader+
                "\n   <soapenv:Body>\n" +
                "      <ius:generaPINMobile>\n" +
                "         <customerJson>{\"user\":"+gson.toJson(dn)+",\"password\":"+gson.toJson(password)+
                ",\"idPin\":"+gson.toJson(idPin)+",\"idServicios\":\"4\"}</customerJson>\n" +
                "      </ius:generaPINMobile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        // dnERR is the inherited field that the enviarError calls in webServiceResponse pass
        // along.
        this.dnERR = dn;
        sendRequest(IusacellConstantes.URLRegistro,soapRequest);
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // The base overload is called with the "Registro" label before the activity is notified.
        ocurrioExcepcionLog("Registro");
        if(error==errorConnectTimeoutException)
            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_CONEXION, false);
        else if(error==errorHttpHostConnectException)
            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_SIN_RED, false);
        else
            sender.respuestaGeneraPinMobile(IusacellConstantes.ERROR_GENERICO, false);
    }

    /**
     * The sender field is typed as the activity class itself, not as this interface.
     */
    public interface RegistroIusacellInterface{
        void respuestaGeneraPinMobile(String errorMesssage, boolean resultadoValido);
    }
}
