/*
 * Removes a frequent number by sending a BajaNumeroFreuenteMobileVO, serialized with Gson inside a
 * SOAP envelope, and reports to a BajaNumeroFrencuenteInterface callback. The envelope is built
 * once in the constructor and sent by requestBajaDestinatario. webServiceResponse decides success
 * from the reply's messageCode text, and ocurrioExcepcionLog maps network failures to messages.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.BajaNumeroFreuenteMobileVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.w3c.dom.Document;

public class WSbajaNumeroFrencuenteMobile extends WebServiceClient {

	SimpleDialog dlg;
	Context context;
	BajaNumeroFrencuenteInterface sender;
	String xmlRequest;

    public interface BajaNumeroFrencuenteInterface {
    	void bajaNumeroFrecuenteMobile(boolean success, String response);
	}

	public WSbajaNumeroFrencuenteMobile(Context context,BajaNumeroFreuenteMobileVO vo,BajaNumeroFrencuenteInterface sender) {
	    super(context);
		this.context=context;
		this.sender=sender;
		Gson gson =new GsonBuilder().create();
		// Built at construction, so later edits to vo do not reach the request, and repeated sends
		// carry identical content.
		xmlRequest=" <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"+
						IusacellConstantes.ServiceHeader+
						"\n<soapenv:Body>\n"+
						"<ius:bajaNumeroFrencuenteMobile>\n"+
						"<customerJson>"+gson.toJson(vo).toString()+"</customerJson>\n"+
						"</ius:bajaNumeroFrencuenteMobile>\n"+
						"</soapenv:Body>\n"+
					"</soapenv:Envelope>";

	}

	public void requestBajaDestinatario(){
	    sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

	@Override
	protected void webServiceResponse(Document d) {
		try {

            String response = d.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+d.getElementsByTagName("return").item(0).getTextContent());
            Gson g =new GsonBuilder().disableHtmlEscaping().create();
            ResponseVO resp =g.fromJson(response, ResponseVO.class);
            // Success is recognized only by the phrase "ha sido exitosa" in messageCode. Any other
            // text gives ERROR_GENERICO, and so does a null messageCode or a missing return
            // element, through the catch.
            if(resp.getMessageCode().contains("ha sido exitosa")){
                // The success text comes from the msg_destinatario_eliminado resource, which needs
                // context before it is cleared below.
                sender.bajaNumeroFrecuenteMobile(true, context.getResources().getString(R.string.msg_destinatario_eliminado));
            }
            else
                sender.bajaNumeroFrecuenteMobile(false, IusacellConstantes.ERROR_GENERICO);
		}catch (Exception e) {
			Utils.AttLOG(e);

            sender.bajaNumeroFrecuenteMobile(false,IusacellConstantes.ERROR_GENERICO);
		}
		context=null;
	}
	@Override
	protected void ocurrioExcepcionLog() {
		// Connect timeout maps to ERROR_CONEXION, host-connect failure to ERROR_SIN_RED, and
		// anything else to ERROR_GENERICO.
		if (error == errorConnectTimeoutException)
			sender.bajaNumeroFrecuenteMobile(false, IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.bajaNumeroFrecuenteMobile(false, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.bajaNumeroFrecuenteMobile(false, IusacellConstantes.ERROR_GENERICO);
	}
}
