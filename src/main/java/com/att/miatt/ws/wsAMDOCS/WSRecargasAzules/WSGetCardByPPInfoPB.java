/*
 * Fetches the cards a customer has registered for payments through the getCardByPPInfoPB operation
 * and reports them to a getCardsByPPInterface callback. requestGetCardsByPP sends dn, customerID
 * and canalId as paymentJson. The inherited client then calls webServiceResponse with the reply,
 * or ocurrioExcepcionLog on a transport failure. Server messages meaning the customer has nothing
 * registered are turned into successful results, so callers can tell that case apart from a real
 * error.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

/**
 * Servicio getCardByPPInfo
 *
 */

public class WSGetCardByPPInfoPB extends WebServiceClient {

    Context context;
    /**
     * A no-op callback when the one-argument constructor is used.
     */
    getCardsByPPInterface sender;

    public WSGetCardByPPInfoPB(Context context, getCardsByPPInterface act) {
        super(context);
        this.context = context;
        sender = act;
    }

    /**
     * The no-op callback lets both handlers call sender unconditionally; whatever they report is
     * discarded, while the error reports to the service are still sent.
     */
    public WSGetCardByPPInfoPB(Context context) {
        super(context);
        this.context = context;
        sender = new getCardsByPPInterface() {
            @Override
            public void getCardsPBResponse(boolean success, GetCardByPBResponseVO resp, String msgCode) {
            }
        };
    }

    public void requestGetCardsByPP(String dn, String customerID, int canalID){
        StringBuilder request = new StringBuilder();
        request.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pay=\"http://www.att.com.mx/att/services/ws/payments/paymentService\"> \n");
        request.append(IusacellConstantes.ServiceHeader + "\n");
        request.append("<soapenv:Body>\n");
        request.append("<pay:getCardByPPInfoPB>\n");
        request.append("<paymentJson>{");

        request.append(Utils.strJsonVar("dn", dn, false));
        request.append(Utils.strJsonVar("customerID", customerID, false));
        // canalId is the final entry, so it alone passes true to the helper.
        request.append(Utils.intJsonVar("canalId", canalID, true));

        request.append ("}</paymentJson>\n");
        request.append("</pay:getCardByPPInfoPB>\n");
        request.append("</soapenv:Body>\n");
        request.append("</soapenv:Envelope>\n");

        dnERR =dn;

        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextPaymentService, request.toString());
    }


    public interface getCardsByPPInterface{
        void getCardsPBResponse(boolean success, GetCardByPBResponseVO resp, String msgCode);
    }

    @Override
    protected void webServiceResponse(Document response) {

        GenericObjectResponseVO respuesta;
        try {
            String sResponse = response.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName("return").item(0).getTextContent());
            respuesta = new Gson().fromJson(sResponse, new TypeToken<GenericObjectResponseVO<GetCardByPBResponseVO>>() {
            }.getType());

            // A success code passes objectResponse through. Otherwise messageCode is upper-cased
            // and searched: a 'NO ESTA REGISTRADO' match counts as success with a null result, a
            // 'NO TIENE TARJETAS ASOCIADAS' match counts as success with an empty card list, and
            // any other message is a failure. A null messageCode on a non-success reply throws and
            // becomes a generic error.
            if (respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO))
                sender.getCardsPBResponse(true, (GetCardByPBResponseVO) respuesta.getObjectResponse(), respuesta.getMessageCode());
            else if (respuesta.getMessageCode().toUpperCase().contains("NO ESTA REGISTRADO"))
                    sender.getCardsPBResponse(true, null, respuesta.getMessageCode());
                else if (respuesta.getMessageCode().toUpperCase().contains("NO ESTA REGISTRADO"))
                        sender.getCardsPBResponse(true, null, respuesta.getMessageCode());
                    else  if (respuesta.getMessageCode().toUpperCase().contains("NO TIENE TARJETAS ASOCIADAS")){
                        // In this case callers get an object with an empty, non-null card list, so
                        // they can iterate zero cards instead of handling null as in the
                        // not-registered case.
                        GetCardByPBResponseVO gcpb = new GetCardByPBResponseVO();
                        gcpb.setCards(new ArrayList<>());
                        sender.getCardsPBResponse(true, gcpb, respuesta.getMessageCode());
                    } else
                        sender.getCardsPBResponse(false, null, respuesta.getMessageCode());

        } catch (Exception e) {
            // Any thrown exception reaches the caller as a generic error, and its message is
            // reported as an application error under the Formas de Pago section.
            Utils.AttLOG(e);
            sender.getCardsPBResponse(false, null, IusacellConstantes.ERROR_GENERICO);
            enviarError(e.getMessage(), dnERR, "Formas de Pago", ErrorVO.ERROR_APP);
        }


    }

    /**
     * Transport failures map to the connection, no-network or generic message by identity
     * comparison with the inherited markers, always with success false and a null result.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Formas de Pago");
        if(error==errorConnectTimeoutException)
            sender.getCardsPBResponse(false, null,IusacellConstantes.ERROR_CONEXION);
        else
        if(error==errorHttpHostConnectException)
            sender.getCardsPBResponse(false, null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.getCardsPBResponse(false, null,IusacellConstantes.ERROR_GENERICO);

    }
}
