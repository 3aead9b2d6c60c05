/*
 * Sends user, token and numFacturas to the customer-care obtieneNumeroFacturasMobile operation and
 * returns the decoded ObtieneNumeroFacturasMobileVO through ObtieneNumeroFacturasMobileInterface.
 * The whole reply is decoded into that VO, which carries its own code, instead of a generic
 * wrapper. Failures are reported under the "Home" tag: through enviarError for a non-success reply
 * and through ocurrioExcepcionLog("Home") for a transport error.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.ObtieneNumeroFacturasMobileVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSobtieneNumeroFacturasMobile extends WebServiceClient {

	public interface ObtieneNumeroFacturasMobileInterface {
		public void obtieneNumeroFacturasMobileInterfaceMobile(ObtieneNumeroFacturasMobileVO numeroFacturasMobileVO, boolean codeOK, String messageCode);
	}

	String xmlRequest;
	ObtieneNumeroFacturasMobileInterface sender;
 
	Context con;

	SimpleDialog dlg;



	/**
	 * dnERR and numFacturas are written without quotes, so dnERR "12345" and numFacturas 3 give
	 * "user":12345,"numFacturas":3 as JSON numbers.
	 */
	public WSobtieneNumeroFacturasMobile(Context con, String dnERR, String token, int numFacturas, ObtieneNumeroFacturasMobileInterface sender) {
		super(con);
		this.con = con;
		this.sender = sender;

		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
				+IusacellConstantes.ServiceHeader
				+"\n<soapenv:Body>"
				+ "\n<ius:obtieneNumeroFacturasMobile>\n"
				+ "<customerJson>{\"user\":"+dnERR+",\"token\":\""+token+"\",\"numFacturas\":"+numFacturas+"}</customerJson>"
				+ "\n</ius:obtieneNumeroFacturasMobile>\n"
				+ "</soapenv:Body>\n"
				+ "</soapenv:Envelope>";
		this.dnERR = dnERR;
	}

	public void requestNumeroFacturas() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {

		try {
			String JSON = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
            // Decodes the full JSON straight into the VO class; the code checked next is a field
            // of that VO.
            ObtieneNumeroFacturasMobileVO numeroFacturasMobileVO = new Gson().fromJson(JSON, ObtieneNumeroFacturasMobileVO.class);
			// On success the message code passed is an empty string; on failure the VO is null and
			// the code is ERROR_GENERICO.
			if (numeroFacturasMobileVO.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.obtieneNumeroFacturasMobileInterfaceMobile( numeroFacturasMobileVO, true, "");
			else {
				sender.obtieneNumeroFacturasMobileInterfaceMobile(null, false, IusacellConstantes.ERROR_GENERICO);
				enviarError(JSON, dnERR, "Home", ErrorVO.ERROR_OTRO);
			} 
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.obtieneNumeroFacturasMobileInterfaceMobile(null, false, IusacellConstantes.ERROR_GENERICO);
		}
		// Clears this class's own con field; the inherited context is left as it is here.
		con = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		ocurrioExcepcionLog("Home");
		if (error == errorConnectTimeoutException)
			sender.obtieneNumeroFacturasMobileInterfaceMobile(null, false, IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.obtieneNumeroFacturasMobileInterfaceMobile(null, false, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.obtieneNumeroFacturasMobileInterfaceMobile(null, false, IusacellConstantes.ERROR_GENERICO);

	}

}
