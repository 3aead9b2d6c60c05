/*
 * Builds and sends a getStructuredAllowances request to the AMDOCS service for a phone number,
 * plan rate, offer type and customer. The JSON fields are collected first and wrapped into the
 * SOAP envelope at send time. The inherited client later calls webServiceResponse or
 * ocurrioExcepcionLog, and failures reach getStructuredAllowancesInterface with -1 as the
 * altaDomicilio value.
 */
package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;

import org.w3c.dom.Document;

/**
 * Servicio getStructuredAllowances
 *
 */

public class WSGetStructuredAllowances extends WebServiceClient {

    Context context;

    /**
     * Only the two-argument constructor sets this callback; the failure handler below calls it.
     */
    getStructuredAllowancesInterface sender;

    public WSGetStructuredAllowances(Context context, getStructuredAllowancesInterface act) {
        super(context);
        this.context = context;
        sender = act;
    }

    public WSGetStructuredAllowances(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * canal and company come from Utils constants rather than from the arguments; customerID is
     * the final entry, so it alone passes true to the helper.
     */
    public void requestGetStructuredAllowances(String dn, int planRateId, int typeOffer, String customerID){
        StringBuilder request = new StringBuilder();

        request.append(Utils.strJsonVar("dn", dn, false));
        request.append(Utils.strJsonVar("canal", Utils.CANAL, false));
        request.append(Utils.intJsonVar("planRateId", planRateId, false));
        request.append(Utils.intJsonVar("company", Utils.COMPANY, false));
        request.append(Utils.intJsonVar("typeOffer", typeOffer, false));
        request.append(Utils.strJsonVar("customerID", customerID, true));

        // Stored in the inherited dnERR so the error logging from the inherited client can name
        // the number.
        dnERR = dn;

        // This request uses an empty soapenv:Header instead of ServiceHeader, and the body element
        // is amd:getStructuredAllowances.
        sendRequest(IusacellConstantes.URLAMDOCS, "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
                "<soapenv:Header/>\n" +
                "<soapenv:Body>\n" +
                "<amd:getStructuredAllowances>\n" +
                "<requestJson>{" + request.toString() + "}</requestJson>\n" +
                "</amd:getStructuredAllowances>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n");
    }

    public interface getStructuredAllowancesInterface{
        void getStructuredAllowancesResponse(boolean success, Integer altaDomicilio, String msgCode);
    }

    @Override
    protected void webServiceResponse(Document response) {

    }

    /**
     * Each transport failure passes -1 as altaDomicilio, together with the connection, no-network
     * or generic message chosen by identity comparison with the inherited markers.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        ocurrioExcepcionLog("Home");
        if(error==errorConnectTimeoutException)
            sender.getStructuredAllowancesResponse(false, -1, IusacellConstantes.ERROR_CONEXION);
        else
        if(error==errorHttpHostConnectException)
            sender.getStructuredAllowancesResponse(false, -1,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.getStructuredAllowancesResponse(false, -1,IusacellConstantes.ERROR_GENERICO);
    }
}
