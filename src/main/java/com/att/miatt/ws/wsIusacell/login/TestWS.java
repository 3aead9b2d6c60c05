/*
 * Manual check of the legacy operator lookup: acting as its own listener, it sends one request for
 * a fixed test number and only logs whatever message comes back.
 */
package com.att.miatt.ws.wsIusacell.login;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;

public class TestWS  implements WSconsultaOperadorExtendidoOld.WSConsultaOperadorInterface{

    @Override
    public void consultaOperador(boolean val, String msg) {
        Utils.AttLOG(getClass()
                .getSimpleName(),msg);
    }

    public void testWSconsultaOperadorExtendidoOld(Context ctx){
        WSconsultaOperadorExtendidoOld ws=new WSconsultaOperadorExtendidoOld(ctx,this);
        String DN = "5550000000";
        ws.requestConsultaOperador(DN);
    }
}
