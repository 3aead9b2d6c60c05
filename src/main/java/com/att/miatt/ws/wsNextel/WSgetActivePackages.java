/*
 * Asks the customers SOAP service for the active packages of the cached user and hands a
 * BalanceInquiryVO to a listener. requestGetActivePackages builds the body from EcommerceCache and
 * posts it to the customer-service endpoint. The overridden webServiceResponse parses the reply
 * and checks the result code against CODIGO_EXITO. ocurrioExcepcionLog turns transport failures
 * into fixed messages. The listener receives exactly one call per path.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.BalanceInquiryVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetActivePackages extends WebServiceClient {

    /**
     * Listener for every outcome; it must not be null because no call checks it.
     */
    GetActivePackagesInterface sender;
    public WSgetActivePackages(Context context, GetActivePackagesInterface sender){
        super(context);
        this.sender=sender;
    }

    /**
     * Needs a cached customer. A null customer throws here, outside any catch, so no listener call
     * happens in that case.
     */
    public void requestGetActivePackages(){

        // The user is inserted into a hand-built JSON object whose systemId is always "MVL".
        String xmlRequest =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">"+
                        IusacellConstantes.ServiceHeader+
                        "\n   <soapenv:Body>\n" +
                        "      <cus:getActivePackages>\n" +
                        "         <customerJson>{\"user\":\""+ EcommerceCache.getInstance().getCustomer().getUser()+"\",\"systemId\":\"MVL\"}\n" +
                        "         </customerJson>\n" +
                        "      </cus:getActivePackages>\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.IP+IusacellConstantes.ContextCustomerService, xmlRequest);

    }

    @Override
    protected void webServiceResponse(Document result) {
        super.webServiceResponse(result);

        // Holds the server's message code and is used only on the failure branch.
        String msg;
        String jsonResponse;
        try {
            // Reads the first "return" element only. If it is missing, the resulting
            // NullPointerException is caught below.
            jsonResponse = result.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
                    + result.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<BalanceInquiryVO> obj = new Gson().fromJson(jsonResponse,new TypeToken<GenericObjectResponseVO<BalanceInquiryVO>>() {}.getType());


            // The failure branch comes first. A null code in the response makes equals throw,
            // which falls through to ERROR_GENERICO instead of the server message.
            if(!obj.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                msg =obj.getMessageCode();
                sender.GetActivePackagesResponse(false, null, msg);
            }else{
                sender.GetActivePackagesResponse(true,obj.getObjectResponse(),"");
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.GetActivePackagesResponse(false,null,IusacellConstantes.ERROR_GENERICO);
        }


    }

    /**
     * A timeout gives ERROR_CONEXION and a host-connection failure gives ERROR_SIN_RED, each
     * compared by identity with the inherited markers. Every other transport error gives
     * ERROR_GENERICO.
     */
    @Override
    protected void ocurrioExcepcionLog() {

        if(error == errorConnectTimeoutException) {
            sender.GetActivePackagesResponse(false, null,IusacellConstantes.ERROR_CONEXION);

        }
        else if(error == errorHttpHostConnectException) {
            sender.GetActivePackagesResponse(false, null,IusacellConstantes.ERROR_SIN_RED);
        }
        else {
            sender.GetActivePackagesResponse(false, null,IusacellConstantes.ERROR_GENERICO);

        }
    }

    /**
     * Status true means the code matched CODIGO_EXITO and response holds the parsed object. Status
     * false always comes with a null response and a message.
     */
    public interface GetActivePackagesInterface{

        void GetActivePackagesResponse(boolean status, BalanceInquiryVO response,String msg);

    }

}
