/*
 * Serializes a ClienteTDCVO into a getCustomerTDCMovil SOAP body and posts it through the
 * synchronous base client. The envelope carries a WS-Security UsernameToken header, and the
 * request goes to a fixed card-service URL; the method returns the string that sendRequest gives
 * back. Reply handling only has side effects. When the parsed code is the success code and the
 * message code contains "204", the cached default card and card list in EcommerceCache are
 * cleared. A non-success code becomes an EcommerceException, which is caught and only logged.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.WebServiceClientSync;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSgetCustomerTDCMovil extends WebServiceClientSync {

    WSgetCustomerTDCMovilInterface sender;
    Context context;
    SimpleDialog dlg;
    String xmlRequest;

    public WSgetCustomerTDCMovil(Context context, ClienteTDCVO clienteTDCVO)
    {
        super(context);
        this.sender=sender;

        // The VO's Gson JSON is placed directly inside tarjetaTDCJson without XML escaping, so any
        // '<' or '&' in its fields would alter the envelope.
        xmlRequest ="<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
                "<v:Header>" +
                "<WSSE:Security mustUnderstand=\"1\" xmlns:WSSE=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">" +
                "<WSSE:UsernameToken WSU:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" xmlns:WSU=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">" +
                "<WSSE:Username>YOUR_USERNAME</WSSE:Username>" +
                "<WSSE:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">YOUR_PASSWORD</WSSE:Password>" +
                "</WSSE:UsernameToken>" +
                "</WSSE:Security>" +
                "</v:Header>" +
                "<v:Body>" +
                "<n0:getCustomerTDCMovil id=\"o0\" c:root=\"1\" xmlns:n0=\"http://www.carrier.example/gpay/ws/tarjetaTDC\">" +
                "<tarjetaTDCJson i:type=\"d:string\">" +
                new com.google.gson.Gson().toJson(clienteTDCVO) + "</tarjetaTDCJson>" +
                "</n0:getCustomerTDCMovil>" +
                "</v:Body>" +
                "</v:Envelope>";
    }

    /**
     * The URL is fixed here rather than taken from the shared constants used by the other clients.
     */
    public String RequestGetCustomerTDCMovil()
    {
        String url = "https://movil.carrier.example/OSBP_GPayServices/AP_TarjetaService/MD_TarjetaService/proxy/PX_TarjetaService?wsdl";
        return sendRequest(url,xmlRequest);
    }

    @Override
    protected void ocurrioExcepcion()
    {

        if(error==errorConnectTimeoutException){
        }
        else if(error==errorHttpHostConnectException) {
        }
    }

    /**
     * Metodo de respuesta del servicio
     * @param myDoc el documento resultante del WS.
     */
    @Override
    protected void webServiceResponse(Document myDoc)
    {
        try {
            Utils.AttLOG("TAG", "Entra WebSErviceResponse");
            // A reply without a "return" element is skipped silently and leaves the cache
            // untouched.
            if (myDoc.getElementsByTagName("return").getLength() > 0) {
                String responseTAG = myDoc.getElementsByTagName("return").item(0).getTextContent();
                Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + myDoc.getElementsByTagName("return").item(0).getTextContent());

                Gson gson = new Gson();
                // Gson maps JSON keys to the fields of GetCustomerTDCMovilResponseVO by name, so
                // the keys must be exactly objectResponse, code and messageCode.
                GetCustomerTDCMovilResponseVO response = gson.fromJson(responseTAG, GetCustomerTDCMovilResponseVO.class);

                if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO))
                {
                    // The match uses contains, so any message code with "204" anywhere in it, such
                    // as "204" or "E204", clears both cached values; a null message code throws
                    // into the catch.
                    if(response.getMessageCode().contains("204")) {
                        EcommerceCache.getInstance().setTarjetaDefault(null);
                        EcommerceCache.getInstance().setTarjetasVO(null);
                    }
                }
                else
                    throw new EcommerceException(response.getMessageCode());
            }
        }catch (Exception e) {
            // This catch also receives the EcommerceException thrown for a non-success code, so no
            // failure escapes this method.
            Utils.AttLOG(e);
        }
        context = null;
    }


    public interface WSgetCustomerTDCMovilInterface
    {
        void getCustomerTDCMovil(String msg, boolean active, boolean movil);
    }

    /**
     * Gson fills this holder from the reply JSON; objectResponse is read into a TarjetaTDCVO, but
     * the shown handler uses only code and messageCode.
     */
    public  class GetCustomerTDCMovilResponseVO
    {
        TarjetaTDCVO objectResponse;
        String code;
        String messageCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessageCode() {
            return messageCode;
        }

        public void setMessageCode(String messageCode) {
            this.messageCode = messageCode;
        }

        public TarjetaTDCVO getObjectResponse() {
            return objectResponse;
        }

        public void setObjectResponse(TarjetaTDCVO objectResponse) {
            this.objectResponse = objectResponse;

        }
    }
}
