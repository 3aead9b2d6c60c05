/*
 * Asks the login service for a dn's offer and color and hands the parsed result to a callback. On
 * a transport failure or an unreadable reply, the class does not report at once. Instead,
 * reintentar creates a new instance that shares the same context and callback, gives it the
 * incremented attempt count and sends the same dn again. Reports are made only once the count
 * passes REINTENTOS_MAX or a reply parses. The inherited dnERR field carries the number between
 * attempts.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.GetOfferAndColorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

/**
 * Fetches offer and color for a dn through the login service, retrying failures up to
 * REINTENTOS_MAX.
 */
public class WSgetOfferAndColor extends WebServiceClient {

	/**
	 * Callback: the flag is true only for a success code, and the message carries the reply's
	 * messageCode or an IusacellConstantes error.
	 */
	public interface getOfferAndColorAMDOCSInterface {
		void getOfferAndColorResponse(boolean b, GetOfferAndColorVO or,
				String object);
	}

	/**
	 * Number of retries already made in this chain. Each new instance starts from the value copied
	 * by setIntentos.
	 */
	public int intentos = 0;
	Context context;
	getOfferAndColorAMDOCSInterface sender;

	/**
	 * Leaves sender null; only the two-argument constructor sets a callback.
	 */
	public WSgetOfferAndColor(Context context) {
		super(context);
		this.context = context;
	}

	public WSgetOfferAndColor(Context context, getOfferAndColorAMDOCSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}

	public void requestgetOfferAndColor(String dnERR) {
		// The dn is placed in customerJson as is, with no quotes added around it.
		String  envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.att.com.mx/att/services/ws/security/loginService\"> \n"+ IusacellConstantes.ServiceHeaderLogin+"\n   <soapenv:Body>       <log:getOfferAndColor>\n         <customerJson>{\"user\":"+ dnERR+"}</customerJson>\n      </log:getOfferAndColor>\n   </soapenv:Body>\n</soapenv:Envelope>\n";
		// Stored so that reintentar can resend the same number.
		this.dnERR = dnERR;
		sendRequest(IusacellConstantes.URLogin, envelope);
	}

	/**
	 * The count is raised on this instance before it is copied, so the new instance continues the
	 * sequence 1, 2, 3 and so on.
	 */
	void reintentar() {
		intentos++;
		Utils.AttLOG("Reintentando ", this.getClass().getSimpleName()+" intento "+intentos );
		WSgetOfferAndColor ws  =new WSgetOfferAndColor(context, sender);
		ws.setIntentos(intentos);
		ws.requestgetOfferAndColor(dnERR);
	}

	@Override
	protected void webServiceResponse(Document doc) {
		

		try {
			String text = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"	+ doc.getElementsByTagName("return").item(0).getTextContent());

			GenericObjectResponseVO<GetOfferAndColorVO> r = new Gson().fromJson(text,
					new TypeToken<GenericObjectResponseVO<GetOfferAndColorVO>>() {
					}.getType());

			// A success code gives true with the object; any other code gives false. Neither case
			// is retried.
			if(r.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
				sender.getOfferAndColorResponse(true, r.getObjectResponse(), r.getMessageCode());			
			}else{
				sender.getOfferAndColorResponse(false, null, r.getMessageCode());
			}
			
		} catch (Exception e) {
			Utils.AttLOG(e);
			// Because the test uses <=, with a limit of 2 the instances holding 0, 1 and 2 each
			// retry, giving four requests in all; the instance holding 3 reports ERROR_GENERICO.
			if(intentos <= IusacellConstantes.REINTENTOS_MAX){
				reintentar();
			}else{
				sender.getOfferAndColorResponse(false, null, IusacellConstantes.ERROR_GENERICO);
			}
		}

	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Transport failures retry under the same limit as parse failures. The error type is
		// mapped to a message only after the limit is exceeded.
		if(intentos <= IusacellConstantes.REINTENTOS_MAX){
			reintentar();
		}else{
			// Si no hay red avisar proque no hay Conexión :(
			if (error == errorConnectTimeoutException)
				sender.getOfferAndColorResponse(false, null,
						IusacellConstantes.ERROR_CONEXION);
			else if (error == errorHttpHostConnectException)
				sender.getOfferAndColorResponse(false, null,
						IusacellConstantes.ERROR_SIN_RED);
			else
				sender.getOfferAndColorResponse(false, null,
						IusacellConstantes.ERROR_GENERICO);

		}
		
	}

	/**
	 * Returns the number of retries made so far in this chain.
	 */
	public int getIntentos() {
		return intentos;
	}

	/**
	 * Used by reintentar to carry the retry count into the next instance.
	 */
	public void setIntentos(int intentos) {
		this.intentos = intentos;
	}

}
