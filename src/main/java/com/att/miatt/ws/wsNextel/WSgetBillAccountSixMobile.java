/*
 * Fetches a list of billing statements for a DN from the billing-balance SOAP service and passes
 * them to a listener. Unlike the single-account client, the DN is given per call to
 * requestgetBillAccountSix rather than at construction, so one instance can serve several DNs.
 * Replies are parsed by the overridden webServiceResponse into a list of
 * InformacionEstadoCuentaVO. Transport failures are mapped by ocurrioExcepcionLog. Each path makes
 * one listener call.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetBillAccountSixMobile extends WebServiceClient {


    /**
     * Listener for all outcomes, used without a null check.
     */
    getBillAccountSixInterface sender;
    public WSgetBillAccountSixMobile(Context context, getBillAccountSixInterface sender){
        super(context);
        this.sender=sender;

    }

    /**
     * The DN is inserted without quotes. For example, dn "12345" yields {"customerId":12345}, so
     * the value is read as whatever JSON literal the text forms.
     */
    public void requestgetBillAccountSix(String dn){

        String xmlRequest =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bil=\"http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService\">\n" +
                        IusacellConstantes.ServiceHeader+
                        "\n     <soapenv:Body>\n" +
                        "      <bil:getBillAccountSixMobile>    \n" +
                        "         <billingBalanceJson>{\"customerId\":" +dn+"}</billingBalanceJson>\n" +
                        "      </bil:getBillAccountSixMobile>\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextBillingBalanceService, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document result) {
        super.webServiceResponse(result);
        String jsonResponse;
        try {
            jsonResponse = result.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
                    + result.getElementsByTagName("return").item(0).getTextContent());

            // The TypeToken carries the ArrayList element type, which lets Gson build
            // InformacionEstadoCuentaVO elements rather than maps.
            GenericObjectResponseVO<ArrayList<InformacionEstadoCuentaVO>> obj = new Gson().fromJson(jsonResponse,new TypeToken<GenericObjectResponseVO<ArrayList<InformacionEstadoCuentaVO>>>() {}.getType());

            // On a CODIGO_EXITO match the list goes out with an empty message. Otherwise the list
            // is null and the server's message code is passed. A null code throws and ends in
            // ERROR_GENERICO.
            if(obj.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {

                sender.getBillAccountSixInterfaceResponse(true, obj.getObjectResponse(), "");
            }else{
                sender.getBillAccountSixInterfaceResponse(true, null,obj.getMessageCode());
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.getBillAccountSixInterfaceResponse(false, null,IusacellConstantes.ERROR_GENERICO);

        }


    }

    /**
     * A timeout gives ERROR_CONEXION and a host-connection failure gives ERROR_SIN_RED; anything
     * else gives ERROR_GENERICO. Each carries status false and a null list.
     */
    @Override
    protected void ocurrioExcepcionLog() {

        if(error == errorConnectTimeoutException) {
            sender.getBillAccountSixInterfaceResponse(false, null,IusacellConstantes.ERROR_CONEXION);

        }
        else if(error == errorHttpHostConnectException) {
            sender.getBillAccountSixInterfaceResponse(false, null,IusacellConstantes.ERROR_SIN_RED);


        }
        else {
            sender.getBillAccountSixInterfaceResponse(false, null,IusacellConstantes.ERROR_GENERICO);

        }
    }

    /**
     * The list may be null even when the JSON parsed, so callers check it before iterating.
     */
    public interface getBillAccountSixInterface{
        void getBillAccountSixInterfaceResponse(boolean status, ArrayList<InformacionEstadoCuentaVO> response,String msg);
    }


}
