/*
 * Fetches the invoice list for a line and account from the billing balance service and hands the
 * outcome to a listener. requestgetInvoiceList builds a SOAP envelope whose body carries a JSON
 * string and passes it to the inherited sendRequest. The overrides webServiceResponse and
 * ocurrioExcepcionLog turn a reply document or a recorded transport error into a
 * getInvoiceListResult call on the listener given to the constructor.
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

public class WSgetInvoiceList extends WebServiceClient {

    Context context;
    WSgetInvoiceListInterface sender;
    Gson gson;

    public WSgetInvoiceList(Context context, WSgetInvoiceListInterface WSgetInvoiceListInterface)
    {
        super(context);
        this.context=context;
        this.sender = WSgetInvoiceListInterface;
        gson = new Gson();
    }

    /**
     * dn, customerId and accountId are quoted in the JSON, but canalId is spliced in bare, so a
     * canalId of "5" is sent as the JSON number 5.
     */
    public void requestgetInvoiceList(String dn, String customerId, String accountId, String canalId) {

        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bil=\"http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService\">\n" +
                "   \n" +
                IusacellConstantes.ServiceHeader +
                "   <soapenv:Body>\n" +
                "      <bil:getInvoiceList>      \n" +
                "      <billingBalanceJson>{\"dn\":\""+dn+"\",\"customerID\":\""+customerId+"\",\"accountid\":\""+accountId+"\", \"canalId\" : " + canalId + "}</billingBalanceJson>" +
                "</bil:getInvoiceList>>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextBillingBalanceService, envelope);
        this.dnERR = dn;
    }

    @Override
    protected void webServiceResponse(Document document) {
        try{
            // A null document or a reply without a "return" element throws here, since item(0)
            // yields null, and ends in the catch as ERROR_GENERICO.
            String text = document.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());
            GenericObjectResponseVO<FacturaAccesibleVO> object =  new Gson().fromJson(text,new TypeToken<GenericObjectResponseVO<FacturaAccesibleVO>>() {}.getType());
            // Any code other than CODIGO_EXITO gets the generic message rather than the reply's
            // own message code.
            if(object.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.getInvoiceListResult(true, object.getObjectResponse(), "");
            }else {
                sender.getInvoiceListResult(false, null, IusacellConstantes.ERROR_GENERICO);
            }
        }catch (Exception ex){
            Utils.AttLOG(ex);
            sender.getInvoiceListResult(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Recuperar Contraseña");
        // error is compared with == against the base client's values: timeout maps to
        // ERROR_CONEXION, host connection failure to ERROR_SIN_RED, anything else to
        // ERROR_GENERICO.
        if (error == errorConnectTimeoutException) {
            sender.getInvoiceListResult(false, null, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.getInvoiceListResult(false, null, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.getInvoiceListResult(false, null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    public interface WSgetInvoiceListInterface {
        /**
         * result true comes with the reply's objectResponse and an empty message; on every failure
         * the object is null.
         */
        void getInvoiceListResult(boolean result, FacturaAccesibleVO object, String errorMessage);
    }

}
