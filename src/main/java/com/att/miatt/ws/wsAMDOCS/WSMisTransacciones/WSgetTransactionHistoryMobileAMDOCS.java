/*
 * Asks the customer service for one line's transaction history over SOAP and delivers the decoded
 * result through a callback. requestGetTransactionHistoryMobileAMDOCS wraps a JSON filter made of
 * the line and a date range in an envelope with the shared login header, then passes it to the
 * inherited sendRequest. The overridden webServiceResponse turns a reply into a call on the
 * sender, and ocurrioExcepcionLog does the same for a connection error. The sender set in the
 * constructor is the only state this class adds.
 */
package com.att.miatt.ws.wsAMDOCS.WSMisTransacciones;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.Transacciones.TransactionHistoryResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetTransactionHistoryMobileAMDOCS extends WebServiceClient {

    /**
     * Receives each result, since every success and failure path in this class reports through it.
     */
    getTransactionHistoryMobileAMDOCSInterface sender;

    public WSgetTransactionHistoryMobileAMDOCS(Context context, getTransactionHistoryMobileAMDOCSInterface sender) {
        super(context);
        this.sender = sender;
    }

    /**
     * The three arguments go into the JSON text as given, so dn 5512345678 with dates A and B
     * yields {"userMdn":"5512345678","fechaIn":"A","fechaFn":"B"}.
     */
    public void requestGetTransactionHistoryMobileAMDOCS(String dn,String fromDate, String toDate){
        try{

            String request =

                    "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">" +
                            IusacellConstantes.ServiceHeaderLogin+
                    "\n   <soapenv:Body>" +
                    "\n      <cus:getTransactionHistoryMobileAMDOCS>" +
                    "\n         <customerJson>{\"userMdn\":\""+dn+"\",\"fechaIn\":\""+fromDate+"\",\"fechaFn\":\""+toDate+"\"}" +
                    "\n         </customerJson>" +
                    "\n      </cus:getTransactionHistoryMobileAMDOCS>" +
                    "\n   </soapenv:Body>" +
                    "\n</soapenv:Envelope>";

            // Stores the cached customer's user in the inherited dnERR before sending. If this
            // lookup throws, for example when no customer is cached, the catch reports a generic
            // error and nothing is sent.
            dnERR = EcommerceCache.getInstance().getCustomer().getUser();

            sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, request);

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.getTransactionHistoryMobileAMDOCSInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }
    /**
     * Reads the text of the first return element as JSON, decodes it into a wrapper around
     * TransactionHistoryResponseVO, and reports success only when the wrapper's code equals
     * CODIGO_EXITO.
     */
    @Override
    protected void webServiceResponse(Document response) {
        super.webServiceResponse(response);
        String responseJson;

        try{
                // item(0) is null when the reply has no return element, so getTextContent throws
                // and the catch reports ERROR_GENERICO.
                responseJson = response.getElementsByTagName("return").item(0).getTextContent();

                Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());


                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the
                // inner object as a TransactionHistoryResponseVO rather than a map.
                GenericObjectResponseVO<TransactionHistoryResponseVO> getTransactionHistoryMobileAMDOCSresponse = gson.fromJson(responseJson, new TypeToken<GenericObjectResponseVO<TransactionHistoryResponseVO>>() {}.getType());

                // A missing code throws here and falls to the catch. Any other code reports
                // failure with an empty message.
                if (getTransactionHistoryMobileAMDOCSresponse.getCode().equals(EcommerceConstants.CODIGO_EXITO) ) {
                    this.sender.getTransactionHistoryMobileAMDOCSInterfaceResponse(true,getTransactionHistoryMobileAMDOCSresponse.getObjectResponse(), IusacellConstantes.ERROR_GENERICO );

                } else{
                    this.sender.getTransactionHistoryMobileAMDOCSInterfaceResponse(false, null, "");
                }

        } catch (Exception e) {
            Utils.AttLOG(e);
            this.sender.getTransactionHistoryMobileAMDOCSInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Compares the inherited error by reference. A connect timeout gives ERROR_CONEXION, a host
     * connect failure gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        if (error == errorConnectTimeoutException) {
            sender.getTransactionHistoryMobileAMDOCSInterfaceResponse( false,null, IusacellConstantes.ERROR_CONEXION);
        } else if(error == errorHttpHostConnectException) {
            sender.getTransactionHistoryMobileAMDOCSInterfaceResponse(false,null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.getTransactionHistoryMobileAMDOCSInterfaceResponse(false,null, IusacellConstantes.ERROR_GENERICO);
        }
    }


    /**
     * A true responseOK arrives with the decoded history. Every false case passes a null history
     * and a message, which is empty only when the server answered with a non-success code.
     */
    public interface getTransactionHistoryMobileAMDOCSInterface{
        void getTransactionHistoryMobileAMDOCSInterfaceResponse(boolean responseOK, TransactionHistoryResponseVO listTransaction, String response);
    }

}
