/*
 * Asks the customer-care obtieneNumerosMobile operation for a user's data and returns a
 * NumerosMobileOR through ObtieneNumerosMobileInterface. The token is generated from the user with
 * Utils.generaToken while the envelope is built. Success is judged from the text of the message
 * code, not from a code field.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.NumerosMobileOR;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSobtieneNumerosMobile extends WebServiceClient {

	public interface ObtieneNumerosMobileInterface {
		public void obtieneNumerosMobile(boolean codeOK, NumerosMobileOR numerosMobileOR, String messageCode);
	}

	String xmlRequest;
	ObtieneNumerosMobileInterface sender;
 
	Context con;

	SimpleDialog dlg;

	/**
	 * The token is computed once, at construction, from the user alone.
	 */
	public WSobtieneNumerosMobile(Context con, String user, ObtieneNumerosMobileInterface sender) {
		super(con);
		this.con = con;
		this.sender = sender;
		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
				+IusacellConstantes.ServiceHeader
				+"\n<soapenv:Body>"
				+ "\n<ius:obtieneNumerosMobile>\n"
				           + "<customerJson>{\"user\":\""+user+"\",\"token\":\""+ Utils.generaToken(user) +"\"}</customerJson>"
				           + "\n</ius:obtieneNumerosMobile>\n"
				           + "</soapenv:Body>\n"
				           + "</soapenv:Envelope>";
	}

	public void requestObtieneNumeros() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {

		try {
			String JSON = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			NumerosMobileOR numerosMobileOR = new Gson().fromJson(JSON, NumerosMobileOR.class);
			// Success is decided by the message code containing a fixed success phrase. A null
			// message code throws here and ends in the catch with ERROR_GENERICO.
			if (numerosMobileOR.getMessageCode().contains("ha sido exitosa") )
				sender.obtieneNumerosMobile(true, numerosMobileOR, "");
			else
				sender.obtieneNumerosMobile(false, null, IusacellConstantes.ERROR_GENERICO);
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.obtieneNumerosMobile(false, null, IusacellConstantes.ERROR_GENERICO);
		}
		// Clears this class's own con field after the listener has been called.
		con = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Maps the inherited error by identity to ERROR_CONEXION, ERROR_SIN_RED or ERROR_GENERICO.
		if (error == errorConnectTimeoutException)
			sender.obtieneNumerosMobile(false, null, IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.obtieneNumerosMobile(false, null, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.obtieneNumerosMobile(false, null, IusacellConstantes.ERROR_GENERICO);

	}

}
