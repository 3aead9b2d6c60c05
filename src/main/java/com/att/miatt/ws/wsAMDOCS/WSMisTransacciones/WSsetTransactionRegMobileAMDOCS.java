/*
 * Registers a mobile transaction with the customer service over SOAP and hands back the record the
 * server returns. requestTransactionRegMobileAMDOCS serializes a TransactionMobileVO with Gson
 * into a setTransactionRegMobileAMDOCS envelope and passes it to the inherited sendRequest. The
 * overridden webServiceResponse decodes the reply into a TransactionMobileVO, and
 * ocurrioExcepcionLog maps connection errors to messages. Every path ends in one call on the
 * sender given to the constructor.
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

public class WSsetTransactionRegMobileAMDOCS extends WebServiceClient {

    /**
     * Target of every outcome: a success with the returned record, or a failure with a message.
     */
    TransactionRegMobileAMDOCSInterface sender;

    public WSsetTransactionRegMobileAMDOCS(Context context, TransactionRegMobileAMDOCSInterface sender) {
        super(context);
        this.sender = sender;
    }

    /**
     * The request is serialized with Gson and then escaped. For example, {"id":"7"} is sent as
     * {&quot;id&quot;:&quot;7&quot;}, and the server sees the original JSON once the XML is
     * parsed.
     */
    public void requestTransactionRegMobileAMDOCS(TransactionMobileVO transactionMobileRequest){
        // Gson writes the text null for a null request, so that case still sends an envelope
        // rather than failing here.
        try{

            // The JSON payload is XML-escaped so that it stays text inside the SOAP body
            String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                                            "xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">" +
                            IusacellConstantes.ServiceHeaderLogin+
                                "\n   <soapenv:Body>" +
                                "\n      <cus:setTransactionRegMobileAMDOCS>" +
                                "\n         <customerJson>" +
                                TextUtils.htmlEncode(new Gson().toJson(transactionMobileRequest)) +
                                "\n         </customerJson>" +
                                "\n      </cus:setTransactionRegMobileAMDOCS>" +
                                "\n   </soapenv:Body>" +
                                "\n</soapenv:Envelope>";


            // The cached customer's user is copied into the inherited dnERR before sending. A
            // failure in this lookup skips the send and reports ERROR_GENERICO.
            dnERR = EcommerceCache.getInstance().getCustomer().getUser();

            sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, request);

        } catch (Exception e) {
            // Covers serialization, the cache lookup and sendRequest alike, and each of them
            // reports a generic failure with no record.
            Utils.AttLOG(e);
            sender.TransactionRegMobileAMDOCSInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO );
        }

    }

    /**
     * Takes the first return element's text as JSON and decodes it into a wrapper whose inner
     * object is a TransactionMobileVO.
     */
    @Override
    protected void webServiceResponse(Document response) {
        super.webServiceResponse(response);
        String responseJson;

        try{
            // With no return element, item(0) is null and the catch below reports ERROR_GENERICO.
            responseJson = response.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());


            Gson gson = new Gson();
            // The TypeToken keeps the generic parameter, so the inner object is built as
            // TransactionMobileVO.
            GenericObjectResponseVO<TransactionMobileVO> transactionMobileVO = gson.fromJson(responseJson, new TypeToken<GenericObjectResponseVO<TransactionMobileVO>>() {}.getType());

            // Only CODIGO_EXITO counts as success. Another code gives false with an empty message,
            // and a null code throws into the catch.
            if (transactionMobileVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                this.sender.TransactionRegMobileAMDOCSInterfaceResponse(true, transactionMobileVO.getObjectResponse(), IusacellConstantes.ERROR_GENERICO );

            } else
                this.sender.TransactionRegMobileAMDOCSInterfaceResponse(false, null, "");


        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.TransactionRegMobileAMDOCSInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO );
        }
    }

    /**
     * Reference comparison of the inherited error: a timeout maps to ERROR_CONEXION, a host
     * connect failure to ERROR_SIN_RED, and any other error to ERROR_GENERICO.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        if (error == errorConnectTimeoutException) {
            sender.TransactionRegMobileAMDOCSInterfaceResponse( false,null, IusacellConstantes.ERROR_CONEXION);
        } else if(error == errorHttpHostConnectException) {
            sender.TransactionRegMobileAMDOCSInterfaceResponse(false,null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.TransactionRegMobileAMDOCSInterfaceResponse(false,null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * The record is non-null only when responseOK is true. The message is empty for a non-success
     * server code and holds an IusacellConstantes error otherwise.
     */
    public interface TransactionRegMobileAMDOCSInterface{
        void TransactionRegMobileAMDOCSInterfaceResponse(boolean responseOK, TransactionMobileVO transactionMobileVOResponse, String response);
    }
}
