/*
 * Validates a mobile login against the AMDOCS service and reports the result through
 * validateLoginMobileAMDOCSInterface. requestValidateLoginMobile serializes a LoginRecordVO with
 * Gson into a SOAP envelope, posts it with sendRequest and keeps the uid for the success text. The
 * webServiceResponse override parses the JSON inside the reply's return element into
 * AddUsrLDAPamdocsVO. ocurrioExcepcion turns transport errors into fixed messages. Each outcome
 * reaches the sender as exactly one callback with a success flag and a message.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.core.app.NotificationCompat;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AddUsrLDAPamdocsVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSaddUsrLDAPAMDOCS extends WebServiceClient {
    Context context;
    validateLoginMobileAMDOCSInterface sender;
    /**
     * Uid from the last requestValidateLoginMobile call; it is only read for the success message,
     * so a response handled before any request would print null.
     */
    String dn;

    /**
     * Callers get isValid true only with the temporary-password text; every false carries either
     * the server's messageCode or an IusacellConstantes error text.
     */
    public interface validateLoginMobileAMDOCSInterface{
        void validateLoginAMDOCSResponse(boolean isValid, String mensaje);
    }

    public WSaddUsrLDAPAMDOCS(Context context, validateLoginMobileAMDOCSInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
    }

    /**
     * The whole VO goes through Gson, so every field it holds ends up as JSON text inside the
     * requestJson element.
     */
    public void requestValidateLoginMobile(LoginRecordVO vo){
        dn = vo.getUid();
        String xmlRequestJson =
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.carrier.example/carrier/services/ws/amdocService\">"
                        + IusacellConstantes.ServiceHeaderTest + "\n" +
                        "   <soapenv:Body>\n" +
                        "      <amd:validateLoginMobileAMDOCS>\n" +
                        "         <requestJson>"+new Gson().toJson(vo)+"\n" +
                        "         </requestJson>\n" +
                        "      </amd:validateLoginMobileAMDOCS>\n" +
                        "   </soapenv:Body></soapenv:Envelope>";


        sendRequest(IusacellConstantes.URLAMDOCS, xmlRequestJson);
    }

    protected void webServiceResponse(Document doc) {
        super.webServiceResponse(doc);
        try {
            // If the reply has no return element, item(0) is null and getTextContent throws, which
            // lands in the catch and reports ERROR_GENERICO.
            String res = doc.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            AddUsrLDAPamdocsVO voRes =  gson.fromJson(res,AddUsrLDAPamdocsVO.class);
            // Both tests must pass: a reply with code equal to CODIGO_EXITO but a messageCode
            // without "ha sido exitosa" still goes to the failure branch with the server's text; a
            // null code or messageCode throws and ends in the catch.
            if(voRes.getCode().equals(EcommerceConstants.CODIGO_EXITO) && voRes.getMessageCode().contains("ha sido exitosa"))
            {
                sender.validateLoginAMDOCSResponse(true,"Se ha enviado una\ncontraseña temporal a "+dn);
            }
            else
            {
                sender.validateLoginAMDOCSResponse(false,voRes.getMessageCode());
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.validateLoginAMDOCSResponse(false,IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * error is compared by reference against the inherited constants, so a timeout gives
     * ERROR_CONEXION, a host connect failure ERROR_SIN_RED and anything else ERROR_GENERICO.
     */
    protected void ocurrioExcepcion() {
        if (error == errorConnectTimeoutException)
            sender.validateLoginAMDOCSResponse(false,IusacellConstantes.ERROR_CONEXION);
        else if (error == errorHttpHostConnectException)
            sender.validateLoginAMDOCSResponse(false,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.validateLoginAMDOCSResponse(false,IusacellConstantes.ERROR_GENERICO);
    }
    private void showNotification( String eventtext, Context ctx) {

        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ico_att);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://javatechig.com/"));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            builder.setContentIntent(pendingIntent);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            builder.setContentTitle("Mi ATT");
            builder.setContentText("codigo");
            builder.setSubText(eventtext);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, builder.build());
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
    }
}
