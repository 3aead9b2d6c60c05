/*
 * Sends a recover-master-PIN request built from a TestChangeMasterPinMobile payload to URLAMDOCS
 * and reports the reply to a listener. The payload is serialized with Gson into the requestJson
 * element of a SOAP envelope that uses ServiceHeaderTest. webServiceResponse maps the JSON in the
 * "return" element onto ValidatePinWithLockMobileAMDOCSVO, and ocurrioExcepcionLog maps transport
 * errors; both end in validatePinWithLockMobileAMDOCSResponse.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.TestChangeMasterPinMobile;
import com.att.miatt.VO.AMDOCS.ValidatePinWithLockMobileAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ValidatePinWithLockMobileAMDOCSVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSvalidatePinWithLockMobileAMDOCS extends WebServiceClient {
    Context context;
    ValidatePinWithLockMobileAMDOCSInterface sender;

    public WSvalidatePinWithLockMobileAMDOCS(Context context, ValidatePinWithLockMobileAMDOCSInterface validatePinWithLockMobileAMDOCSInterface){
        super(context);
        this.context=context;
        this.sender = validatePinWithLockMobileAMDOCSInterface;
    }

    // Sends a fixed test payload; the argument is not used.
    public void requestValidatePinWithLockMobileAMDOCS(String resLo){
        TestChangeMasterPinMobile testChangeMasterPinMobile = new TestChangeMasterPinMobile();
        testChangeMasterPinMobile.setId("1.022333");
        testChangeMasterPinMobile.setFmtLo("3");
        testChangeMasterPinMobile.setResLo("values");
        testChangeMasterPinMobile.setSc("");
        testChangeMasterPinMobile.setStatus("true");
        testChangeMasterPinMobile.setPasscode("4012");
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                IusacellConstantes.ServiceHeaderTest +
                "\n   <soapenv:Body>" +
                "       <amd:recoverMasterPINMobileAMDOCS>\n" +
                "         <requestJson>"+new Gson().toJson(testChangeMasterPinMobile)+"</requestJson>\n" +
                "      </amd:recoverMasterPINMobileAMDOCS>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
        // Unlike the invoice clients, no dnERR value is recorded after sending.
        sendRequest(IusacellConstantes.URLAMDOCS,envelope);
    }

    @Override
    protected void webServiceResponse(Document document) {
        // The base handler runs before parsing; a null document or a missing "return" element then
        // throws inside the try and is reported as ERROR_GENERICO.
        super.webServiceResponse(document);
        try{
            String text = document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());
            // Malformed JSON throws and lands in the catch; so does a reply without a code, if
            // getCode() then yields null and equals is called on it.
            ValidatePinWithLockMobileAMDOCSVO validatePinWithLockMobileAMDOCSVO = new Gson().fromJson(text, ValidatePinWithLockMobileAMDOCSVO.class);
            // Only code "00" with an objectResponse is reported as success. Any other code goes
            // with the reply's message, and a "00" without objectResponse with the generic error.
            if (!validatePinWithLockMobileAMDOCSVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.validatePinWithLockMobileAMDOCSResponse(false, null, validatePinWithLockMobileAMDOCSVO.getMessageCode());
            } else if (validatePinWithLockMobileAMDOCSVO.getObjectResponse() == null) {
                sender.validatePinWithLockMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
            } else {
                sender.validatePinWithLockMobileAMDOCSResponse(true, validatePinWithLockMobileAMDOCSVO.getObjectResponse(), "");
            }
        }catch (Exception ex){
            Utils.AttLOG(ex);
            // If the listener itself throws inside the try, this catch calls it a second time with
            // ERROR_GENERICO.
            sender.validatePinWithLockMobileAMDOCSResponse(false, null,  IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // No logging happens here; error is compared with == against the base client's values:
        // timeout gives ERROR_CONEXION, host connection failure ERROR_SIN_RED, anything else
        // ERROR_GENERICO.
        if (error == errorConnectTimeoutException) {
            sender.validatePinWithLockMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.validatePinWithLockMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
        }
        else
        {
            sender.validatePinWithLockMobileAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * response is true only together with a non-null ValidatePinWithLockMobileAMDOCSOR and an
     * empty message; every false call passes null and an error text.
     */
    public interface ValidatePinWithLockMobileAMDOCSInterface {
        void validatePinWithLockMobileAMDOCSResponse(boolean response, ValidatePinWithLockMobileAMDOCSOR validatePinWithLockMobileAMDOCSORParam, String errorMessage);
    }
}
