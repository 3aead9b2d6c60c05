/*
 * Asks the billing balance service to send one invoice, identified by line, account, folio, month
 * and year, and reports the reply to a listener. requestgetSendInvoice embeds a JSON string in a
 * SOAP envelope and passes it to the inherited sendRequest; webServiceResponse parses the "return"
 * element, and ocurrioExcepcionLog covers transport errors. The boolean passed to the listener is
 * false on every path, so callers tell success apart by the returned object and the empty message.
 */
package com.att.miatt.ws.wsAMDOCS.FacturaAccesible;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.FacturaAccesible.FacturaAccesibleVO;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetSendInvoice extends WebServiceClient {

    Context context;
    WSgetSendInvoiceInterface sender;
    Gson gson;

    public WSgetSendInvoice(Context context, WSgetSendInvoiceInterface WSgetSendInvoiceInterface)
    {
        super(context);
        this.context=context;
        this.sender = WSgetSendInvoiceInterface;
        gson = new Gson();
    }

    /**
     * canalId 20 and formatoDoc 4 are fixed; mes and anio are spliced in unquoted, so a mes of "7"
     * is sent as the JSON number 7, while dn, accountId and folio are quoted strings.
     */
    public void requestgetSendInvoice(String dn, String accountId, String folio, String mes, String anio) {

        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bil=\"http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService\">\n" +
                "   \n" +
                IusacellConstantes.ServiceHeader+
                "<soapenv:Body>\n" +
                "          <bil:getSendInvoice>      \n" +
                "          <billingBalanceJson>\n" +
                "          {\"dn\":\""+dn+"\",\"accountid\":\""+accountId+"\",\"folio\":\""+folio+"\",\"canalId\":20, \"mes\": "+mes+", \"anio\" : "+anio+", \"formatoDoc\" : 4}\n" +
                "          </billingBalanceJson></bil:getSendInvoice>>\n" +
                "       </soapenv:Body>\n" +
                "    </soapenv:Envelope>\n"+
                "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextBillingBalanceService, envelope);
        this.dnERR = dn;
    }

    @Override
    protected void webServiceResponse(Document document) {
        // The base handler runs first; only then is the document checked for null, which goes
        // straight to ERROR_GENERICO without parsing.
        super.webServiceResponse(document);
        if(document != null) {
            try {
                // A missing "return" element makes item(0) null and throws, which the catch
                // reports as ERROR_GENERICO.
                String text = document.getElementsByTagName("return").item(0).getTextContent();
                Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());
                GenericObjectResponseVO<FacturaAccesibleVO> object = new Gson().fromJson(text, new TypeToken<GenericObjectResponseVO<FacturaAccesibleVO>>() {
                }.getType());
                if (object.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                    sender.getSendInvoiceInterfaceResponse(object.getObjectResponse(), false, "");
                } else {
                    // Unlike a parse failure, a non-success code forwards the reply's own
                    // messageCode to the listener.
                    sender.getSendInvoiceInterfaceResponse(null, false, object.getMessageCode());
                }
            } catch (Exception ex) {
                Utils.AttLOG(ex);
                sender.getSendInvoiceInterfaceResponse(null, false, IusacellConstantes.ERROR_GENERICO);
            }
        }else {
            sender.getSendInvoiceInterfaceResponse(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Logs through the inherited overload, then maps error with ==: timeout to ERROR_CONEXION,
        // host connection failure to ERROR_SIN_RED, anything else to ERROR_GENERICO.
        ocurrioExcepcionLog("Recuperar Contraseña");
        if (error == errorConnectTimeoutException) {
            sender.getSendInvoiceInterfaceResponse(null, false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.getSendInvoiceInterfaceResponse(null, false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.getSendInvoiceInterfaceResponse(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    class getSendInvoiceJsonVO{
        private String token;
        private String user;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    public interface WSgetSendInvoiceInterface {
        /**
         * result is false on every call from this class; facturaAccesibleVO is null on every
         * failure path.
         */
        void getSendInvoiceInterfaceResponse(FacturaAccesibleVO facturaAccesibleVO, boolean result, String errorMessage);
    }
}
