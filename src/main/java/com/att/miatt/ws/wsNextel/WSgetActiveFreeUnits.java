/*
 * Fetches the active free units for the user held in EcommerceCache from the customers SOAP
 * service and hands a BenATTVO to a listener. requestGetActiveFreeUnits builds the envelope from
 * the cached user and posts it to the customer-service endpoint. The reply arrives through the
 * overridden webServiceResponse, or through ocurrioExcepcionLog when the transport fails. Each of
 * these paths ends in one listener call.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.BenATTVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetActiveFreeUnits extends WebServiceClient {

    /**
     * Listener for all outcomes, used without a null check.
     */
    GetActiveFreeUnitsInterface sender;
    public WSgetActiveFreeUnits(Context context,GetActiveFreeUnitsInterface sender){
        super(context);
        this.sender=sender;
    }
    /**
     * A customer must already be cached: if getCustomer() returns null this method throws, because
     * it has no catch. The user value is spliced into a hand-written JSON string with systemId
     * fixed to "MVL".
     */
    public void requestGetActiveFreeUnits(){

        String xmlRequest =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">"+
                        IusacellConstantes.ServiceHeader+
                        "\n   <soapenv:Body>\n" +
                        "      <cus:getActiveFreeUnits>\n" +
                        "         <customerJson>{\"user\":\""+ EcommerceCache.getInstance().getCustomer().getUser()+"\",\"systemId\":\"MVL\"}\n" +
                        "         </customerJson>\n" +
                        "      </cus:getActiveFreeUnits>\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";
        // The endpoint is the shared IP plus the customer-service context, the same one used for
        // other customer operations.
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, xmlRequest);

    }

    @Override
    protected void webServiceResponse(Document result) {
        super.webServiceResponse(result);

        String jsonResponse;
        try {
            jsonResponse = result.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
                    + result.getElementsByTagName("return").item(0).getTextContent());

            // No result code is checked here. Any "return" text that parses gives status true,
            // even if getObjectResponse() is null. A missing element or malformed JSON reaches the
            // catch and gives ERROR_GENERICO.
            GenericObjectResponseVO<BenATTVO> obj = new Gson().fromJson(jsonResponse,new TypeToken<GenericObjectResponseVO<BenATTVO>>() {}.getType());

            sender.GetActiveFreeUnitsResponse(true, obj.getObjectResponse(), "");

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.GetActiveFreeUnitsResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }


    }

    /**
     * Same mapping as the other clients: a timeout gives ERROR_CONEXION, a refused host connection
     * gives ERROR_SIN_RED, and everything else gives ERROR_GENERICO, always with a null BenATTVO.
     */
    @Override
    protected void ocurrioExcepcionLog() {

        if(error == errorConnectTimeoutException) {
            sender.GetActiveFreeUnitsResponse(false, null,IusacellConstantes.ERROR_CONEXION);

        }
        else if(error == errorHttpHostConnectException) {
            sender.GetActiveFreeUnitsResponse(false, null,IusacellConstantes.ERROR_SIN_RED);

        }
        else {
            sender.GetActiveFreeUnitsResponse(false, null,IusacellConstantes.ERROR_GENERICO);

        }
    }



    /**
     * The response argument is non-null only on the success path, and even there it may be null if
     * the JSON had no object.
     */
    public interface GetActiveFreeUnitsInterface{
        void GetActiveFreeUnitsResponse(boolean status, BenATTVO response,String msg);
    }
}
