/*
 * Checks a master PIN for the customer held in the shared EcommerceCache and reports two flags to
 * a listener. The request method copies the customer id and line from the cache, adds the PIN,
 * serializes the VO with Gson and sends it inside a SOAP envelope to URLAMDOCS. webServiceResponse
 * reads the JSON in the "return" element, and ocurrioExcepcionLog maps transport errors to error
 * texts.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RequestvalidateMasterPinWithLockMobileVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSvalidateMasterPinWithoutLockMobileAMDOCS extends WebServiceClient {
    Context context;
    ValidateMasterPinWithoutLockMobileAMDOCSInterface sender;

    public WSvalidateMasterPinWithoutLockMobileAMDOCS(Context context, ValidateMasterPinWithoutLockMobileAMDOCSInterface validateMasterPinWithoutLockMobileAMDOCSInterface){
        super(context);
        this.context=context;
        this.sender = validateMasterPinWithoutLockMobileAMDOCSInterface;
    }

    public void requestValidateMasterPinWithoutLockMobileAMDOCS(String masterpin){
        RequestvalidateMasterPinWithLockMobileVO requestvalidateMasterPinWithLockMobileVO = new RequestvalidateMasterPinWithLockMobileVO();
        // The cache must already hold a customer with a payment response and a customer id;
        // otherwise this line throws before any request is sent, and no listener call is made.
        requestvalidateMasterPinWithLockMobileVO.setCustomerID(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
        requestvalidateMasterPinWithLockMobileVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
        requestvalidateMasterPinWithLockMobileVO.setMasterPin(masterpin);
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                IusacellConstantes.ServiceHeaderTest +
                "\n   <soapenv:Body>" +
                "       <amd:validateMasterPinWithLockMobileAMDOCS>\n" +
                "         <requestJson>"+new Gson().toJson(requestvalidateMasterPinWithLockMobileVO)+"</requestJson>\n" +
                "      </amd:validateMasterPinWithLockMobileAMDOCS>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        sendRequest(IusacellConstantes.URLAMDOCS,envelope);
    }

    @Override
    protected void webServiceResponse(Document document) {
        super.webServiceResponse(document);
        try{
            // A null document or a missing "return" element throws inside the try and is reported
            // as ERROR_GENERICO.
            String text = document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<String> objecResponse = new Gson().fromJson(text, GenericObjectResponseVO.class);
            if(objecResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                // findMPResult is true only when objectResponse equals "true" ignoring case, so
                // "TRUE" gives true while "false" or "1" give false; a null objectResponse throws
                // and ends as ERROR_GENERICO.
                sender.validateMasterPinWithoutLockMobileAMDOCSResponse(true, objecResponse.getObjectResponse().equalsIgnoreCase("true") ? true : false, "");
            }else{
                // A non-success code reports response false together with the reply's messageCode.
                sender.validateMasterPinWithoutLockMobileAMDOCSResponse(false, false, objecResponse.getMessageCode());
            }
        }catch (Exception ex){
            Utils.AttLOG(ex);
            sender.validateMasterPinWithoutLockMobileAMDOCSResponse(false, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Unlike the invoice clients, nothing is logged here; error is compared with == and mapped
        // to ERROR_CONEXION, ERROR_SIN_RED or ERROR_GENERICO.
        if (error == errorConnectTimeoutException) {
            sender.validateMasterPinWithoutLockMobileAMDOCSResponse(false, false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.validateMasterPinWithoutLockMobileAMDOCSResponse(false, false, IusacellConstantes.ERROR_SIN_RED);
        }
        else
        {
            sender.validateMasterPinWithoutLockMobileAMDOCSResponse(false, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    public interface ValidateMasterPinWithoutLockMobileAMDOCSInterface {
        /**
         * response says whether the call came back with the success code; findMPResult is the PIN
         * check and is false whenever response is false.
         */
        void validateMasterPinWithoutLockMobileAMDOCSResponse(boolean response, boolean findMPResult, String errorMessage);
    }
}
