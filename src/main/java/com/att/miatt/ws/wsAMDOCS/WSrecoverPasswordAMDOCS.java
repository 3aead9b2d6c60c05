/*
 * Sends a password recovery request for a DN, marked as a router or not, to the URLAMDOCS
 * endpoint. The reply goes to the RecoverPasswordAMDOCSInterface given at construction.
 * requestRecoverPassword stores the router flag in a field before sending, so the later
 * webServiceResponse or ocurrioExcepcionLog callback can echo the same flag back. The reply's
 * "return" element holds JSON that Gson reads as a GenericObjectResponseVO of String.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

/**
 * Web Service para recuperar la contraseña de acceso del usuario.
 *
 */
public class WSrecoverPasswordAMDOCS extends WebServiceClient {

	RecoverPasswordAMDOCSInterface sender;
	Context context;
	/**
	 * Overwritten by each requestRecoverPassword call. If one instance sends twice before a reply
	 * arrives, both callbacks echo the latest value.
	 */
	boolean isRouter;



	public WSrecoverPasswordAMDOCS(Context ctx, RecoverPasswordAMDOCSInterface sender) {
	super(ctx);
	context =ctx;
	this.sender = sender;

	}

	/**
	 * Envia un webservice para recibir la contraseña de acceso.
	 * @param dn DN del usuario
	 * @param isRouter 'true' en caso de ser un router
	 */
	public void requestRecoverPassword(String dn, boolean isRouter)
	{
		this.isRouter=isRouter;
		// The flag travels as text: isRouter true sends "router": "yes", and false sends "no".
		String typeDn = isRouter?"yes":"no";
		// dn is quoted and escaped by Gson; tipoDispositivo is always sent as DISPOSITIVO.
		String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">"+
				IusacellConstantes.ServiceHeaderTest+
					"\n   <soapenv:Body>\n"+
					 "      <amd:recoverPassword>\n"+
					 "         <requestJson>{ \"dn\" : "+new Gson().toJson(dn)+", \"router\": \""+typeDn+"\", \"tipoDispositivo\":\""+IusacellConstantes.DISPOSITIVO+"\" }\n"+
					 "         </requestJson>\n"+
					 "      </amd:recoverPassword>\n"+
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
			// The anonymous TypeToken subclass keeps String as the generic argument, so
			// objectResponse is built as a String. The raw variable below still needs the cast.
			Type type = new TypeToken<GenericObjectResponseVO<String>>(){}.getType();
			GenericObjectResponseVO responseVO =gson.fromJson(jsonVO, type);
			// The second callback argument changes meaning with the result. On success it is the
			// returned objectResponse; otherwise it is the service's message code.
			if(responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.recoverPasswordAMDOCSResponse(true, (String) responseVO.getObjectResponse(),isRouter);
			else
				sender.recoverPasswordAMDOCSResponse(false, responseVO.getMessageCode(),isRouter);

		}
		catch(Exception e)
		{
			Utils.AttLOG(e);
			sender.recoverPasswordAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO,isRouter);
		}
	}

	@Override
	protected void ocurrioExcepcionLog(){
		// error is compared by reference: a timeout gives ERROR_CONEXION, a failed host connection
		// gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
		if(error == errorConnectTimeoutException)
			sender.recoverPasswordAMDOCSResponse(false, IusacellConstantes.ERROR_CONEXION,isRouter);
		else
		{
			if(error== errorHttpHostConnectException)
				sender.recoverPasswordAMDOCSResponse(false, IusacellConstantes.ERROR_SIN_RED,isRouter);
			else
				sender.recoverPasswordAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO,isRouter);
		}
	}


/**  * Interface utilizada para el llamado
 */
public interface RecoverPasswordAMDOCSInterface {

	/**
	 * response holds either the recovered value or an error text, depending on exito.
	 */
	public void recoverPasswordAMDOCSResponse(boolean exito, String response, boolean isRouter);

}

}
