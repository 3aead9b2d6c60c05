/*
 * Fetches the catalog of plans a user can switch to through the SOAP getCatalogoCambioPlan
 * operation and hands the list to a WSgetCatalogoCambioPlanInterface listener. The constructor
 * assembles the envelope, and requestGetCatalogoCambioPlan posts it to the registration endpoint.
 * webServiceResponse decodes the return element into a GenericObjectResponseVO holding an
 * ArrayList of CambioPlanVO. Connection errors reach the same callback through
 * ocurrioExcepcionLog.
 */
package com.att.miatt.ws.wsIusacell.cambioPlan;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.rojo.CambioPlanVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetCatalogoCambioPlan extends WebServiceClient {

    WSgetCatalogoCambioPlanInterface sender;
    SimpleDialog dlg;
    Context context;
    String xmlRequest;

    public WSgetCatalogoCambioPlan(Context context , String user,String serviceClass,String compania,WSgetCatalogoCambioPlanInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;


       try{
            // The customerJson text is concatenated by hand, and each value is inserted as
            // written, with no quotes or escaping. User 5512345678 becomes "user":5512345678, so
            // each argument must already be valid JSON value text.
            xmlRequest =
                    "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
                    "\n"+
                    IusacellConstantes.ServiceHeader+
                    "   <soapenv:Body>\n" +
                    "      <ius:getCatalogoCambioPlan>\n" +
                    "         <customerJson>{\"user\":"+user+",\"serviceClass\":"+serviceClass+",\"compania\":"+compania+",\"token\":"+ Utils.generaToken(user)+"}</customerJson>\n" +
                    "      </ius:getCatalogoCambioPlan>\n" +
                    "   </soapenv:Body>\n" +
                    "</soapenv:Envelope>";

        } catch (Exception ex) {
            // Any failure while building leaves xmlRequest null and reports the generic error
            // right away.
            Utils.AttLOG(ex);
            sender.getCatalogoCambioPlan(null,false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    public void requestGetCatalogoCambioPlan() {
        sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document xmlResponse) {
        try {

            // A missing return element makes item(0) null; the resulting exception is caught and
            // reported as the generic error.
            String response = xmlResponse.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + xmlResponse.getElementsByTagName("return").item(0).getTextContent());


            // The TypeToken keeps the nested list type, so Gson creates CambioPlanVO elements
            // rather than generic maps.
            Type type = new TypeToken<GenericObjectResponseVO<ArrayList<CambioPlanVO>>>() {}.getType();
            GenericObjectResponseVO<ArrayList<CambioPlanVO>> registro = (GenericObjectResponseVO<ArrayList<CambioPlanVO>>) new Gson().fromJson(response, type);


            if(registro.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                // Success sends the plan list with an empty message.
                sender.getCatalogoCambioPlan(registro.getObjectResponse(),true,"");
            }else
            {
                // For any other code, the server's message code goes to the listener unchanged.
                sender.getCatalogoCambioPlan(null, false,registro.getMessageCode());
            }

        } catch (Exception ex) {
            Utils.AttLOG(ex);
            sender.getCatalogoCambioPlan(null, false,IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Timeout, no host connection, otherwise generic: the same error mapping as in
        // WScambioPlan.
        if (error == errorConnectTimeoutException) {
            sender.getCatalogoCambioPlan(null, false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.getCatalogoCambioPlan(null, false,IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.getCatalogoCambioPlan(null, false,IusacellConstantes.ERROR_GENERICO);
        }
    }

    public interface WSgetCatalogoCambioPlanInterface{
        public void getCatalogoCambioPlan(ArrayList<CambioPlanVO> planes, boolean sucess, String message);
    }
}
