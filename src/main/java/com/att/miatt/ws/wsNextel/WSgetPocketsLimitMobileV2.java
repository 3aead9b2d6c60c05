/*
 * Fetches the balance pockets and limits for a dn and reports them through a callback.
 * requestGetPocketsMobile builds a small customer JSON with the dn as user and a fixed systemId,
 * stores the dn in the inherited dnERR and posts to the customers service. A success code returns
 * the parsed BalanceVOv2 list. Any other code returns status true with an empty list and, unless
 * the message says there is no data, also sends an error report labelled Home. Transport failures
 * first go to the inherited ocurrioExcepcionLog(String) and then to the callback.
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

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetPocketsLimitMobileV2 extends WebServiceClient  {

    public interface GetPocketsMobileV2Interface {
        /**
         * Argument order is status, balances, message; a null list comes only from parse or
         * transport failures.
         */
        public void GetPocketsMobileV2Response(boolean status, ArrayList<BalanceVOv2> balances, String mensaje);
    }

    GetPocketsMobileV2Interface sender;

    public WSgetPocketsLimitMobileV2(Context con, GetPocketsMobileV2Interface sender) {
        super(con);
        this.sender = sender;
        setShowProgressDialog(false);
    }

    public void requestGetPocketsMobile(String dn){
        // dn is inserted between quotes; for example 5512345678 gives
        // {"user":"5512345678","systemId":"MVL"}.
        String customer = "{\"user\":\""+dn+"\",\"systemId\":\"MVL\"}";

        String bufferXML =  "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://www.att.com.mx/att/services/ws/customers/customersService\">" +
                IusacellConstantes.ServiceHeaderLogin+
                "\n" +
                "   <soapenv:Body>\n" +
                "      <cus:getPocketsLimitMobileV2>\n" +
                "         <customerJson>"+
                customer+
                "\n" +
                "         </customerJson>\n" +
                "      </cus:getPocketsLimitMobileV2>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        // Kept in dnERR so that the error report in webServiceResponse can pass this dn along.
        dnERR = dn;

        String server = IusacellConstantes.IP;
        server += IusacellConstantes.ContextCustomerService;

        sendRequest(server, bufferXML);
    }

    @Override
    protected void webServiceResponse(Document response) {
        // The base handler runs on the document before it is parsed here.
        super.webServiceResponse(response);

        String _return = "";
        try {

            _return = response.getElementsByTagName("return").item(0).getTextContent();

            GenericObjectResponseVO<ArrayList<BalanceVOv2>> genericObjectResponse = new Gson()
                    .fromJson(_return,new TypeToken<GenericObjectResponseVO<ArrayList<BalanceVOv2>>>(){}.getType());

            if (genericObjectResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.GetPocketsMobileV2Response(true, genericObjectResponse.getObjectResponse(),"");
            } else {

                ArrayList<BalanceVOv2> l = new ArrayList<>();
                // The callback runs before any error report, so the caller gets an answer even on
                // a non-success code.
                sender.GetPocketsMobileV2Response(true,l,genericObjectResponse.getMessageCode() );

                // The second test lowercases the message, so any message containing no hay in any
                // letter case, such as No Hay Saldo, skips the report. Every other message sends
                // the raw return text and dnERR to enviarError.
                if (!genericObjectResponse.getMessageCode().contains("No hay información para mostrar") && !genericObjectResponse.getMessageCode().toLowerCase().contains("no hay")) {
                    enviarError(_return,dnERR, "Home", ErrorVO.ERROR_OTRO);
                }
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.GetPocketsMobileV2Response(false,null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog(){
        // The inherited overload that takes a screen label runs first, with the same Home label
        // used for enviarError. The error is then mapped to a callback message.
        ocurrioExcepcionLog("Home");
        if(error == errorConnectTimeoutException) {
            sender.GetPocketsMobileV2Response(false,null,IusacellConstantes.ERROR_CONEXION);
        } else if(error == errorHttpHostConnectException) {
            sender.GetPocketsMobileV2Response(false,null,IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.GetPocketsMobileV2Response(false,null,IusacellConstantes.ERROR_GENERICO);
        }
    }
}
