/*
 * Asks the login service at URLogin whether a DN is already registered, sending the DN as the uid
 * inside the customerJson element. The reply's "return" JSON is read as a GenericObjectResponseVO
 * of LoginRecordVO. The listener then gets one of three outcomes: registered, not registered, or
 * failed. Both the registered and the not-registered outcomes arrive with exito true, so callers
 * tell them apart by whether loginRecord is null.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

/**
 * Web Service para verificar si un usuario esta registrado
 *
 */
public class WSsearchInfoUserLdapMobile extends WebServiceClient {

	searchInfoUserLdapMobileInterface sender;
	String dn;
	Context context;



		public WSsearchInfoUserLdapMobile(Context ctx, searchInfoUserLdapMobileInterface sender) {
		super(ctx);
		context =ctx;
		this.sender = sender;

		}

	/**
	 * Envia un webservice para saber se el usuario se encuentra registrado
	 * @param dn DN del usuario
	 */
	public void requestSearchInfoUserLdapMobile(String dn)
	{
		this.dn = dn;
		// Gson.toJson quotes the DN, so a value of abc is sent as {"uid":"abc"}.
		String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.att.com.mx/att/services/ws/security/loginService\">\n"+
				IusacellConstantes.ServiceHeader+"\n"+
					 "  <soapenv:Body>\n"+
					 "     <log:searchInfoUserLdapMobile>\n"+
					"         <customerJson>{\"uid\":"+new Gson().toJson(dn)+"}</customerJson>\n"+
					 "      </log:searchInfoUserLdapMobile>\n"+
					 "   </soapenv:Body></soapenv:Envelope>";
		sendRequest(IusacellConstantes.URLogin, xml);

	}

	@Override
	protected void webServiceResponse(Document doc)
	{
		super.webServiceResponse(doc);
		String jsonVO;

	 // Se debe extraer el tag que mando desde el servicio
		try
		{
			jsonVO  = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());

			Gson gson = new Gson();
			// The TypeToken keeps LoginRecordVO as the generic argument, so objectResponse is
			// built as that type.
			Type type = new TypeToken<GenericObjectResponseVO<LoginRecordVO>>(){}.getType();
			GenericObjectResponseVO<LoginRecordVO> responseVO =gson.fromJson(jsonVO, type);
			// Only the success and USUARIO_NO_REGISTRADO codes pass this test. Any other code
			// reaches the listener as a failure with its message code, and a null code throws into
			// the catch.
			if(responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO) || responseVO.getCode().equals(EcommerceConstants.USUARIO_NO_REGISTRADO))
			{
				// Not registered: exito true, no record, and the code itself passed as msgError.
				if(responseVO.getCode().equals(EcommerceConstants.USUARIO_NO_REGISTRADO))
					sender.searchInfoUserLdapMobile(true, null,responseVO.getCode());
				else
				{
					// Registered: exito true with the record from the reply, plus a fixed message
					// saying the user already exists.
					sender.searchInfoUserLdapMobile(true, responseVO.getObjectResponse(), "El usuario ya se encuentra registrado");
				}
			}
			else
				sender.searchInfoUserLdapMobile(false, null, responseVO.getMessageCode());

		}
		catch(Exception e)
		{
			Utils.AttLOG(e);

			sender.searchInfoUserLdapMobile(false, null,IusacellConstantes.ERROR_GENERICO);
		}
	}

	@Override
	protected void ocurrioExcepcionLog(){
		// error is compared by reference: a timeout gives ERROR_CONEXION, a failed host connection
		// gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
		if(error == errorConnectTimeoutException)
			sender.searchInfoUserLdapMobile(false, null,IusacellConstantes.ERROR_CONEXION);
		else
		{
			if(error== errorHttpHostConnectException)
				sender.searchInfoUserLdapMobile(false, null,IusacellConstantes.ERROR_SIN_RED);
			else
				sender.searchInfoUserLdapMobile(false, null,IusacellConstantes.ERROR_GENERICO);
		}
	}


/**  * Interface utilizada para el llamado
 */
public interface searchInfoUserLdapMobileInterface {

	/**
	 * loginRecord is non-null only when the service returns the existing user's record.
	 */
	public void searchInfoUserLdapMobile(boolean exito, LoginRecordVO loginRecord, String msgError);

}

}
