/*
 * Fetches a user's cards from the customer-care obtieneTarjetasMobile operation and returns a
 * TarjetasMobileOR through ObtieneTarjetasMobileInterface. On success it also stores the card list
 * in the Singleton, so other code can read it later. The request token comes from
 * Utils.generaToken(user), and success is judged by the message code's text, as in
 * WSobtieneNumerosMobile.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.RegistroTarjetaVO;
import com.att.miatt.VO.TarjetasMobileOR;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSobtieneTarjetasMobile extends WebServiceClient {

	public interface ObtieneTarjetasMobileInterface {
		public void obtieneTarjetasMobile(boolean codeOK, TarjetasMobileOR tarjetasMobileOR, String messageCode);
	}

	String xmlRequest;
	ObtieneTarjetasMobileInterface sender;
	 
	Context con;

	SimpleDialog dlg;

	/**
	 * The envelope, including the generated token, is fixed here; requestObtieneTarjetas only
	 * posts it to URLRegistro.
	 */
	public WSobtieneTarjetasMobile(Context con, String user, ObtieneTarjetasMobileInterface sender) {
		super(con);
		this.con = con;
		this.sender = sender;
		RegistroTarjetaVO registroTarjetaVOResponse = new RegistroTarjetaVO();
		Gson gson = new Gson();
		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
				+IusacellConstantes.ServiceHeader
				+"\n<soapenv:Body>"
				+ "\n<ius:obtieneTarjetasMobile>\n"
				           + "<customerJson>{\"user\":\""+user+"\",\"token\":\""+ Utils.generaToken(user) +"\"}</customerJson>"
				           + "\n</ius:obtieneTarjetasMobile>\n"
				           + "</soapenv:Body>\n"
				           + "</soapenv:Envelope>";

	}

	public void requestObtieneTarjetas() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {

		try {
			String JSON = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			TarjetasMobileOR tarjetasMobileOR = new Gson().fromJson(JSON, TarjetasMobileOR.class);
			// The listener is notified before the Singleton list is replaced, so code in the
			// callback that reads the Singleton still sees the previous list.
			if (tarjetasMobileOR.getMessageCode().contains("ha sido exitosa") ) {
				sender.obtieneTarjetasMobile(true, tarjetasMobileOR, "");
				Singleton.
						getInstance().
						setTarjetasList(tarjetasMobileOR.getObjectResponse());
			}else {
				sender.obtieneTarjetasMobile(false, null, IusacellConstantes.ERROR_GENERICO);
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.obtieneTarjetasMobile(false, null, IusacellConstantes.ERROR_GENERICO);
		}
		// Clears this class's own con field; the inherited context is not changed.
		con = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Logs the raw error value before mapping it to a message code for the listener.
		Utils.AttLOG("error Tarjetas", "error " + error);
		if (error == errorConnectTimeoutException)
			sender.obtieneTarjetasMobile(false, null, IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.obtieneTarjetasMobile(false, null, IusacellConstantes.ERROR_SIN_RED);

		else
			sender.obtieneTarjetasMobile(false, null, IusacellConstantes.ERROR_GENERICO);

	}

}
