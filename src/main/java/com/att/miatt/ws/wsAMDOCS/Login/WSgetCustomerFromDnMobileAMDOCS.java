/*
 * Calls the getCustomerFromDnMobileAMDOCS SOAP operation and hands the result to one listener. The
 * request method builds requestJson from a dn, a locale and a sales channel and sends it with the
 * inherited sendRequest. webServiceResponse decodes the JSON in the first return element into a
 * GenericObjectResponseVO of CustomerFromDnMobileAMDOCSVO. ocurrioExcepcionLog turns transport
 * failures into connection, no-network or generic messages. Unlike WSMonederosPrepago,
 * webServiceResponse does not call its superclass method first.
 */
package com.att.miatt.ws.wsAMDOCS.Login;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.Login.CustomerFromDnMobileAMDOCSVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

public class WSgetCustomerFromDnMobileAMDOCS extends WebServiceClient {

    Context context;

    public WSgetCustomerFromDnMobileAMDOCS(Context context, getCustomerFromDnMobileAMDOCSInterface listener) {
        super(context);
        this.context = context;
        this.sender = listener;
    }

    /**
     * exito mirrors whether the reply code equals CODIGO_EXITO. On success the VO is
     * objectResponse, which may itself be null if the JSON lacks it.
     */
    public interface getCustomerFromDnMobileAMDOCSInterface {
        public void getCustomerFromDnMobileAMDOCSResponse(boolean exito, CustomerFromDnMobileAMDOCSVO responseCustomerVO, String mensaje);
    }

    getCustomerFromDnMobileAMDOCSInterface sender;

    /**
     * loc fills both localeFormat and localeResource, so the two always match. The closing
     * requestJson tag sits on the next line, so the element text is the JSON followed by a newline
     * and spaces.
     */
    public void requestgetCustomerFromDnMobileAMDOCS(String dnm, String loc, String sales) {
        String soapMensaje = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">" + IusacellConstantes.ServiceHeaderTest + "\n" +
                "   <soapenv:Body>\n" +
                "      <amd:getCustomerFromDnMobileAMDOCS>\n" +
                "         <requestJson>{\"dn\":\"" + dnm + "\",\"localeFormat\":\"" + loc + "\",\"localeResource\":\"" + loc + "\",\"salesChannel\":\"" + sales + "\"}\n" +
                "         </requestJson>\n" +
                "      </amd:getCustomerFromDnMobileAMDOCS>\n" +
                "   </soapenv:Body>" +
                "</soapenv:Envelope>";

        sendRequest(IusacellConstantes.URLAMDOCS, soapMensaje);
    }

    @Override
    protected void webServiceResponse(Document response) {
        Gson gson = new Gson();
        String jsonResponse;
        try {
            // Reads only the first return element. If it is missing, the resulting
            // NullPointerException ends in the catch with ERROR_GENERICO.
            jsonResponse = response.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + jsonResponse);
            Type collection = new TypeToken<GenericObjectResponseVO<CustomerFromDnMobileAMDOCSVO>>() {
            }.getType();
            GenericObjectResponseVO<CustomerFromDnMobileAMDOCSVO> responseCustomer = gson.fromJson(jsonResponse, collection);
            // Case-sensitive check. On failure the listener gets the service's own messageCode,
            // not a generic text.
            if (responseCustomer.getCode().equals(EcommerceConstants.CODIGO_EXITO))
                sender.getCustomerFromDnMobileAMDOCSResponse(true, responseCustomer.getObjectResponse(), responseCustomer.getMessageCode());
            else
                sender.getCustomerFromDnMobileAMDOCSResponse(false, null, responseCustomer.getMessageCode());
        } catch (Exception e) {
            // The exception is neither logged nor reported elsewhere; only the listener learns of
            // it, through ERROR_GENERICO.
            sender.getCustomerFromDnMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // error is matched by reference with inherited markers: a connect timeout gives
        // ERROR_CONEXION, a host connection failure gives ERROR_SIN_RED, and anything else gives
        // ERROR_GENERICO.
        if (error == errorConnectTimeoutException) {
            sender.getCustomerFromDnMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.getCustomerFromDnMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.getCustomerFromDnMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }
}
