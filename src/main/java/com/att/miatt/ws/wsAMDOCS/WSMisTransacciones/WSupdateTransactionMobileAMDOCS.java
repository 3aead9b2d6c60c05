/*
 * Sends changes to an existing mobile transaction over SOAP and returns the server's copy through
 * a callback. requestTransactionRegMobileAMDOCS serializes a TransactionMobileVO into an
 * updateTransactionMobileAMDOCS envelope and hands it to the inherited sendRequest. The overridden
 * webServiceResponse decodes the reply, and ocurrioExcepcionLog turns connection errors into
 * messages. Request building and reply handling are the same as in the set client, and the two
 * differ only in the operation element and the callback type.
 */
package com.att.miatt.ws.wsAMDOCS.WSMisTransacciones;

import android.content.Context;
import android.text.TextUtils;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.Transacciones.TransactionMobileVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSupdateTransactionMobileAMDOCS extends WebServiceClient {

    /**
     * Callback fixed at construction that receives every success and failure of this client.
     */
    updateTransactionRegMobileAMDOCSInterface sender;

    public WSupdateTransactionMobileAMDOCS(Context context, updateTransactionRegMobileAMDOCSInterface sender) {
        super(context);
        this.sender = sender;
    }

    /**
     * This sends updateTransactionMobileAMDOCS, not the set operation, despite the method name.
     * The escaped JSON turns {"id":"7"} into {&quot;id&quot;:&quot;7&quot;}.
     */
    public void requestTransactionRegMobileAMDOCS(TransactionMobileVO transactionMobileRequest){
        try{

            // The JSON payload is XML-escaped so that it stays text inside the SOAP body
            String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                    "xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">" +

                    IusacellConstantes.ServiceHeaderLogin+
                    "\n   <soapenv:Body>" +
                    "\n      <cus:updateTransactionMobileAMDOCS>" +
                    "\n         <customerJson>" +
                    TextUtils.htmlEncode(new Gson().toJson(transactionMobileRequest)) +
                    "\n         </customerJson>" +
                    "\n      </cus:updateTransactionMobileAMDOCS>" +
                    "\n   </soapenv:Body>" +
                    "\n</soapenv:Envelope>";


            // Copies the cached customer's user into the inherited dnERR. If this throws, no
            // request is sent and the catch reports ERROR_GENERICO.
            dnERR = EcommerceCache.getInstance().getCustomer().getUser();

            sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, request);

        } catch (Exception e) {
            // Logs the exception and reports failure with a null record, whatever step raised it.
            Utils.AttLOG(e);
            sender.updateTransactionRegMobileAMDOCSInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO );
        }

    }

    /**
     * Decodes the first return element's JSON into a wrapper around TransactionMobileVO and
     * reports on the result code.
     */
    @Override
    protected void webServiceResponse(Document response) {
        super.webServiceResponse(response);
        String responseJson;

        try{
            // A reply without a return element makes item(0) null, so getTextContent throws and
            // the catch reports a generic error.
            responseJson = response.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());


            Gson gson = new Gson();
            // Gson needs the TypeToken subclass to see TransactionMobileVO as the wrapper's inner
            // type.
            GenericObjectResponseVO<TransactionMobileVO> transactionMobileVO = gson.fromJson(responseJson, new TypeToken<GenericObjectResponseVO<TransactionMobileVO>>() {}.getType());

            // Only CODIGO_EXITO yields true with the updated record. Any other code yields false
            // and an empty message, and a null code lands in the catch.
            if (transactionMobileVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                this.sender.updateTransactionRegMobileAMDOCSInterfaceResponse(true, transactionMobileVO.getObjectResponse(), IusacellConstantes.ERROR_GENERICO );

            } else
                this.sender.updateTransactionRegMobileAMDOCSInterfaceResponse(false, null, "");


        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.updateTransactionRegMobileAMDOCSInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO );
        }
    }

    /**
     * Picks the message by comparing the inherited error by reference: timeout gives
     * ERROR_CONEXION, host connect failure gives ERROR_SIN_RED, and anything else gives
     * ERROR_GENERICO.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        if (error == errorConnectTimeoutException) {
            sender.updateTransactionRegMobileAMDOCSInterfaceResponse( false,null, IusacellConstantes.ERROR_CONEXION);
        } else if(error == errorHttpHostConnectException) {
            sender.updateTransactionRegMobileAMDOCSInterfaceResponse(false,null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.updateTransactionRegMobileAMDOCSInterfaceResponse(false,null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Success brings the record returned by the update. Failures bring null, with an empty message
     * only for a non-success server code.
     */
    public interface updateTransactionRegMobileAMDOCSInterface{
        void updateTransactionRegMobileAMDOCSInterfaceResponse(boolean responseOK, TransactionMobileVO transactionMobileVOResponse, String response);
    }
}
