/*
 * Registers the device's SIM serial against a line with the tools SOAP service.
 * setRegisterDeviceId reads the serial through TelephonyManager and builds JSON with fixed
 * systemId and osID values. It wraps that JSON in a SOAP envelope and posts it. Neither override
 * has a listener to call; both only write results to the log, so the caller never learns the
 * outcome.
 */
package com.att.miatt.ws.wsAMDOCS.WSComparte.WSComparteAddOnControl;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSSetRegisterDeviceId extends WebServiceClient {

    /**
     * Holds the context that setRegisterDeviceId uses for getSystemService.
     */
    Context context;


    public WSSetRegisterDeviceId(Context context) {
        super(context);
        this.context = context;
    }


    public void setRegisterDeviceId(String linea) {
        // The caller must hold the phone-state permission that Android requires before
        // getSimSerialNumber can be read.
        TelephonyManager operador = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing serial is sent as an empty deviceId rather than omitted.
        String idChip = operador.getSimSerialNumber() == null ? "" : operador.getSimSerialNumber();

        JsonObject cadenaJson = new JsonObject();
        cadenaJson.addProperty("dn", linea);
        cadenaJson.addProperty("systemId", "Miatt");
        cadenaJson.addProperty("deviceId", idChip);
        cadenaJson.addProperty("osID", "Android");

        // The header constant is followed by an explicit newline before the Body element.
        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:tool=\"http://www.carrier.example/services/ws/tools/toolsService\">\n"
                + IusacellConstantes.ServiceHeaderTest + "\n" +
                "   <soapenv:Body>\n" +
                "      <tool:setRegisterDeviceId>\n" +
                "         <cadenaJson>" + new Gson().toJson(cadenaJson) + "</cadenaJson>\n" +
                "      </tool:setRegisterDeviceId>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextToolsService, request);
    }

    @Override
    protected void webServiceResponse(Document _Document) {
        super.webServiceResponse(_Document);
        // A fault is only logged here; execution continues and still tries to parse the return
        // element.
        if (isFaultString) {
            Utils.AttLOG("Register Device Id", getFaultString());
        }

        try {
            // A missing return element or an unparsable payload goes to the catch, which logs the
            // exception message.
            String lstrJson = _Document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + _Document.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            GenericObjectResponseVO<String> _VO = gson.fromJson(lstrJson,
                    new TypeToken<GenericObjectResponseVO<String>>() {
                    }.getType());

            // Both branches log objectResponse, the plain string the service returns, and differ
            // only in the log tag.
            if (_VO.getCode().equalsIgnoreCase(EcommerceConstants.CODIGO_EXITO)) {
                Utils.AttLOG("Register Device Id EXITO", _VO.getObjectResponse());
            } else
                Utils.AttLOG("Register Device Id ERROR", _VO.getObjectResponse());

        } catch (Exception e) {
            Utils.AttLOG("Register Device Id ERROR", e.getMessage());
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        super.ocurrioExcepcionLog();

        // exepcion comes from the base class and is logged as it is.
        Utils.AttLOG("Register Device Id ERROR", exepcion );
    }
}
