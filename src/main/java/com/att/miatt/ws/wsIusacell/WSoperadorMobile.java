/*
 * Asks the login SOAP service which carrier a phone number belongs to and tells a listener whether
 * that carrier is accepted. The constructor serializes a RequestVO holding only the number into
 * the envelope, and requestGetCarrierMobile sends it to the login endpoint. The superclass then
 * calls webServiceResponse or ocurrioExcepcionLog. The reply's objectResponse is compared against
 * four accepted carrier codes. The listener gets a success flag, a code string and a message.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSoperadorMobile extends WebServiceClient {
	Context contexto;
	SimpleDialog dlg;
	getCarrierMobileInterface sender;
	String	xml_getCarrierMobile;
	public WSoperadorMobile(Context contexto,  String dn,getCarrierMobileInterface sender) {
		super(contexto);
		this.contexto = contexto;
		this.sender = sender;

		// Only user is set. Gson leaves out null fields by default, so dn 123 serializes as
		// {"user":"123"}. Unlike the other clients, Gson escapes the value here.
		RequestVO reqobj = new RequestVO();
		reqobj.setUser(dn);
        Gson gson = new Gson();

        xml_getCarrierMobile =
				"<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'" +
                                " xmlns:log='http://www.att.com.mx/att/services/ws/security/loginService'>\n" +
						IusacellConstantes.ServiceHeaderLogin + "\n" +
                "<soapenv:Body>\n" +
                "<log:getCarrierMobile>\n" +
                "<customerJson>" +
                gson.toJson(reqobj, RequestVO.class) +
                "</customerJson>\n" +
                "</log:getCarrierMobile>\n" +
                "</soapenv:Body>\n" +
                "</soapenv:Envelope>";

	}

	public void requestGetCarrierMobile() {
		// Sends to the login endpoint and uses the login header, not the registration ones.
		sendRequest(IusacellConstantes.URLogin,xml_getCarrierMobile );
	}

	@Override
	protected void	webServiceResponse(Document doc){
		// Runs the inherited handling of the document before this class parses it.
		super.webServiceResponse(doc);
		try {
			// Takes the JSON text of the first return element. If it is missing, the listener gets
			// the generic error from the catch.
			String response = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			Gson gson = new Gson();

			ResponseOperador resp = gson.fromJson(response, ResponseOperador.class);

			// Solo estos identificadores de operador se aceptan como validos
			if(resp.getObjectResponse().equals("280") || resp.getObjectResponse().equals(IusacellConstantes.OPERADOR_IUSACELL) ||
					resp.getObjectResponse().equals("190") || resp.getObjectResponse().equals("5"))
			{
				// The accepted code itself is returned as the carrier value, with an empty
				// message. Any other code, including an empty one, falls to the else branch.
				sender.getCarrierMobile(true, resp.getObjectResponse(), "");
			}
			else {
				// One exact server text for an invalid number is turned into code "01" with a
				// fixed message that the number belongs to another carrier. Any other rejection
				// gets code "0" and the server's messageCode, which may be null.
				if(resp.getMessageCode() != null && resp.getMessageCode().toString().equals("El número telefónico es inválido.")){
					sender.getCarrierMobile(false, "01", "El número ingresado no pertenece a AT&T");
				}
				else
					sender.getCarrierMobile(false, "0", resp.getMessageCode());
			}

		} catch (Exception e) {
			Utils.AttLOG(e);
			// A null objectResponse throws at the first equals above and ends here, as do parse
			// errors.
			sender.getCarrierMobile(false, "0", IusacellConstantes.ERROR_GENERICO);
		}
	}

	@Override
	protected void	ocurrioExcepcionLog() {

		// Transport failures always report code "0", with the connection, no-network or generic
		// error text.
		if (error == errorConnectTimeoutException) {
			sender.getCarrierMobile(false, "0", IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.getCarrierMobile(false, "0", IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.getCarrierMobile(false, "0", IusacellConstantes.ERROR_GENERICO);
		}
	}

	/**
	 * The reply shape Gson fills: objectResponse is read as a plain string holding the carrier
	 * code.
	 */
	class ResponseOperador {
		String code;
		String messageCode;
		String objectResponse;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getMessageCode() {
			return messageCode;
		}

		public void setMessageCode(String messageCode) {
			this.messageCode = messageCode;
		}

		public String getObjectResponse() {
			return objectResponse;
		}

		public void setObjectResponse(String objectResponse) {
			this.objectResponse = objectResponse;
		}
	}


	/**
	 * Request body fields. This class sets only user, so the others stay null and are left out of
	 * the JSON.
	 */
	class RequestVO
	{

		String user;
		String login;
		String unidadNegocio;
		String systemId;
		String myATTVersion;
		String token;

		public String getUser() {
			return user;
		}

		public void setUser(String user) {
			this.user = user;
		}

		public String getLogin() {
			return login;
		}

		public void setLogin(String login) {
			this.login = login;
		}

		public String getMyATTVersion() {
			return myATTVersion;
		}

		public void setMyATTVersion(String myATTVersion) {
			this.myATTVersion = myATTVersion;
		}

		public String getSystemId() {
			return systemId;
		}

		public void setSystemId(String systemId) {
			this.systemId = systemId;
		}

		public String getUnidadNegocio() {
			return unidadNegocio;
		}

		public void setUnidadNegocio(String unidadNegocio) {
			this.unidadNegocio = unidadNegocio;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}


	/**
	 * On success, carrier holds one of the four accepted codes. On failure it is "01" for the
	 * invalid-number text and "0" otherwise.
	 */
	public interface getCarrierMobileInterface {
		public void getCarrierMobile(boolean isSuccess, String carrier, String msg);
	}


}
