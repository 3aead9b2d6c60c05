/*
 * Fetches the CCS record for an account and CSS number from the customers SOAP service and hands
 * it to getCustomerCCSInterface. requestGetCustomerCCS builds account, dnCSS and systemCSS JSON
 * and embeds it in an envelope with the login header. It records the cached user in dnERR and then
 * posts the envelope. webServiceResponse splits the reply into success with a record, success
 * without a record (code 11), or failure. ocurrioExcepcionLog maps connection errors to
 * IusacellConstantes codes.
 */
package com.att.miatt.ws.wsAMDOCS.WSMisNotificaciones;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.Notificaciones.GetCustomerCCSVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetCustomerCCS extends WebServiceClient {

    /**
     * Receives every outcome; it must not be null, since it is called without a check.
     */
    getCustomerCCSInterface sender;

    public WSgetCustomerCCS(Context context, getCustomerCCSInterface sender) {
        super(context);
        this.sender = sender;
    }

    public void requestGetCustomerCCS(String numeroDeCuenta, String numeroDeCss) {
        JsonObject customerJson = new JsonObject();
        customerJson.addProperty("account", numeroDeCuenta);
        customerJson.addProperty("dnCSS", numeroDeCss);
        // systemCSS is always sent as the fixed value MiATT.
        customerJson.addProperty("systemCSS", "MiATT");

        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:cus=\"http://www.carrier.example/services/ws/customers/customersService\">" +
                IusacellConstantes.ServiceHeaderLogin +
                "\n   <soapenv:Body>\n" +
                "      <cus:getCustomerCCS>\n" +
                "         <customerJson>" + new Gson().toJson(customerJson) + "\n" +
                "         </customerJson>\n" +
                "      </cus:getCustomerCCS>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        // dnERR is an inherited field set before sending. EcommerceCache must already hold a
        // customer, because getUser is called on it directly and nothing in this method catches a
        // failure.
        dnERR = EcommerceCache.getInstance().getCustomer().getUser();
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, request);
    }

    @Override
    protected void webServiceResponse(Document _Document) {
        // There is no fault check here: a fault reply without a return element fails in the try
        // and is reported as ERROR_GENERICO.
        super.webServiceResponse(_Document);

        try {
            String lstrJson = _Document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + _Document.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            GenericObjectResponseVO<GetCustomerCCSVO> _VO = gson.fromJson(lstrJson,
                    new TypeToken<GenericObjectResponseVO<GetCustomerCCSVO>>() {
                    }.getType());

            // Codes are compared exactly, including case.
            if (_VO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.getCustomerCCSInterfaceResponse(true, _VO.getCode(),
                        _VO.getObjectResponse());
            } else if (_VO.getCode().equals("11")) {

                // Code 11 counts as success but carries no record, so listeners must accept a null
                // vo when success is true.
                sender.getCustomerCCSInterfaceResponse(true, _VO.getCode(), null);
            } else {
                // For any other code, the code argument carries messageCode, not the response
                // code.
                sender.getCustomerCCSInterfaceResponse(false, _VO.getMessageCode(),
                        null);
            }


        } catch (Exception e) {
            // The exception is logged first, then reported as a generic error.
            Utils.AttLOG(e);
            sender.getCustomerCCSInterfaceResponse(false,
                    IusacellConstantes.ERROR_GENERICO, null);
        }

    }

    @Override
    protected void ocurrioExcepcionLog() {
        // error is compared by identity with inherited markers: a timeout gives ERROR_CONEXION, an
        // unreachable host gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO. The super
        // method is not called.
        if (error == errorConnectTimeoutException) {
            sender.getCustomerCCSInterfaceResponse(false,
                    IusacellConstantes.ERROR_CONEXION, null);
        } else if (error == errorHttpHostConnectException) {
            sender.getCustomerCCSInterfaceResponse(false,
                    IusacellConstantes.ERROR_SIN_RED, null);
        } else {
            sender.getCustomerCCSInterfaceResponse(false,
                    IusacellConstantes.ERROR_GENERICO, null);
        }
    }

    /**
     * code holds the response code, the service's messageCode, or an IusacellConstantes error,
     * depending on the path taken.
     */
    public interface getCustomerCCSInterface {
        void getCustomerCCSInterfaceResponse(boolean success, String code, GetCustomerCCSVO vo);
    }
}
