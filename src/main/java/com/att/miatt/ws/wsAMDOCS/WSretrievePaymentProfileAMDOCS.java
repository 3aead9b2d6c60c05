/*
 * Asks the URLAMDOCS endpoint for the stored payment profiles of a DN and customer ID, and parses
 * the JSON in the reply's "return" element into a PaymentProfileResponse for the listener. The DN
 * is also kept in the inherited dnERR before sending, so the error report in the response handler
 * can name it. A reply saying the profile was not found counts as success with no data. Other
 * service errors are shown to the listener as ERROR_GENERICO and also reported through enviarError
 * with the raw JSON.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileResponse;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

/**
 * Web Service para recibir las formas de pago de AMDOCS.
 *
 */
public class WSretrievePaymentProfileAMDOCS extends WebServiceClient {

	RetrievePaymentProfileAMDOCSInterface sender;
	Context context;



		public WSretrievePaymentProfileAMDOCS(Context ctx, RetrievePaymentProfileAMDOCSInterface sender) {
		super(ctx);
		context =ctx;
		this.sender = sender;

		}

	/**
	 * Envia un webservice para recibir las formas de pago
	 * @param dn DN del usuario
	 * @param customerID ID del cliente
	 */
	public void requestPaymentProfile(String dn, String customerID, String typeDn)
	{
		// dn, customerID and SOURCE_SYSTEM are pasted in verbatim without quoting. For example, a
		// dn of 123 is sent as the JSON number 123.
		String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n" +
					  IusacellConstantes.ServiceHeaderTest+"\n" +
					 "   <soapenv:Body>" +
					 "       <amd:retrievePaymentProfile>\n" +
					 "         <requestJson>{\"dn\":"+dn+",\"customerID\":"+customerID+",\"sourceSystem\":"+IusacellConstantes.SOURCE_SYSTEM+"}</requestJson>\n" +
					 "      </amd:retrievePaymentProfile>\n" +
					 "   </soapenv:Body>\n" +
					 "</soapenv:Envelope>\n";
		// Set before sendRequest so the value is already in place when the reply or failure
		// handler runs.
		dnERR = dn;
		sendRequest(IusacellConstantes.URLAMDOCS, xml);

	}

	@Override
	protected void webServiceResponse(Document doc)
	{
		String jsonVO;

	 // Se debe extraer el tag que mando desde el servicio
		try
		{
			jsonVO  = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());

			Gson gson = new Gson();
			Type type = new TypeToken<PaymentProfileResponse>(){}.getType();
			PaymentProfileResponse responseVO =gson.fromJson(jsonVO, type);
			// On success the whole response object goes to the listener, with its message code as
			// the third argument.
			if(responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.retrievePaymentProfileResponse(true, responseVO, responseVO.getMessageCode());
			else
			{
				// A message containing "PROFILE NOT FOUND" anywhere means the user has no payment
				// forms, reported as exito true with a null response. A null messageCode throws
				// here and falls to the catch.
				if(responseVO.getMessageCode().contains("PROFILE NOT FOUND"))
					sender.retrievePaymentProfileResponse(true, null, responseVO.getMessageCode());
				else {
					sender.retrievePaymentProfileResponse(false, null, IusacellConstantes.ERROR_GENERICO);
					// Passes the raw reply JSON, the stored DN and the "Formas de Pago" label to
					// the inherited error reporter, after the listener has already been told.
					enviarError(jsonVO,dnERR,"Formas de Pago", ErrorVO.ERROR_OTRO);
				}
			}
		}
		catch(Exception e)
		{
			Utils.AttLOG(e);

			// A parse failure reports exito false with a null response and ERROR_GENERICO.
			sender.retrievePaymentProfileResponse(false, null,IusacellConstantes.ERROR_GENERICO);
		}
	}

	@Override
	protected void ocurrioExcepcionLog(){
		// The inherited logging overload runs with this service's label before the listener gets
		// its mapped error: timeout, no connection to host, or generic.
		ocurrioExcepcionLog("Formas de Pago");
		if(error == errorConnectTimeoutException)
			sender.retrievePaymentProfileResponse(false, null,IusacellConstantes.ERROR_CONEXION);
		else
		{
			if(error== errorHttpHostConnectException)
				sender.retrievePaymentProfileResponse(false, null,IusacellConstantes.ERROR_SIN_RED);
			else
				sender.retrievePaymentProfileResponse(false, null,IusacellConstantes.ERROR_GENERICO);
		}
	}


	/**
	 * Interface utilizada para el callback de este WS
	 */
	public interface RetrievePaymentProfileAMDOCSInterface {

		/**
		 * objectResponse is non-null only for a success code. A not-found profile gives exito true
		 * with a null object.
		 */
		public void retrievePaymentProfileResponse(boolean exito, PaymentProfileResponse objectResponse, String msgError);

	}

}
