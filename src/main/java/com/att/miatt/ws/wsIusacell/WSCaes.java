/*
 * Downloads the list of service centres for a given version. The constructor builds a ListaCaesVO
 * with fixed channel "1" and application id "0", the version from the VersionCaes argument and a
 * token made from the cached customer's user, then stores the SOAP envelope.
 * requestObtieneListaVersionCaeSMobile posts it. On a reply, the parsed VersionCaes is written to
 * a file named "caesIusa" before the obtieneListaVersionCaeSMobileInterface receiver gets it.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.CAESResponseVO;
import com.att.miatt.VO.IusacellVO.ListaCaesVO;
import com.att.miatt.VO.IusacellVO.VersionCaes;
import com.att.miatt.core.EcommerceCache;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSCaes extends WebServiceClient{
    obtieneListaVersionCaeSMobileInterface sender;
    String xmlRequest;
    SimpleDialog dlg;
    VersionCaes versionCaes;

    public WSCaes(Context context, VersionCaes versionCaes, obtieneListaVersionCaeSMobileInterface clase) {
        super(context);
        this.versionCaes= versionCaes;
        sender = clase;
        ListaCaesVO obj= new ListaCaesVO();
        obj.setCanal("1");
        // EcommerceCache must already hold a customer when this object is constructed, because its
        // user is read here to make the token.
        obj.setToken(Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()));
        obj.setIdAplicacion("0");
        obj.setVersion(versionCaes.getVersion());

        String jsonNvo =new Gson().toJson(obj);
        xmlRequest= "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n" +
                IusacellConstantes.ServiceHeader+
                "\n"+"<soapenv:Body>\n" +
                "<ius:obtieneListaVersionCaeSMobile>\n" +
                "<customerJson>"+jsonNvo+"</customerJson>\n" +
                "</ius:obtieneListaVersionCaeSMobile>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>\n";
    }

    public void requestObtieneListaVersionCaeSMobile(){
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

    protected void webServiceResponse(Document xmlRespuesta) {
        try{

            String strResponse = xmlRespuesta.getElementsByTagName("return").item(0)
                    .getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + xmlRespuesta.getElementsByTagName("return").item(0)
                    .getTextContent());

            CAESResponseVO responseVO= new Gson().fromJson(strResponse, CAESResponseVO.class);
            // Saving happens before the callback, so the receiver can rely on the file; if saving
            // throws, the receiver gets the failure path instead.
            Utils.saveObjOnFile(context,responseVO.getObjectResponse(),"caesIusa");


            sender.obtieneListaVersionCaeSMobile(true, responseVO.getObjectResponse(), "");

        }catch (Exception e){
            Utils.AttLOG(e);


            sender.obtieneListaVersionCaeSMobile(false, null, IusacellConstantes.ERROR_GENERICO);
        }context= null;
    }


    public interface obtieneListaVersionCaeSMobileInterface {
        void obtieneListaVersionCaeSMobile(boolean exito, VersionCaes caes, String mensaje);

    }



    @Override
    protected void ocurrioExcepcionLog() {

        // Transport failures map to connection, no-network or generic messages; context is not
        // cleared on this path.
        if (error == errorConnectTimeoutException)
            sender.obtieneListaVersionCaeSMobile(false, null, IusacellConstantes.ERROR_CONEXION);
        else if (error == errorHttpHostConnectException)
            sender.obtieneListaVersionCaeSMobile(false, null, IusacellConstantes.ERROR_SIN_RED);
        else
            sender.obtieneListaVersionCaeSMobile(false, null, IusacellConstantes.ERROR_GENERICO);

    }

}
