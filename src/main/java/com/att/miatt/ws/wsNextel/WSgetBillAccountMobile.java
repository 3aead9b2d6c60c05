/*
 * Fetches the billing-account information for one DN from the billing-balance SOAP service and
 * passes an InformacionEstadoCuentaVO to a listener. The constructor builds the envelope from the
 * DN, stores it, and records the DN in the inherited dnERR. requestgetBillAccountMobileInterface
 * then only posts it. On a non-success code, webServiceResponse also calls the inherited
 * enviarError with the raw JSON. ocurrioExcepcionLog first calls the base overload with "Home" and
 * then notifies the listener.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetBillAccountMobile extends WebServiceClient {

    WSgetBillAccountMobileInterface sender;
    Context context;
    SimpleDialog dlg;
    String xmlRequest;
    public WSgetBillAccountMobile(Context context, String  dn, WSgetBillAccountMobileInterface sender){
        super(context);
        this.sender=sender;
        // The DN becomes a quoted JSON string. A null dn becomes the text "null" inside the
        // quotes, because Java string concatenation renders null that way.
        xmlRequest =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bil=\"http://www.att.com.mx/att/services/ws/billinginfo/billingBalanceService\">" +
                        IusacellConstantes.ServiceHeader+
                        "\n   <soapenv:Body><bil:getBillAccountMobile><billingBalanceJson>{\"customerId\":\""+dn+"\"}</billingBalanceJson></bil:getBillAccountMobile></soapenv:Body></soapenv:Envelope>";
        dnERR=dn;
    }

    public void requestgetBillAccountMobileInterface(){
        // Posts the body prepared in the constructor; calling this again resends the same DN.
        sendRequest(IusacellConstantes.IP+IusacellConstantes.ContextBillingBalanceService, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document result) {
        String jsonResponse;
        try {
            jsonResponse = result.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
                    + result.getElementsByTagName("return").item(0).getTextContent());
            // Gson needs the TypeToken to produce an InformacionEstadoCuentaVO inside the generic
            // wrapper instead of a plain map.
            GenericObjectResponseVO<InformacionEstadoCuentaVO> obj = new Gson().fromJson(jsonResponse,new TypeToken<GenericObjectResponseVO<InformacionEstadoCuentaVO>>(){}.getType());
            if(obj.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                sender.getBillAccountMobileResponse("", true, obj.getObjectResponse());
            }else{
                // On a non-success code the listener is notified first. enviarError then receives
                // the raw JSON, dnERR, the "Home" label and ErrorVO.ERROR_OTRO. If enviarError
                // throws, the catch makes a second listener call with ERROR_GENERICO.
                sender.getBillAccountMobileResponse( obj.getMessageCode(), false, null);
                enviarError(jsonResponse,dnERR,"Home", ErrorVO.ERROR_OTRO);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.getBillAccountMobileResponse(IusacellConstantes.ERROR_GENERICO, false, null);

        }
        // Runs after both the success path and the catch, clearing the context field each time a
        // response is handled.
        context=null;


    }

    @Override
    protected void ocurrioExcepcionLog() {
        // The base overload runs with the "Home" label before the listener hears of the failure.
        ocurrioExcepcionLog("Home");
        if (error == errorConnectTimeoutException) {
            sender.getBillAccountMobileResponse(IusacellConstantes.ERROR_CONEXION,false, null);


        } else if (error == errorHttpHostConnectException) {
            sender.getBillAccountMobileResponse(IusacellConstantes.ERROR_SIN_RED,false, null);


        } else {
            sender.getBillAccountMobileResponse(IusacellConstantes.ERROR_GENERICO,false, null);

        }
    }

    /**
     * The message comes first here. It is empty on success, and the billAccountVO is null whenever
     * status is false.
     */
    public interface WSgetBillAccountMobileInterface{
        void getBillAccountMobileResponse(String msg, boolean status, InformacionEstadoCuentaVO billAccountVO);
    }

}
