/*
 * Sends an email request through a SOAP mail service. sendEmailMobile serializes a MailVO to JSON
 * and passes it as the single mailVOJson property through ProxyClientWS.callWS. It then reads the
 * JSON reply as a ResponseVO and reports the outcome as a boolean.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.MailVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;

import org.ksoap2.serialization.SoapObject;

public class MailServiceClient extends ProxyClientWS{

    private static final String NAME_SPACE_MAIL = "http://www.carrier.example/carrier/services/ws/tools/mailService";
    private static final String CONTEXT_MAIL = "/OSBP_myATTMX_Services/AP_MailService/MD_MailService/proxy/PX_MailService?wsdl";

    private final String TAG_WS_CLIENT_ECOMMERCE = "MailService";
    private SoapObject requestSoap;
    private Gson oJson;

    public MailServiceClient(Context poContext) {
        super(poContext, EcommerceConstants.URL_PROP + CONTEXT_MAIL);
        oJson = new Gson();
    }

    public boolean sendEmailMobile(MailVO mailVO) throws EcommerceException {
        // The whole MailVO is serialized into this log line, so every mail field appears in the
        // log.
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws generar - usuario: [" + oJson.toJson(mailVO) + "]");

        requestSoap = new SoapObject(NAME_SPACE_MAIL, "sendEmailMobile");
        requestSoap.addProperty("mailVOJson", oJson.toJson(mailVO));

        // The SOAP action is the namespace plus "/sendEmailMobileRequest", which differs from the
        // "sendEmailMobile" operation name used above.
        String respJson = callWS(requestSoap, NAME_SPACE_MAIL + "/sendEmailMobileRequest");
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respJson);
        
        Gson gson = new Gson();
        ResponseVO responseVO;;
        // Gson returns null for an empty reply, and the getCode call below then throws a
        // NullPointerException instead of returning false; a reply with no code field does the
        // same.
        responseVO = gson.fromJson(respJson, ResponseVO.class);
        // a non-OK response code is reported as a failure
        if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
            return false;
        }

        return true;
    }
}
