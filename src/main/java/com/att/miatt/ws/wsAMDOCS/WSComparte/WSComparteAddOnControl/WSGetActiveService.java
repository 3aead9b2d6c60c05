/*
 * Asks the customers SOAP service which add-on action is available for a line, and reports the
 * answer through WSGetActiveInterface. getActiveServiceRequest takes the customer id from
 * EcommerceCache. It wraps dn, customerID and prodSpecContainID as JSON inside a SOAP envelope and
 * posts it. webServiceResponse then reads the JSON in the first return element and turns its
 * action text into an AvailableAction through addOnState. Faults, unexpected codes, parse errors
 * and transport failures all reach the listener as false with a null action.
 */
package com.att.miatt.ws.wsAMDOCS.WSComparte.WSComparteAddOnControl;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Compartelo.AddOnControl.GetActiveServiceResponseVO;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSGetActiveService extends WebServiceClient {

    /**
     * Receives every outcome; it is set only by the constructor and is called without a null
     * check, so it must not be null.
     */
    WSGetActiveInterface sender;

    public WSGetActiveService(Context context, WSGetActiveInterface sender) {
        super(context);
        this.sender = sender;
    }

    public void getActiveServiceRequest(String linea, String prodSpecContainId) {

        String customerId = "";

        // With no cached customer or payment response there is no customer id to send, so the
        // listener gets false at once and no request goes out.
        if (EcommerceCache.getInstance().getCustomer() != null &&
                EcommerceCache.getInstance().getCustomer().getPaymentRespVO() != null) {
            customerId = EcommerceCache.getInstance().getCustomer().getPaymentRespVO().
                    getCustomerId().toString();
        } else {
            sender.getActiveServiceResponse(false, null);
            return;
        }

        // The JSON is serialised by Gson and placed as text inside the customerJson element, for
        // example {"dn":"…","customerID":"…","prodSpecContainID":"…"}.
        JsonObject customerJson = new JsonObject();
        customerJson.addProperty("dn", linea);
        customerJson.addProperty("customerID", customerId);
        customerJson.addProperty("prodSpecContainID", prodSpecContainId);

        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:cus=\"http://www.carrier.example/services/ws/customers/customersService\">\n"
                + IusacellConstantes.ServiceHeaderTest +
                "   <soapenv:Body>\n" +
                "      <cus:getActiveService>\n" +
                "         <customerJson>" + new Gson().toJson(customerJson) + "</customerJson>\n" +
                "      </cus:getActiveService>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextCustomerService, request);
    }


    class TestResponse implements Runnable {

        long minPrime;
        TestResponse(long minPrime) {
            this.minPrime = minPrime;
        }

        public void run() {
            sender.getActiveServiceResponse(true, AvailableAction.NC);
        }
    }




    @Override
    protected void webServiceResponse(Document _Document) {
        super.webServiceResponse(_Document);
        // isFaultString is read after the super call has run, so that call must come first; on a
        // fault no JSON is parsed.
        if (isFaultString) {
            sender.getActiveServiceResponse(false, null);
            return;
        }

        try {
            // If the document has no return element, item(0) is null and the exception lands in
            // the catch below, which reports failure.
            String lstrJson = _Document.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + _Document.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            GenericObjectResponseVO<GetActiveServiceResponseVO> _VO = gson.fromJson(lstrJson,
                    new TypeToken<GenericObjectResponseVO<GetActiveServiceResponseVO>>() {
                    }.getType());

            // The code is compared ignoring case; a null VO or a null code throws into the catch
            // and is reported as failure.
            if (_VO.getCode().equalsIgnoreCase(EcommerceConstants.CODIGO_EXITO)) {
                // A success whose action text matches none of the resource strings still reports
                // true, but with a null action.
                sender.getActiveServiceResponse(true,
                        addOnState(_VO.getObjectResponse().getAvailableAction()));
            } else
                sender.getActiveServiceResponse(false, null);

        } catch (Exception e) {
            sender.getActiveServiceResponse(false, null);
        }
    }




    @Override
    protected void ocurrioExcepcionLog() {
        super.ocurrioExcepcionLog();

        // Any transport error ends as failure with no action.
        sender.getActiveServiceResponse(false, null);
    }


    // Maps the service's action text to an AvailableAction; both "nc" and "nf" map to NC
    public AvailableAction addOnState(String state) {

        // The four texts come from string resources, so matching uses the strings of the app's
        // current configuration.
        String add = context.getString(R.string.ad_anadir);
        String remove = context.getString(R.string.rm_remove);
        String nc = context.getString(R.string.nc_vacio);
        String nf = context.getString(R.string.nf_vacio);

        // Checks run in order: add, then remove, then nc or nf. For example, text equal to the
        // remove string ignoring case gives RM, and unknown text gives null. A null state throws,
        // which webServiceResponse turns into failure.
        return state.equalsIgnoreCase(add) ? AvailableAction.AD
                : state.equalsIgnoreCase(remove) ? AvailableAction.RM
                : state.equalsIgnoreCase(nc) || state.equalsIgnoreCase(nf) ? AvailableAction.NC
                : null;
    }

    /**
     * The values the listener can receive; AD and RM stand for the add and remove resource texts.
     */
    public enum AvailableAction {
        AD,
        RM,
        NC,
        NF
    }

    /**
     * availableAction is null whenever success is false, and it may also be null when success is
     * true.
     */
    public interface WSGetActiveInterface {
        void getActiveServiceResponse(boolean success, AvailableAction availableAction);
    }
}
