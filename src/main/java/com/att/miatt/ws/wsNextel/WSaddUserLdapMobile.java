/*
 * Registers a user record through the login SOAP service and reports the outcome to a callback
 * given at construction. The caller calls requestaddUserLdapMobile, which turns the LoginRecordVO
 * into JSON, wraps it in a SOAP envelope and passes it to the inherited sendRequest. The result
 * comes back through one of two overridden hooks. webServiceResponse parses the "return" element
 * into a CustomerVO wrapper, and ocurrioExcepcionLog maps a transport failure to a fixed message.
 * Either path ends in one listener call with a status, a customer on success, and a message.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSaddUserLdapMobile extends WebServiceClient{

    /**
     * Every outcome goes to this listener, and it is used without a null check, so the constructor
     * must receive a non-null sender.
     */
    addUserLdapMobileInterface sender;
    public WSaddUserLdapMobile(Context context, addUserLdapMobileInterface sender){
        super(context);
        this.sender=sender;

    }

    public void requestaddUserLdapMobile(LoginRecordVO user){

        // Gson output of the whole user record becomes the customerJson text. Content-Type is sent
        // as an operation parameter inside the body, not as an HTTP header.
        String xmlRequest =
                "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
                        +IusacellConstantes.ServiceHeader
                        + "\n<v:Body><n0:addUserLdapMobile id=\"o0\" c:root=\"1\" xmlns:n0=\"http://www.att.com.mx/att/services/ws/security/loginService\">\n" +
                         "<customerJson i:type=\"d:string\">"+new Gson().toJson(user)+"</customerJson>" +
                        "<Content-Type i:type=\"d:string\">text/xml; charset=UTF-8</Content-Type></n0:addUserLdapMobile>\n" +
                        "</v:Body></v:Envelope>\n";
        sendRequest(IusacellConstantes.URLogin, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document result) {
        super.webServiceResponse(result);

        String jsonResponse;

        try {
            // Only the first "return" element is read. If there is none, item(0) yields null, and
            // the NullPointerException ends in the catch with ERROR_GENERICO.
            jsonResponse = result.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
                    + result.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<CustomerVO> obj = new Gson().fromJson(jsonResponse,new TypeToken<GenericObjectResponseVO<CustomerVO>>(){}.getType());

            // A null code in the JSON makes equals throw, which also leads to the generic error.
            // On a match the message is empty; otherwise the server's message code is forwarded
            // with a null customer.
            if(obj.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.addUserLdapMobileInterfaceResponse(true,obj.getObjectResponse(),"");
            }else{
                sender.addUserLdapMobileInterfaceResponse(false,null,obj.getMessageCode());
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.addUserLdapMobileInterfaceResponse(false,null, IusacellConstantes.ERROR_GENERICO);



        }

    }



    /**
     * Transport failures: the inherited error field is compared by identity with the base class's
     * timeout and host-connection markers. These give ERROR_CONEXION or ERROR_SIN_RED, and
     * anything else gives ERROR_GENERICO.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        if(error == errorConnectTimeoutException) {
            sender.addUserLdapMobileInterfaceResponse(false,null,IusacellConstantes.ERROR_CONEXION);
        }
        else if(error == errorHttpHostConnectException) {
            sender.addUserLdapMobileInterfaceResponse(false,null,IusacellConstantes.ERROR_SIN_RED);

        }
        else {
            sender.addUserLdapMobileInterfaceResponse(false,null,IusacellConstantes.ERROR_GENERICO);

        }
    }









    /**
     * Status is true only when the service code equals CODIGO_EXITO; response is null whenever
     * status is false.
     */
    public interface addUserLdapMobileInterface {
        void addUserLdapMobileInterfaceResponse(boolean status, CustomerVO response,String msg);
    }
}
