/*
 * Submits a LoginRecordVO as JSON inside a SOAP envelope to the URLAMDOCS endpoint and reports
 * back through validateLoginMobileAMDOCSInterface as a flag plus a user-facing message.
 * requestValidateLoginMobile keeps the record's uid in dn, for the success text, and in the
 * inherited dnERR, for error reporting, so it must run before the reply is handled.
 * webServiceResponse accepts the reply only when both its code and its message wording match.
 * Transport failures go to the base overload with "Registro" and are then mapped to a message.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AddUsrLDAPamdocsVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSvalidateLoginMobileAMDOCS extends WebServiceClient {

	public interface validateLoginMobileAMDOCSInterface {
		void validateLoginAMDOCSResponse(boolean status, String errorMsg);
	}

	Context context;
	validateLoginMobileAMDOCSInterface sender;
	/**
	 * The uid of the last request, used to build the success message.
	 */
	String dn;

	public WSvalidateLoginMobileAMDOCS(Context context, validateLoginMobileAMDOCSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;

 	}

	public void requestValidateLoginMobile(LoginRecordVO requestObj) {

		dn = requestObj.getUid();
		String jsonEntrada = new Gson().toJson(requestObj);

		// The envelope is assembled in two parts. etiqueta holds the closing operation tag that is
		// appended below.
		String envel = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">" + IusacellConstantes.ServiceHeaderTest + "\n   <soapenv:Body>\n"
				+ "      <amd:validateLoginMobileAMDOCS>\n" + "         <requestJson>" + jsonEntrada + "\n         </requestJson>",
				etiqueta = "</amd:validateLoginMobileAMDOCS>";

		envel = envel + "\n      " + etiqueta + "\n   </soapenv:Body></soapenv:Envelope>";

		dnERR = requestObj.getUid();
		sendRequest(IusacellConstantes.URLAMDOCS, envel);
	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		try {
			String result = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());

			AddUsrLDAPamdocsVO resVO = new Gson().fromJson(result, AddUsrLDAPamdocsVO.class);
			// Success needs the success code and the phrase "ha sido exitosa" in messageCode, so a
			// success code with other wording counts as a failure. A null resVO, code or message
			// throws and yields ERROR_GENERICO.
			if (resVO.getCode().equals(EcommerceConstants.CODIGO_EXITO) && resVO.getMessageCode().contains("ha sido exitosa")) {
				sender.validateLoginAMDOCSResponse(true, "Se ha enviado una\ncontraseña temporal a "+dn);

			} else {
				sender.validateLoginAMDOCSResponse(false, resVO.getMessageCode());
				// Failures also pass the raw reply JSON and dnERR to enviarError, tagged
				// ERROR_OTRO under "Registro", after the caller has been notified.
				enviarError(result, dnERR, "Registro", ErrorVO.ERROR_OTRO);
			}

		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.validateLoginAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO);
		}
	}

	private void showNotification(String mensaje, Context ctx) {
	}

	/**
	 * The base overload runs first, then the inherited error code picks ERROR_CONEXION for a
	 * timeout, ERROR_SIN_RED for a host connection failure, or ERROR_GENERICO.
	 */
	@Override
	protected void ocurrioExcepcionLog() {
		ocurrioExcepcionLog("Registro");
		if (error == errorConnectTimeoutException) {
			sender.validateLoginAMDOCSResponse(false, IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.validateLoginAMDOCSResponse(false, IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.validateLoginAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO);
		}
	}

}
