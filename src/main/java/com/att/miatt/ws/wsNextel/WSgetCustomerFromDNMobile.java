/*
 * Looks up the customer record for an MSISDN through getCustomerFromDNMobile on the login URL. The
 * envelope is built once in the constructor, so each call to requestgetCustomerFormDNInterface
 * resends the same MSISDN. The JSON in the reply's "return" element becomes a CustomerVO that is
 * handed to the callback.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSgetCustomerFromDNMobile extends WebServiceClient {
    WSgetCustomerFormDNInterface sender;
    Context context;
    SimpleDialog dlg;
    String xmlRequest;

    public WSgetCustomerFromDNMobile(Context context,String MSISDN, WSgetCustomerFormDNInterface sender)
    {
        super(context);
        this.sender=sender;

        // The MSISDN is quoted as a JSON string but not escaped, so it must hold no quotes or
        // markup characters.
        xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.operator.example/operator/services/ws/security/loginService\">\n" +
                IusacellConstantes.ServiceHeaderLogin+
                "\n    <soapenv:Body>\n" +
                "      <log:getCustomerFromDNMobile>\n" +
                "         <customerJson>{\"user\":\""+ MSISDN+"\"}</customerJson>\n"+
                "      </log:getCustomerFromDNMobile>\n" +
                "   </soapenv:Body>\n"+
                "</soapenv:Envelope>";
    }

    public void requestgetCustomerFormDNInterface()
    {
        // Sends the envelope prepared in the constructor, so the constructor must run before this
        // call.
        sendRequest(IusacellConstantes.URLogin,xmlRequest);
    }

    /**
     * Metodo de respuesta del servicio
     * @param myDoc el documento resultante del WS.
     */
    @Override
    protected void webServiceResponse(Document myDoc) {
        try {
            String responseTAG = myDoc.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ myDoc.getElementsByTagName("return").item(0).getTextContent());


            Gson gson = new Gson();

            Type responseType = new TypeToken<GenericObjectResponseVO<CustomerVO>>(){}.getType();
            GenericObjectResponseVO<CustomerVO> response = gson.fromJson(responseTAG, responseType);

            // No response code is checked here: any reply that parses is reported as active=true,
            // even when objectResponse is null because the server sent none.
            sender.getCustomerFormDNResponse("",true,response.getObjectResponse());

        }
        catch (Exception e) {
            Utils.AttLOG(e);
            // Only a missing "return" element or unparseable JSON reaches here, and the caller
            // then gets the generic error with active=false.
            sender.getCustomerFormDNResponse(IusacellConstantes.ERROR_GENERICO,false,null);
        }
        context=null;
    }
    @Override
    protected void ocurrioExcepcionLog()
    {
        // Unlike the other clients, no base logging overload is called before the error field is
        // mapped to a message.
        if(error== errorConnectTimeoutException)
            sender.getCustomerFormDNResponse(IusacellConstantes.ERROR_CONEXION,false,null);
        else if(error== errorHttpHostConnectException)
            sender.getCustomerFormDNResponse(IusacellConstantes.ERROR_SIN_RED,false,null);
        else
            sender.getCustomerFormDNResponse(IusacellConstantes.ERROR_GENERICO,false,null);
    }

    /**
     * The message comes first in the callback; active=false always arrives with a null customer.
     */
    public interface WSgetCustomerFormDNInterface
    {
        void getCustomerFormDNResponse(String msg, boolean active, CustomerVO customerVO);
    }
}
