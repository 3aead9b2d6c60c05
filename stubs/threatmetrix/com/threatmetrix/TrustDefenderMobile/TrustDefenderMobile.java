// Stand-in for ThreatMetrix's device-profiling SDK (TrustDefenderMobile, a private SDK no registry
// serves). No network: doProfileRequest keeps the session id and answers THM_OK.
package com.threatmetrix.TrustDefenderMobile;

import android.content.Context;

public class TrustDefenderMobile {
    public enum THMStatusCode { THM_OK, THM_NotYet, THM_Connection_Error, THM_Internal_Error }

    private String sessionID;

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public THMStatusCode doProfileRequest(Context context, String orgId, String fpServer) {
        if (sessionID == null) {
            sessionID = Long.toHexString(System.nanoTime());
        }
        return THMStatusCode.THM_OK;
    }
}
