/*
 * Asks the login service which carrier a phone number belongs to and accepts only three carrier
 * codes. requestGetCarrier builds a JSON object with the number and a token generated from it,
 * wraps it in a getCarrierMobile SOAP envelope and posts it with sendRequest. The
 * webServiceResponse override parses the return element into GetCarrierVO and checks its
 * objectResponse. Results and transport errors both arrive through
 * getCarrierMobileInterface.carrierResponse.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GetCarrierVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;

public class WSgetCarrierMobile extends WebServiceClient {
    Context context;
    getCarrierMobileInterface sender;

    public interface getCarrierMobileInterface{

        void carrierResponse(boolean isValid, String mensaje);
    }

    public WSgetCarrierMobile(Context context, getCarrierMobileInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    public void requestGetCarrier(String dn) {
        // The token is derived from the number by Utils.generaToken and travels next to it as the
        // "token" property.
        String claves = Utils.generaToken(dn);
        JsonObject customer = new JsonObject();
        customer.addProperty("user", String.valueOf(dn));
        customer.addProperty("token", String.valueOf(claves));
        String xmlRequestJson =   "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.carrier.example/carrier/services/ws/security/loginService\">\n" +
                ""+ IusacellConstantes.ServiceHeaderTest+"\n" +
                "   <soapenv:Body>\n" +
                "      <log:getCarrierMobile>\n" +
                "         <customerJson>" + new Gson().toJson(customer) + "\n" +
                "         </customerJson>\n" +
                "      </log:getCarrierMobile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.URLoginTest, xmlRequestJson);
    }

    protected void webServiceResponse(Document doc) {
        super.webServiceResponse(doc);
        try {
            String res = doc.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            GetCarrierVO voRes =  gson.fromJson(res,GetCarrierVO.class);
            // objectResponse is read twice: parsed here for the comparison, and passed unchanged
            // as text to the caller on success.
            int carrier = Utils.parseInt(voRes.getObjectResponse());
            // Only IUSACELL, NEXTEL and AMDOCS count as valid; any other parsed value yields the
            // fixed "does not belong to AT&T" message with false.
            if(carrier == EcommerceConstants.IUSACELL || carrier == EcommerceConstants.NEXTEL || carrier == EcommerceConstants.AMDOCS)
            {
                // The callback's message on success is the carrier code itself as a string, not a
                // readable text.
                sender.carrierResponse(true, voRes.getObjectResponse());
            }
            else
            {
                sender.carrierResponse(false, "El número ingresado no pertenece a AT&T");
            }
        } catch (Exception e) {
            // A missing return element, bad JSON or a null VO all end here with ERROR_GENERICO.
            Utils.AttLOG(e);
            sender.carrierResponse(false,IusacellConstantes.ERROR_GENERICO);
        }
    }

    protected void ocurrioExcepcion() {
        // Same reference comparison as the other clients: timeout, host connect failure, or
        // generic.
        if (error == errorConnectTimeoutException)
            sender.carrierResponse(false,IusacellConstantes.ERROR_CONEXION);
        else if (error == errorHttpHostConnectException)
            sender.carrierResponse(false,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.carrierResponse(false,IusacellConstantes.ERROR_GENERICO);
    }
}
