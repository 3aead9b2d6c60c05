/*
 * Sends an isTNextCustomer SOAP call for the customer held in EcommerceCache and returns the
 * Boolean objectResponse through IsTNextCustomerInterface. The request reads user, subscriberID
 * and the payment customerId from the cached CustomerVO. The cache must therefore hold a customer
 * with a payment response before requestIsTNextCustomer runs. Transport failures map to a message
 * without retry. A non-success result code is also passed to enviarError under the Home tag,
 * together with dnERR.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.w3c.dom.Document;

public class WSisTNextCustomer extends WebServiceClient {

    Context context;

    public WSisTNextCustomer(Context c, IsTNextCustomerInterface sender){
        super(c);
        context = c;
        this.sender = sender;
    }

    IsTNextCustomerInterface sender;

    public interface IsTNextCustomerInterface{
        void isTNextCustomerResponse(boolean success, Boolean data, String errorMsg);
    }

    public void requestIsTNextCustomer() {

        // Reads the shared cached customer; a null customer or a null getPaymentRespVO() would
        // throw while the body is built.
        CustomerVO customer = EcommerceCache.getInstance().getCustomer();

        Calendar calendar = Calendar.getInstance();
        Calendar calendarLess = Calendar.getInstance();
        calendarLess.add(Calendar.MONTH, -1);
        calendarLess.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String fromDate = sdf.format(calendarLess.getTime());
        String toDate = sdf.format(calendar.getTime());

        String xmlRequestJson = "";


         xmlRequestJson += "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n";
           xmlRequestJson += IusacellConstantes.ServiceHeaderTest;
           // The JSON body is built by concatenation, with every value quoted as a string and
           // localeFormat fixed to es_ES.
           xmlRequestJson += "\n" +
           "   <soapenv:Body>\n" +
           "      <amd:isTNextCustomer>\n" +
           "         <requestJson>{\"dn\":\"" + customer.getUser()+ "\",\"subscriberID\":\"" + customer.getSubscriberID()+
           "\",\"customerID\":\"" + customer.getPaymentRespVO().getCustomerId()+"\",\"salesChannel\":\"" + IusacellConstantes.SalesChannel+
           "\",\"localeFormat\":\"es_ES\"}\n" +
           "         </requestJson>\n" +
           "      </amd:isTNextCustomer>\n" +
           "   </soapenv:Body>\n" +
            "</soapenv:Envelope>";
       // dnERR is set here so that enviarError in webServiceResponse reports against this user.
       dnERR = customer.getUser();

       sendRequest(IusacellConstantes.URLAMDOCS, xmlRequestJson);
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Logs under the Home tag; every failure below passes data as false rather than null.
        ocurrioExcepcionLog("Home");

        if( error == errorConnectTimeoutException
                ){
            sender.isTNextCustomerResponse(false,  false, IusacellConstantes.ERROR_CONEXION);
        }else if( error == errorHttpHostConnectException){
            sender.isTNextCustomerResponse(false,  false, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.isTNextCustomerResponse(false,  false, IusacellConstantes.ERROR_GENERICO);
        }

    }

    @Override
    protected void webServiceResponse(Document document) {
        super.webServiceResponse(document);


        String respJson;

        try{

            respJson  = document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n" + document.getElementsByTagName("return").item(0).getTextContent());
            // The Boolean type argument makes Gson decode objectResponse as a Boolean, which is
            // null if the field is absent from the JSON.
            Type listType = new TypeToken<GenericObjectResponseVO<Boolean>>(){}.getType();

            GenericObjectResponseVO<Boolean> respuestaVO = new Gson().fromJson(respJson, listType);

            // A non-success code reaches the caller with success true and data false. The raw JSON
            // is then sent to enviarError with ERROR_OTRO.
            if( respuestaVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                sender.isTNextCustomerResponse(true,  respuestaVO.getObjectResponse() ,  "");
            }else{
                sender.isTNextCustomerResponse(true,  false,  respuestaVO.getMessageCode());

                enviarError(respJson, dnERR, "Home", ErrorVO.ERROR_OTRO);
            }

        }catch(Exception ex) {
            Utils.AttLOG(ex);
            // A missing return element or malformed JSON gives success false with ERROR_GENERICO,
            // without calling enviarError.
            sender.isTNextCustomerResponse(false,  false,  IusacellConstantes.ERROR_GENERICO);
        }

    }
}
