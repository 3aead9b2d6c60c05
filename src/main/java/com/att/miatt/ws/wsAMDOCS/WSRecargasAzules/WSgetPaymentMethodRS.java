package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.ws.wsIusacell.WebServiceClient;

/**
 * Client of the payment-method lookup. The top-up screen listens through
 * getPaymentMethodRSInterface; no screen sends this request, so only the listener side is here.
 */
public class WSgetPaymentMethodRS extends WebServiceClient {

    Context context;
    getPaymentMethodRSInterface sender;

    public WSgetPaymentMethodRS(Context con, getPaymentMethodRSInterface sender) {
        super(con);
        context = con;
        this.sender = sender;
    }

    public interface getPaymentMethodRSInterface {
        void getPaymentMethodRSResponse(boolean success, Integer idRespuesta, String MessageCode);
    }
}
