/*
 * Requests the call-usage wallet totals for one line from the SOAP registration endpoint and hands
 * them to a listener. The constructor builds the whole envelope once, with dn and token inside a
 * JSON body. requestWalletLlamadas then sends it through the inherited sendRequest, and the
 * superclass calls back either webServiceResponse with the parsed reply or ocurrioExcepcionLog
 * when the request fails. Every path calls the listener with isSuccess true and an empty message.
 * The caller therefore gets either the server's object or a zero-filled object of the same shape.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsLlamadasMobileVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSobtieneWalletsLlamadasMobile extends WebServiceClient {
	/**
	 * Only webServiceResponse touches this field again, to clear it once a reply has been handled.
	 */
	Context contexto;
	SimpleDialog dlg;
	/**
	 * Receives the result on every path: success code, other code, parse failure and transport
	 * failure.
	 */
	ObtieneWalletsLlamadasMobileInterface sender;
	String xmlRequest;

	public WSobtieneWalletsLlamadasMobile(Context contexto, String dn,
			String tkn, ObtieneWalletsLlamadasMobileInterface sender) {
		super(contexto);
		this.contexto = contexto;
		this.sender = sender;

		// dn goes in without quotes, so it becomes a bare JSON value, while tkn is quoted. For dn
		// 123 and tkn abc the body reads {"user":123,"token":"abc"}. Neither value is escaped, so
		// both must contain nothing that would break the JSON or the surrounding XML.
		xmlRequest =
		 " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
		 + IusacellConstantes.ServiceHeader + "\n"+
		 "<soapenv:Body>\n" +
		 "<ius:obtieneWalletsLlamadasMobile>\n" +
		 "<customerJson>{\"user\":"+dn+",\"token\":\"" + tkn + "\"}</customerJson>\n" +
		 "</ius:obtieneWalletsLlamadasMobile>\n" +
		 "</soapenv:Body>\n" +
		 "</soapenv:Envelope>";

		// Copies dn into the inherited dnERR field at construction, before any request is sent.
		this.dnERR = dn;
		
	}

	public void requestWalletLlamadas() {
		// Sends the envelope fixed in the constructor, so repeated calls post the same body.
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}


	// -------------------------------------------------
	// --------------PROCESAR RESPUESTA SOAP------------
	// -------------------------------------------------

	@Override
	protected void webServiceResponse(Document doc) {
		try {
			// The JSON reply is the text of the first return element. If there is none, item(0)
			// gives null and the exception is handled by the catch below.
			String response = doc.getElementsByTagName("return").item(0)
					.getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
					+ doc.getElementsByTagName("return").item(0)
							.getTextContent());
			Gson gson = new Gson();
			ObtieneWalletsLlamadasMobileVO rs = gson.fromJson(response,
					ObtieneWalletsLlamadasMobileVO.class);
			// Only a code equal to the success constant passes the server object through. An empty
			// reply makes fromJson return null, and a missing code makes getCode null; either one
			// throws here and lands in the catch.
			if (rs.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				sender.obtieneWalletsLlamadasMobile(rs, true, "");
			} else {
				// Cualquier otro codigo se reporta con los totales en cero
				ObtieneWalletsLlamadasMobileVO placeholder = gson.fromJson(
						"{\"code\":\"00\",\"messageCode\":\""
								+ "Tu transacci\u00f3n ha sido exitosa."
								+ "\",\"objectResponse\":{\"totalesLlamadasVo\":{\"llamadas\":{\"totalLlamadas\":\"0\",\"totalCostoLlamadas\":\"0\",\"LlamadasIncluidas\":\"0\",\"minutosDeRegalo\":\"0\",\"minutosComunidadConsumidos\":\"0\",\"minutosExtras\":\"0\"},\"minutosTodoDestino\":{\"minutosTDincluido\":\"0 \",\"minutosTDextra\":\"0\",\"minutosTDregalo\":\"0\",\"minutosTDconsumido\":\"0\"},\"minutosComunidad\":{\"minutosComunidadIncluido\":\"0\",\"minutosComunidadExtra\":\"0\",\"minutosComunidadRegalo\":\"0\",\"minutosComunidadConsumidos\":\"0\"},\"tiempoAireAbonado\":\"\",\"tiempoAireTotal\":\"0\",\"tiempoAireDeRegalo\":\"0\"}}}",
								ObtieneWalletsLlamadasMobileVO.class);
				// isSuccess and msg match the success path, so only the values inside the object
				// show that this is the zero fallback.
				sender.obtieneWalletsLlamadasMobile(placeholder, true, "");
			}

		} catch (Exception e) {
			// Handles failures in reading the tag, parsing, comparing the code or the listener
			// callbacks above. It delivers the same zero-filled object as the non-success branch.
			Utils.AttLOG(e);
			Gson gson = new Gson();
			ObtieneWalletsLlamadasMobileVO placeholder = gson
					.fromJson(
							"{\"code\":\"00\",\"messageCode\":\""
									+ "Tu transacci\u00f3n ha sido exitosa."
									+ "\",\"objectResponse\":{\"totalesLlamadasVo\":{\"llamadas\":{\"totalLlamadas\":\"0\",\"totalCostoLlamadas\":\"0\",\"LlamadasIncluidas\":\"0\",\"minutosDeRegalo\":\"0\",\"minutosComunidadConsumidos\":\"0\",\"minutosExtras\":\"0\"},\"minutosTodoDestino\":{\"minutosTDincluido\":\"0 \",\"minutosTDextra\":\"0\",\"minutosTDregalo\":\"0\",\"minutosTDconsumido\":\"0\"},\"minutosComunidad\":{\"minutosComunidadIncluido\":\"0\",\"minutosComunidadExtra\":\"0\",\"minutosComunidadRegalo\":\"0\",\"minutosComunidadConsumidos\":\"0\"},\"tiempoAireAbonado\":\"\",\"tiempoAireTotal\":\"0\",\"tiempoAireDeRegalo\":\"0\"}}}",
									ObtieneWalletsLlamadasMobileVO.class);
			sender.obtieneWalletsLlamadasMobile(placeholder, true, "");
		}
		// Runs after either branch, once the listener has been called, and drops this class's
		// reference to the context.
		contexto = null;
	}

	/**
	 * When the request fails, the listener still gets isSuccess true and the zero-total placeholder,
	 * never an error message.
	 */
	@Override
	protected void ocurrioExcepcionLog() {
		Gson gson = new Gson();
		ObtieneWalletsLlamadasMobileVO placeholder = gson
				.fromJson(
						"{\"code\":\"00\",\"messageCode\":\""
								+ "Tu transacci\u00f3n ha sido exitosa."
								+ "\",\"objectResponse\":{\"totalesLlamadasVo\":{\"llamadas\":{\"totalLlamadas\":\"0\",\"totalCostoLlamadas\":\"0\",\"LlamadasIncluidas\":\"0\",\"minutosDeRegalo\":\"0\",\"minutosComunidadConsumidos\":\"0\",\"minutosExtras\":\"0\"},\"minutosTodoDestino\":{\"minutosTDincluido\":\"0 \",\"minutosTDextra\":\"0\",\"minutosTDregalo\":\"0\",\"minutosTDconsumido\":\"0\"},\"minutosComunidad\":{\"minutosComunidadIncluido\":\"0\",\"minutosComunidadExtra\":\"0\",\"minutosComunidadRegalo\":\"0\",\"minutosComunidadConsumidos\":\"0\"},\"tiempoAireAbonado\":\"\",\"tiempoAireTotal\":\"0\",\"tiempoAireDeRegalo\":\"0\"}}}",
								ObtieneWalletsLlamadasMobileVO.class);
		sender.obtieneWalletsLlamadasMobile(placeholder, true, "");
	}

	/**
	 * In this class, objResponse is never null, isSuccess is always true and msg is always empty.
	 */
	public interface ObtieneWalletsLlamadasMobileInterface {
		public void obtieneWalletsLlamadasMobile(ObtieneWalletsLlamadasMobileVO objResponse, boolean isSuccess,
				String msg);
	}
	
	

}
