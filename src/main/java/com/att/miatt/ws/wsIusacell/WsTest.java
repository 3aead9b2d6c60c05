/*
 * Minimal WebServiceClient subclass. Its response hook only logs entry and any exception, and its
 * error hook does nothing.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.RegistroClienteVO;

import org.w3c.dom.Document;

public class WsTest extends WebServiceClient {

    Context context;
    SimpleDialog dlg;


    String xmlRequest;
    RegistroClienteVO registro;

    public WsTest(Context context)
    {
        super(context);
    }

    public void requestWsTest(String user) {

    }

    @Override
    protected void webServiceResponse(Document xmlResponse) {
        try {
            Utils.AttLOG("TAG", "Entra WebSErviceResponse");

        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
        context = null;
    }

    @Override
    protected void ocurrioExcepcionLog() {
    }

}
