/*
 * Calls the customer-care getUfmi operation with a user and token and returns a UfmiVO to
 * getUfmiInterface. Unlike the plainer clients, failures are also passed to inherited reporting
 * tagged "Login". A non-success reply is sent with its raw JSON through enviarError, and a
 * transport error goes through ocurrioExcepcionLog("Login"). dnERR is kept in an inherited field
 * so those reports carry the user.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.UfmiVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

public class WSgetUfmi extends WebServiceClient {

	public interface getUfmiInterface {
		public void getUfmiResponse(boolean success, String msgCode, UfmiVO resultLoginVO);
	}

	String xmlRequest;
	getUfmiInterface sender;
 
	public WSgetUfmi(Context con, String dnERR, String token, getUfmiInterface sender) {
		super(con);
		this.sender = sender;
		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
				+ IusacellConstantes.ServiceHeader
				+ "\n<soapenv:Body>"
				+

				"<ius:getUfmi>\n<customerJson>{\"user\":\""+dnERR+"\",\"token\":\""+token+"\"}</customerJson>\n</ius:getUfmi>\n"
				+ "\n</soapenv:Body>\n" + "</soapenv:Envelope>";
		// Saves the user in the inherited dnERR field, which enviarError later receives when a
		// reply is not successful.
		this.dnERR = dnERR;
	}

	public void requestWSgetUfmi() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {

		try {
			String JSON = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			Gson gson = new Gson();
			GenericObjectResponseVO<UfmiVO> obj = gson.fromJson(JSON, new TypeToken<GenericObjectResponseVO<UfmiVO>>() {
			}.getType());

			if (obj.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.getUfmiResponse(true, obj.getMessageCode(), obj.getObjectResponse());
			else {
				// The listener gets ERROR_GENERICO instead of the server's message code and is
				// called before the error report is sent.
				sender.getUfmiResponse(false, IusacellConstantes.ERROR_GENERICO, null);
				enviarError(JSON, dnERR, "Login", ErrorVO.ERROR_OTRO);
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getUfmiResponse(false, IusacellConstantes.ERROR_GENERICO, null);
		}
		context = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Runs the inherited logging for the "Login" screen first, then notifies the listener with
		// the mapped code.
		ocurrioExcepcionLog("Login");
		if (error == errorConnectTimeoutException)
			sender.getUfmiResponse(false, IusacellConstantes.ERROR_CONEXION, null);
		else if (error == errorHttpHostConnectException)
			sender.getUfmiResponse(false, IusacellConstantes.ERROR_SIN_RED, null);
		else
			sender.getUfmiResponse(false, IusacellConstantes.ERROR_GENERICO, null);

	}
}
