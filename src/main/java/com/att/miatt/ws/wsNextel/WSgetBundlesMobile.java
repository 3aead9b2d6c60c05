/*
 * Builds a SOAP getBundlesMobile request for one line number and posts it through the inherited
 * sendRequest. The reply's "return" element holds JSON, which Gson turns into a generic response
 * that wraps a list of BalanceVOv2. Each outcome goes to the GetBundlesMobileInterface callback
 * given at construction. webServiceResponse covers replies that arrive, and ocurrioExcepcionLog
 * covers transport failures, so the caller hears back on either path.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.naranja.BalanceVOv2;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetBundlesMobile extends WebServiceClient{

    /**
     * Receives every result of this client; it is set once in the constructor and is never checked
     * for null before use.
     */
    GetBundlesMobileInterface sender;

    public WSgetBundlesMobile(Context context, GetBundlesMobileInterface sender) {
        super(context);
        this.sender = sender;
        setShowProgressDialog(false);
    }

    public void requestGetBundlesMobile(String dn)
    {
        // dn is concatenated as is into both the JSON and the XML, so it must contain no quotes or
        // markup characters; for example, 5512345678 yields
        // {"user":"5512345678","systemId":"MVL"}.
        String xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.operator.example/operator/services/ws/customers/customersService\">"+
                IusacellConstantes.ServiceHeaderLogin+
                "\n   <soapenv:Body>\n" +
                        "      <cus:getBundlesMobile>\n" +
                        "         <customerJson>{\"user\":\""+dn+"\",\"systemId\":\"MVL\"}\n" +
                        "         </customerJson>\n" +
                        "      </cus:getBundlesMobile>\n"+
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";
        // Saved so that enviarError can tag a rejected reply with the line that asked for it.
        this.dnERR=dn;
        sendRequest(IusacellConstantes.IP+IusacellConstantes.ContextCustomerService, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document myDoc) {
        super.webServiceResponse(myDoc);
        try {
            // Only the first "return" element is read; if none exists, item(0) gives null and the
            // resulting exception falls into the catch below.
            String responseTAG = myDoc.getElementsByTagName("return").item(0).getTextContent();

            Gson gson = new Gson();

            // The anonymous TypeToken subclass keeps the nested generic type at runtime, which
            // Gson needs in order to build BalanceVOv2 objects rather than plain maps.
            Type responseType = new TypeToken<GenericObjectResponseVO<ArrayList<BalanceVOv2>>>(){}.getType();
            GenericObjectResponseVO<ArrayList<BalanceVOv2>> response = gson.fromJson(responseTAG, responseType);

            if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.GetBundlesMobileResponse(true,response.getObjectResponse(),"");
            }else{
                // A server-side rejection is still reported with success=true, but with an empty
                // list and the server's message code, so callers must inspect msg to tell it
                // apart.
                ArrayList<BalanceVOv2> bundlesMobile = new ArrayList<>();
                sender.GetBundlesMobileResponse(true,bundlesMobile,response.getMessageCode());
                enviarError(responseTAG,dnERR,"Home",ErrorVO.ERROR_OTRO);
            }
        }
        catch (Exception e) {
            // Parse errors, a missing element or a null code all end here as success=false with a
            // null list and the generic error text.
            Utils.AttLOG(e);
            sender.GetBundlesMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * A false success always comes with a null list; a true success comes with either the server's
     * list and an empty msg, or an empty list and a message code.
     */
    public interface GetBundlesMobileInterface{
        void GetBundlesMobileResponse(boolean success, ArrayList<BalanceVOv2> bundles, String msg);

    }

    @Override
    protected void ocurrioExcepcionLog()
    {
        ocurrioExcepcionLog("Home");
        // The base error field is compared by reference against the two known failures: a timeout
        // maps to ERROR_CONEXION, a host connect failure to ERROR_SIN_RED, and anything else to
        // ERROR_GENERICO.
        if(error==errorConnectTimeoutException)
            sender.GetBundlesMobileResponse(false,null,IusacellConstantes.ERROR_CONEXION);
        else if(error== errorHttpHostConnectException)
            sender.GetBundlesMobileResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.GetBundlesMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
    }
}
