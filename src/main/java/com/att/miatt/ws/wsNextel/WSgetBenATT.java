/*
 * Retrieves the BenATT data of the cached user from the customers SOAP service and delivers it to
 * a listener. requestGetBenATT builds the envelope with the login header, records the user in
 * dnERR and posts to the customer-service endpoint. The overridden webServiceResponse parses the
 * "return" JSON and gates on CODIGO_EXITO. ocurrioExcepcionLog maps transport errors to fixed
 * messages. Each path ends in a single listener call.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.BenATTVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetBenATT extends WebServiceClient {

    GetBenATTInterface sender;
    public WSgetBenATT(Context context,GetBenATTInterface sender){
        super(context);
        this.sender=sender;
    }

    /**
     * Building and sending both sit inside a try. A missing cached customer, or an exception
     * thrown by sendRequest itself, is caught and reported as ERROR_GENERICO instead of
     * propagating.
     */
    public void requestGetBenATT(){
        try {
            // This envelope uses ServiceHeaderLogin, not the ServiceHeader used by the other
            // customer-service calls.
            String xmlRequest =
                    "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">" +
                            IusacellConstantes.ServiceHeaderLogin +
                            "\n   <soapenv:Body>\n" +
                            "      <cus:getBenATT>\n" +
                            "         <customerJson>{\"user\":\"" + EcommerceCache.getInstance().getCustomer().getUser() + "\",\"systemId\":\"MVL\"}\n" +
                            "         </customerJson>\n" +
                            "      </cus:getBenATT>\n" +
                            "   </soapenv:Body>\n" +
                            "</soapenv:Envelope>";

            // The user is copied into the inherited dnERR field before the request goes out.
            dnERR = EcommerceCache.getInstance().getCustomer().getUser();
            sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, xmlRequest);
        }catch(Exception e){
            Utils.AttLOG(e);
            sender.GetBenATTInterfaceResponse(false,null,IusacellConstantes.ERROR_GENERICO);
        }

    }

    @Override
    protected void webServiceResponse(Document result) {
        super.webServiceResponse(result);
        String jsonResponse;
        try {
            // Only the first "return" element is read. A missing element throws
            // NullPointerException, which the catch below turns into ERROR_GENERICO.
            jsonResponse = result.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
                    + result.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<BenATTVO> obj = new Gson().fromJson(jsonResponse,new TypeToken<GenericObjectResponseVO<BenATTVO>>() {}.getType());

                // Status is true only when the code equals CODIGO_EXITO. On any other code the
                // BenATTVO passed is null. A null code throws and reaches the catch.
                if(obj.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                    sender.GetBenATTInterfaceResponse(true, obj.getObjectResponse(), IusacellConstantes.ERROR_GENERICO);
                }else{
                    sender.GetBenATTInterfaceResponse(false, null,"");
                }


        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.GetBenATTInterfaceResponse(false,null, IusacellConstantes.ERROR_GENERICO);
        }



    }



    /**
     * A timeout gives ERROR_CONEXION and a refused host connection gives ERROR_SIN_RED; everything
     * else gives ERROR_GENERICO. In each case the response is null.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        if(error == errorConnectTimeoutException) {
            sender.GetBenATTInterfaceResponse(false,null,IusacellConstantes.ERROR_CONEXION);

        }
        else if(error == errorHttpHostConnectException) {
            sender.GetBenATTInterfaceResponse(false,null,IusacellConstantes.ERROR_SIN_RED);

        }
        else {
            sender.GetBenATTInterfaceResponse(false,null,IusacellConstantes.ERROR_GENERICO);

        }
    }

    /**
     * The response is non-null only when status is true and the service returned an object.
     */
    public interface GetBenATTInterface{
        void GetBenATTInterfaceResponse(boolean status, BenATTVO response,String msg);
    }


}
