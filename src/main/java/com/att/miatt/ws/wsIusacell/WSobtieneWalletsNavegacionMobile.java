/*
 * Retrieves the data-browsing wallet totals for one line over SOAP and reports them to a listener.
 * The constructor prepares the envelope, requestWalletNavegacion posts it through the inherited
 * sendRequest, and the superclass calls back webServiceResponse or ocurrioExcepcionLog. On every
 * path the listener gets isSuccess true and an empty message. The object is either the server's
 * reply or a placeholder whose browsing totals are zero, with totalDatos written as "0.0" and the
 * other fields as "0".
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsNavegacionMobileVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSobtieneWalletsNavegacionMobile extends WebServiceClient {
	/**
	 * Released at the end of webServiceResponse; no other method here reads it.
	 */
	Context contexto;
	SimpleDialog dlg;
	ObtieneWalletsNavegacionMobileInterface sender;
	String xmlRequest;

	public WSobtieneWalletsNavegacionMobile(Context contexto, String dn,
			String tkn, ObtieneWalletsNavegacionMobileInterface sender) {
		super(contexto);
		this.contexto = contexto;
		this.sender = sender;

		// The JSON body quotes tkn but not dn, and escapes neither. For dn 123 and tkn abc it
		// reads {"user":123,"token":"abc"}.
		xmlRequest =
				 " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
				 + IusacellConstantes.ServiceHeader + "\n"+
				 "<soapenv:Body>\n" +
				 "<ius:obtieneWalletsNavegacionMobile>\n" +
				 "<customerJson>{\"user\":"+dn+",\"token\":\"" + tkn + "\"}</customerJson>\n" +
				 "</ius:obtieneWalletsNavegacionMobile>\n" +
				 "</soapenv:Body>\n" +
				 "</soapenv:Envelope>";

		// Hands dn to the inherited dnERR field.
		this.dnERR = dn;
	}

	public void requestWalletNavegacion() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}


	// -------------------------------------------------
	// --------------PROCESAR RESPUESTA SOAP------------
	// -------------------------------------------------

	@Override
	protected void webServiceResponse(Document doc) {
		try {
			// The reply JSON sits in the first return element. Its absence throws and is handled
			// by the catch.
			String response = doc.getElementsByTagName("return").item(0)
					.getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0)
							.getTextContent());
			Gson gson = new Gson();
			ObtieneWalletsNavegacionMobileVO rs = gson.fromJson(response,
					ObtieneWalletsNavegacionMobileVO.class);
			// Only the exact success code forwards the server object. A null result or null code
			// throws into the catch.
			if (rs.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				sender.obtieneWalletsNavegacionMobile(rs, true, "");
			} else {
				// Cualquier otro codigo se reporta con los totales en cero
				ObtieneWalletsNavegacionMobileVO placeholder = gson
						.fromJson(
								"{\"code\":\"00\",\"messageCode\":\""
										+ "Tu transacci\u00f3n ha sido exitosa."
										+ "\",\"objectResponse\":{\"navegacionvo\":{\"totalDatos\":\"0.0\",\"totalCostoDatos\":\"0\",\"datosIncluidos\":\"0\",\"datosExtra\":\"0\",\"navegacionDeRegalo\":\"0\"}}}",
										ObtieneWalletsNavegacionMobileVO.class);
				// The listener gets the same true flag and empty message as for a real result.
				sender.obtieneWalletsNavegacionMobile(placeholder, true, "");
			}

		} catch (Exception e) {
			// Any exception while reading, parsing or calling the listener ends with the
			// zero-total fallback.
			Utils.AttLOG(e);
			Gson gson = new Gson();
			ObtieneWalletsNavegacionMobileVO placeholder = gson
					.fromJson(
							"{\"code\":\"00\",\"messageCode\":\""
									+ "Tu transacci\u00f3n ha sido exitosa."
									+ "\",\"objectResponse\":{\"navegacionvo\":{\"totalDatos\":\"0.0\",\"totalCostoDatos\":\"0\",\"datosIncluidos\":\"0\",\"datosExtra\":\"0\",\"navegacionDeRegalo\":\"0\"}}}",
									ObtieneWalletsNavegacionMobileVO.class);
			sender.obtieneWalletsNavegacionMobile(placeholder, true, "");
		}
		// Runs after either branch has reported to the listener.
		contexto = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Transport failures also report success with the zero-total object rather than an error
		// message.
		Gson gson = new Gson();
		ObtieneWalletsNavegacionMobileVO placeholder = gson
				.fromJson(
						"{\"code\":\"00\",\"messageCode\":\""
								+ "Tu transacci\u00f3n ha sido exitosa."
								+ "\",\"objectResponse\":{\"navegacionvo\":{\"totalDatos\":\"0.0\",\"totalCostoDatos\":\"0\",\"datosIncluidos\":\"0\",\"datosExtra\":\"0\",\"navegacionDeRegalo\":\"0\"}}}",
								ObtieneWalletsNavegacionMobileVO.class);
		sender.obtieneWalletsNavegacionMobile(placeholder, true, "");
	}



	/**
	 * Within this class objResponse is never null, isSuccess is always true and msg is always
	 * empty.
	 */
	public interface ObtieneWalletsNavegacionMobileInterface {
		public void obtieneWalletsNavegacionMobile(ObtieneWalletsNavegacionMobileVO objResponse, boolean isSuccess,
				String msg);
	}
}
