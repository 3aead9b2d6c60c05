/*
 * Checks through the URLAMDOCS endpoint whether a DN is already registered, reading the reply's
 * "return" JSON as a ResponseVO whose objectResponse is a Boolean. Here exito true means the DN is
 * free. That happens when the service answers USUARIO_NO_REGISTRADO, or answers success with
 * false. In the second case a new LoginRecordVO holding the DN is stored in the EcommerceCache
 * singleton before the listener is called. A true answer is reported as a failure carrying the
 * already-registered message.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Web Service para verificar si un usuario esta registrado
 *
 */
public class WSsearchInfoUserLdapMobileAMDOCS extends WebServiceClient {

	searchInfoUserLdapMobileAMDOCSInterface sender;
	/**
	 * Set by the request so the response handler can copy it into the cached record. The request
	 * must therefore come before the reply.
	 */
	String dn;
	Context context;



		public WSsearchInfoUserLdapMobileAMDOCS(Context ctx, searchInfoUserLdapMobileAMDOCSInterface sender) {
		super(ctx);
		context =ctx;
		this.sender = sender;

		}

	/**
	 * Envia un webservice para saber se el usuario se encuentra registrado
	 * @param dn DN del usuario
	 */
	public void requestSearchInfoUserLdapMobileAMDOCS(String dn)
	{
		this.dn = dn;
		String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n"+
				IusacellConstantes.ServiceHeader+"\n"+
					 "  <soapenv:Body>\n"+
					 "     <amd:searchInfoUserLdapMobile>\n"+
					"         <requestJson>{\"dn\":"+new Gson().toJson(dn)+"}</requestJson>\n"+
					 "      </amd:searchInfoUserLdapMobile>\n"+
					 "   </soapenv:Body></soapenv:Envelope>";
		sendRequest(IusacellConstantes.URLAMDOCS, xml);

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

			ResponseVO responseVO =gson.fromJson(jsonVO, ResponseVO.class);

			// Any code other than success or USUARIO_NO_REGISTRADO fails with the service's
			// message code.
			if(responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO) || responseVO.getCode().equals(EcommerceConstants.USUARIO_NO_REGISTRADO))
			{
				// In this branch msgError receives the code itself rather than a message.
				if(responseVO.getCode().equals(EcommerceConstants.USUARIO_NO_REGISTRADO))
					sender.searchInfoUserLdapMobileAMDOCS(true, null,responseVO.getCode());
				else
					if((Boolean)responseVO.getObjectResponse()){
						// The cast unboxes objectResponse, and true means the DN already exists. A
						// null value or a non-Boolean value throws and ends in the catch with
						// ERROR_GENERICO.
						sender.searchInfoUserLdapMobileAMDOCS(false, null,"El usuario ya se encuentra registrado");
					}
					else{
						// Usuario libre: se guarda en cache un registro con el DN consultado
						LoginRecordVO loginRecordVO = new LoginRecordVO();
						// The cached record holds only the queried DN as uid; no other field is
						// filled from the reply.
						loginRecordVO.setUid(dn);
						EcommerceCache.getInstance().setLoginRecord(loginRecordVO);
						// The cache is written before this call, so the listener can already read
						// the record from EcommerceCache.
						sender.searchInfoUserLdapMobileAMDOCS(true, loginRecordVO,responseVO.getCode());
					}
			}
			else
				sender.searchInfoUserLdapMobileAMDOCS(false, null, responseVO.getMessageCode());

		}
		catch(Exception e)
		{
			Utils.AttLOG(e);

			sender.searchInfoUserLdapMobileAMDOCS(false, null,IusacellConstantes.ERROR_GENERICO);
		}
	}

	@Override
	protected void ocurrioExcepcionLog(){
		// error is compared by reference: a timeout gives ERROR_CONEXION, a failed host connection
		// gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
		if(error == errorConnectTimeoutException)
			sender.searchInfoUserLdapMobileAMDOCS(false, null,IusacellConstantes.ERROR_CONEXION);
		else
		{
			if(error== errorHttpHostConnectException)
				sender.searchInfoUserLdapMobileAMDOCS(false, null,IusacellConstantes.ERROR_SIN_RED);
			else
				sender.searchInfoUserLdapMobileAMDOCS(false, null,IusacellConstantes.ERROR_GENERICO);
		}
	}


/**  * Interface utilizada para el llamado
 */
public interface searchInfoUserLdapMobileAMDOCSInterface {

	/**
	 * exito true with a record means the DN is free and now cached. exito true without a record
	 * means the service answered USUARIO_NO_REGISTRADO.
	 */
	public void searchInfoUserLdapMobileAMDOCS(boolean exito, LoginRecordVO loginRecord, String msgError);

}

}
