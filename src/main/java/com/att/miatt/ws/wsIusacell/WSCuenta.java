/*
 * Sends an edited customer account to a SOAP service and reports the outcome to the calling screen
 * through a callback. The two-argument constructor serializes the account to JSON with Gson,
 * embeds it in a SOAP envelope, and casts the context to the callback interface. requestWSCuenta
 * then posts that envelope. The response handler reads the JSON in the first "return" element and
 * passes a message to the callback.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.CuentaClienteVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Sends the edited customer account to the editarCuentaMobile service.
 */
public class WSCuenta extends WebServiceClient {

	Context context;
	String xmlRequest;
	SimpleDialog dlg;
	CuentaClienteVO cuenta;
	
	WSCuentaInterface sender;
	
	public WSCuenta(Context context) {
		super(context);
		this.context = context;
	}
	
	public WSCuenta(Context context, CuentaClienteVO cuenta) {
		super(context);
		this.context = context;
		// Throws ClassCastException unless the context implements WSCuentaInterface.
		this.sender = (WSCuentaInterface)context;
		this.cuenta = cuenta;
		Gson gson = new Gson();
		String jsonObject = gson.toJson(cuenta);
		
		xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
				+ IusacellConstantes.ServiceHeader
				+ "\n<soapenv:Body>\n<ius:editarCuentaMobile>\n<customerJson>"+jsonObject+"</customerJson>\n</ius:editarCuentaMobile>\n</soapenv:Body>\n</soapenv:Envelope>";
		
	}

	public void requestWSCuenta() {
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {

		try {
				Utils.AttLOG("TAG", "Entra WebSErviceResponse");
				// If the response has no "return" element, neither the callback nor the dialog is
				// triggered.
				if (doc.getElementsByTagName("return").getLength() > 0) {

					String res = doc.getElementsByTagName("return").item(0).getTextContent();
					Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());
					Gson gson = new Gson();
					ResponseVO voRes = gson.fromJson(res, ResponseVO.class);
					
					// The match ignores case, and any other message code is reported as saved. A
					// null message code throws and falls to the catch block.
					if (voRes.getMessageCode().toLowerCase().contains("password incorrecto")) {
						sender.respuesta("Password incorrecto", false, false);
					}else{
						sender.respuesta("Se han guardado los cambios", true, false);
					}
				}
			
			
		} catch (Exception e) {
			// Any exception here, including parse errors, shows a generic error dialog instead of
			// calling the callback.
			Utils.AttLOG(this.getClass().getSimpleName(), e.getMessage());
			dlg = new SimpleDialog(context, IusacellConstantes.ERROR_GENERICO,
					false);
			dlg.show();
		}
		// Runs after both paths, so the dialog gets the context before it is cleared.
		context = null;
	}
	
	// Callback that receives the result of the account update
	public interface WSCuentaInterface
	{
		void respuesta(String message, boolean success, boolean fromError);
	}

	@Override
	protected void ocurrioExcepcion() {
		
	}
}
