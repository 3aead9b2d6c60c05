/*
 * Loads the payment types offered under a commercial configuration and hands them to a callback.
 * requestGetPaymentTypeListMobile serializes the given CommercialConfigurationVO into a
 * SOAP-encoded envelope, records its dn in the inherited dnERR field and posts to the commercial
 * configuration service. On a success code the list is returned after removing an entry whose
 * paymentId is 3. On any other code the callback still gets status true, but with an empty list
 * and the server's message code. Status false with a null list comes only from parse and transport
 * failures.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;

public class WSgetPaymentTypeListMobile extends WebServiceClient {

    public interface GetPaymentTypeListMobileInterface {
        /**
         * Argument order is status, list, message. Because a server-side failure arrives with
         * status true, callers have to look at the message as well as the status.
         */
        public void GetPaymentTypeListMobileResponse(boolean status, List<CommercialConfigurationVO> list, String mensaje);
    }

    GetPaymentTypeListMobileInterface sender;

    public WSgetPaymentTypeListMobile(Context con, GetPaymentTypeListMobileInterface sender) {
        super(con);
        this.sender = sender;
        // The inherited progress-dialog flag is cleared at construction, before any request is
        // sent.
        setShowProgressDialog(false);
    }

    public void requestGetPaymentTypeListMobile(CommercialConfigurationVO commercialConfigurationVO){
        String bufferXML = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                "xmlns:d=\"http://www.w3.org/2001/XMLSchema\" " +
                "xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +IusacellConstantes.ServiceHeaderLogin+
                "\n <soapenv:Body>\n" +
                "      <n0:getPaymentTypeListMobile xmlns:n0=\"http://www.att.com.mx/att/services/ws/commercialoffer/commercialConfigService\" id=\"o0\" c:root=\"1\">\n" +
                "         <commercialConfigurationVO i:type=\"d:string\">"+ new Gson().toJson(commercialConfigurationVO)+"</commercialConfigurationVO>\n" +
                "         <Content-Type i:type=\"d:string\">text/xml; charset=UTF-8</Content-Type>\n" +
                "      </n0:getPaymentTypeListMobile>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        // dn is stored in the inherited dnERR before the request is sent, so it is already set
        // whatever reply comes back.
        dnERR = commercialConfigurationVO.getDn();
        String server = IusacellConstantes.IP;
        server += IusacellConstantes.ContextCommercialConfigService;
        sendRequest(server, bufferXML);
    }

    @Override
    protected void webServiceResponse(Document response) {
        // The base handler sees the document before it is parsed here.
        super.webServiceResponse(response);

        try {

            String _return = response.getElementsByTagName("return").item(0).getTextContent();

            GenericObjectResponseVO<ArrayList<CommercialConfigurationVO>> genericObjectResponse = new Gson()
                    .fromJson(_return,new TypeToken<GenericObjectResponseVO<ArrayList<CommercialConfigurationVO>>>(){}.getType());

            if (genericObjectResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){

                // Drop the payment type with id 3 from the list
                if (genericObjectResponse.getObjectResponse() != null) {
                    // The scan covers the whole list and keeps the last entry whose paymentId is
                    // 3. A single remove call follows, so at most one entry is dropped even if
                    // several match; for example ids [1,3,5] become [1,5].
                    Iterator<CommercialConfigurationVO> i = genericObjectResponse.getObjectResponse().iterator();
                    CommercialConfigurationVO eliminar = null;
                    while (i.hasNext()) {
                        CommercialConfigurationVO cmvo = i.next();
                        if (cmvo.getPaymentId() == 3) eliminar = cmvo;
                    }
                    if (eliminar != null) genericObjectResponse.getObjectResponse().remove(eliminar);
                }

                sender.GetPaymentTypeListMobileResponse(true, genericObjectResponse.getObjectResponse(),"");
            } else {
                // A fresh empty list rather than null, so callers can iterate the result on this
                // path too.
                ArrayList<CommercialConfigurationVO> l = new ArrayList<>();
                sender.GetPaymentTypeListMobileResponse(true,l,genericObjectResponse.getMessageCode() );
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.GetPaymentTypeListMobileResponse(false,null, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog(){
        if(error == errorConnectTimeoutException) {
            sender.GetPaymentTypeListMobileResponse(false,null,IusacellConstantes.ERROR_CONEXION);
        } else if(error == errorHttpHostConnectException) {
            sender.GetPaymentTypeListMobileResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.GetPaymentTypeListMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
        }
    }

}
