/*
 * Fetches the text-message wallet totals for one line from the SOAP registration endpoint and
 * passes them to a listener. The envelope is built once in the constructor and posted by
 * requestWalletMensajes through the inherited sendRequest. The superclass then calls
 * webServiceResponse or ocurrioExcepcionLog. Whatever happens, the listener gets isSuccess true
 * and an empty message, along with either the server's object or a placeholder whose message
 * totals are all zero.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsMensajesMobileVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSobtieneWalletsMensajesMobile extends WebServiceClient {
	/**
	 * Cleared at the end of webServiceResponse and not read elsewhere in this class.
	 */
	Context contexto;
	SimpleDialog dlg;
	ObtieneWalletsMensajesMobileInterface sender;
	String xmlRequest;

	public WSobtieneWalletsMensajesMobile(Context contexto, String dn, String tkn, ObtieneWalletsMensajesMobileInterface sender) {
		super(contexto);
		this.contexto = contexto;
		this.sender = sender;

		// dn is inserted unquoted and tkn quoted, neither one escaped. For dn 123 and tkn abc the
		// body is {"user":123,"token":"abc"}.
		xmlRequest =
		 " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
				 + IusacellConstantes.ServiceHeader + "\n"+
		 "<soapenv:Body>\n" +
		 "<ius:obtieneWalletsMensajesMobile>\n" +
		 "<customerJson>{\"user\":"+dn+",\"token\":\"" + tkn + "\"}</customerJson>\n" +
		 "</ius:obtieneWalletsMensajesMobile>\n" +
		 "</soapenv:Body>\n" +
		 "</soapenv:Envelope>";

		// Stores dn in the inherited dnERR field.
		this.dnERR = dn;
	}

	public void requestWalletMensajes() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}


	// -------------------------------------------------
	// --------------PROCESAR RESPUESTA SOAP------------
	// -------------------------------------------------

	@Override
	protected void webServiceResponse(Document doc) {
		try {
			// Reads the first return element's text. A missing element throws and falls to the
			// catch.
			String response = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0).getTextContent());
			Gson gson = new Gson();
			ObtieneWalletsMensajesMobileVO rs = gson
					.fromJson(response, ObtieneWalletsMensajesMobileVO.class);
			// A null parse result or a null code throws here. Any code other than the success
			// constant takes the zero-total branch.
			if (rs.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				sender.obtieneWalletsMensajesMobile(rs, true, "");
			} else {
				// Cualquier otro codigo se reporta con los totales en cero
				ObtieneWalletsMensajesMobileVO placeholder = gson.fromJson(
						"{\"code\":\"00\",\"messageCode\":\""
								+ "Tu transacci\u00f3n ha sido exitosa."
								+ "\",\"objectResponse\":{\"mensajesVo\":{\"totalMensajes\":\"0\",\"totalCostoMensajes\":\"0\",\"MensajesIncluidos\":\"0\",\"mensajesDeTextoDeRegalo\":\"0\",\"mensajesExtras\":\"0\"}}}", ObtieneWalletsMensajesMobileVO.class);
				// Same flags as the success path. Callers tell the fallback apart only by its zero
				// counts.
				sender.obtieneWalletsMensajesMobile(placeholder, true, "");
			}

		} catch (Exception e) {
			// Reading, parsing and callback errors all end here with the zero-total object.
			Utils.AttLOG(e);
			Gson gson = new Gson();
			ObtieneWalletsMensajesMobileVO placeholder = gson.fromJson(
					"{\"code\":\"00\",\"messageCode\":\""
							+ "Tu transacci\u00f3n ha sido exitosa."
							+ "\",\"objectResponse\":{\"mensajesVo\":{\"totalMensajes\":\"0\",\"totalCostoMensajes\":\"0\",\"MensajesIncluidos\":\"0\",\"mensajesDeTextoDeRegalo\":\"0\",\"mensajesExtras\":\"0\"}}}", ObtieneWalletsMensajesMobileVO.class);
			sender.obtieneWalletsMensajesMobile(placeholder, true, "");
		}
		// Runs after both the try and catch paths have notified the listener.
		contexto = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// A failed request also yields the zero-total object with isSuccess true, never an error
		// text.
		Gson gson = new Gson();
		ObtieneWalletsMensajesMobileVO placeholder = gson.fromJson(
				"{\"code\":\"00\",\"messageCode\":\""
						+ "Tu transacci\u00f3n ha sido exitosa."
						+ "\",\"objectResponse\":{\"mensajesVo\":{\"totalMensajes\":\"0\",\"totalCostoMensajes\":\"0\",\"MensajesIncluidos\":\"0\",\"mensajesDeTextoDeRegalo\":\"0\",\"mensajesExtras\":\"0\"}}}", ObtieneWalletsMensajesMobileVO.class);
		sender.obtieneWalletsMensajesMobile(placeholder, true, "");
	}



	/**
	 * Every call in this class passes a non-null object, true and an empty string.
	 */
	public interface ObtieneWalletsMensajesMobileInterface {
		public void obtieneWalletsMensajesMobile(ObtieneWalletsMensajesMobileVO objResponse, boolean isSuccess,
				String msg);
	}
}
