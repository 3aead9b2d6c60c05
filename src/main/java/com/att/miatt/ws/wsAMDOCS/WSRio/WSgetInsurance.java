package com.att.miatt.ws.wsAMDOCS.WSRio;

import android.content.Context;

import com.att.miatt.VO.AMDOCS.DeviceInsurance.GetInsuranceVO;
import com.att.miatt.ws.wsIusacell.WebServiceClient;

/**
 * Client of the device-insurance offer. The services screen receives the offer through
 * getInsuranceInterface; no screen sends this request, so only the listener side is here.
 */
public class WSgetInsurance extends WebServiceClient {

    Context context;
    getInsuranceInterface sender;

    public WSgetInsurance(Context ctx, getInsuranceInterface clase) {
        super(ctx);
        context = ctx;
        sender = clase;
    }

    public interface getInsuranceInterface {
        void getInsuranceResponse(boolean exito, GetInsuranceVO serviceInsurance, String mensaje);
    }
}
