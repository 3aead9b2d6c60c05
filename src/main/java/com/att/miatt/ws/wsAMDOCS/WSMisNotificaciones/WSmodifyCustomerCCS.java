/*
 * Sends changes to a CCS notification record for an account to the customers SOAP service and
 * returns the outcome through modifyCustomerCCSInterface. requestmodifyCustomerCCS copies its ten
 * arguments, plus fixed systemCSS and user values, into JSON. It embeds that JSON in an envelope
 * with the login header and posts it. A failure while building the request is reported at once as
 * ERROR_GENERICO. The reply is parsed into a BenATTVO, and transport errors are mapped to
 * IusacellConstantes codes.
 */
package com.att.miatt.ws.wsAMDOCS.WSMisNotificaciones;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.BenATTVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSmodifyCustomerCCS extends WebServiceClient {

    /**
     * Receives every outcome; it must not be null, since it is called without a check.
     */
    modifyCustomerCCSInterface sender;

    public WSmodifyCustomerCCS(Context context, modifyCustomerCCSInterface sender) {
        super(context);
        this.sender = sender;
    }

    public void requestmodifyCustomerCCS(String account, String dnCss,
                                         String inputReason, String call,
                                         String sms, String mail, String smsPremium,
                                         String sendAdvertise, String shareInfo, String email) {

        // The try covers both the JSON building and the cache lookup, so a missing cached customer
        // is reported to the listener as ERROR_GENERICO instead of reaching the caller.
        try{
            // Each argument becomes one JSON property with the same meaning; the preference flags
            // are passed through as strings, unchanged.
            JsonObject customerJson = new JsonObject();
            customerJson.addProperty("account", account);
            customerJson.addProperty("dnCSS", dnCss);
            customerJson.addProperty("inputReason", inputReason);
            customerJson.addProperty("systemCSS", "MiATT");
            customerJson.addProperty("call", call);
            customerJson.addProperty("sms", sms);
            customerJson.addProperty("mail", mail);
            customerJson.addProperty("smsPremium", smsPremium);
            customerJson.addProperty("sendAdvertise", sendAdvertise);
            customerJson.addProperty("shareInfo", shareInfo);
            // user is fixed for every request, whatever account is given.
            customerJson.addProperty("user", "MIATTMOVIL");
            customerJson.addProperty("email", email);

            String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                    "xmlns:cus=\"http://www.carrier.example/services/ws/customers/customersService\">" +
                    IusacellConstantes.ServiceHeaderLogin +
                    "\n   <soapenv:Body>\n" +
                    "      <cus:modifyCustomerCCS>\n" +
                    "         <customerJson>" + new Gson().toJson(customerJson) + "\n" +
                    "         </customerJson>\n" +
                    "      </cus:modifyCustomerCCS>\n" +
                    "   </soapenv:Body>\n" +
                    "</soapenv:Envelope>";

            // The current cached user is recorded in the inherited dnERR field before sendRequest
            // is called.
            dnERR = EcommerceCache.getInstance().getCustomer().getUser();
            sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, request);
        }catch (Exception e){
            Utils.AttLOG(e);
            sender.modifyCustomerCCSInterfaceResponse(false, null,
                    IusacellConstantes.ERROR_GENERICO);
        }



    }

    @Override
    protected void webServiceResponse(Document _Document) {
        // There is no fault check here: a reply without a return element fails in the try and is
        // reported as ERROR_GENERICO.
        super.webServiceResponse(_Document);
        try {
            String lstrJson = _Document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + _Document.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            GenericObjectResponseVO<BenATTVO> _VO = gson.fromJson(lstrJson,
                    new TypeToken<GenericObjectResponseVO<BenATTVO>>() {
                    }.getType());

            // Codes are compared exactly, including case.
            if (_VO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                // On success the listener gets the parsed BenATTVO together with the service's
                // messageCode.
                sender.modifyCustomerCCSInterfaceResponse(true,
                        _VO.getObjectResponse(), _VO.getMessageCode());
            } else {
                // Any other code reports failure with an empty codeMessage, so the service's
                // message is not passed on.
                sender.modifyCustomerCCSInterfaceResponse(false,null, "");
            }


        } catch (Exception e) {
            Utils.AttLOG(e);
            // Parse errors, a null VO and a null code all end here as ERROR_GENERICO.
            sender.modifyCustomerCCSInterfaceResponse(false, null, IusacellConstantes.ERROR_GENERICO);
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {
        // error is compared by identity: a timeout gives ERROR_CONEXION, an unreachable host gives
        // ERROR_SIN_RED, and anything else gives ERROR_GENERICO. The super method is not called.
        if (error == errorConnectTimeoutException) {
            sender.modifyCustomerCCSInterfaceResponse(false, null,
                    IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.modifyCustomerCCSInterfaceResponse(false, null,
                    IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.modifyCustomerCCSInterfaceResponse(false, null,
                    IusacellConstantes.ERROR_GENERICO);
        }
    }



    /**
     * vo is non-null only on success; codeMessage is messageCode, an empty string or an
     * IusacellConstantes error, depending on the path.
     */
    public interface modifyCustomerCCSInterface {
        void modifyCustomerCCSInterfaceResponse(boolean success, BenATTVO vo, String codeMessage);
    }



}
