/*
 * Queries the wallets of one customer line through a SOAP call. The constructor serialises a user,
 * company and token object to JSON with Gson, wraps it in a fixed envelope, and keeps the result
 * in xmlRequest. requestConsultaWalletsMobile posts that stored text through the inherited
 * sendRequest. The reply then reaches webServiceResponse, or a transport failure reaches
 * ocurrioExcepcionLog, and both paths report to the sender through getConsultaWalletsMobile.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.ConsultaWalletsMobileOR;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSConsultaWalletsMobile extends WebServiceClient{

	String xmlRequest;
	Context context;
	ConsultaWalletsMobileInterface sender;
	
	public WSConsultaWalletsMobile(Context context, String dnERR,
			ConsultaWalletsMobileInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
		
		timeOut = 90000;
		
		VOReques json = new VOReques();
		json.setCompania("10");
		json.setUser(dnERR);
		json.setToken(Utils.generaToken(dnERR));
		
		Gson gson = new Gson();
		
		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"+

				IusacellConstantes.ServiceHeader+
				"\n<soapenv:Body>\n"+
				"<ius:consultaWalletsMobile>\n"+
				"<customerJson>"+gson.toJson(json)+"</customerJson>\n"+
				"</ius:consultaWalletsMobile>\n"+

				"</soapenv:Body>\n</soapenv:Envelope>";
		
		// Kept in the inherited field so that enviarError can tag any failed reply with this line.
		this.dnERR = dnERR;
	}
	
	/**
	 * Request payload for Gson: the field names user, compania and token become the JSON keys.
	 */
	class VOReques{
		String user, compania, token;
		public String getUser() {
			return user;
		}
		public void setUser(String user) {
			this.user = user;
		}
		public String getCompania() {
			return compania;
		}
		public void setCompania(String compania) {
			this.compania = compania;
		}
		public String getToken() {
			return token;
		}
		public void setToken(String token) {
			this.token = token;
		}
		
		
	}
	
	public void requestConsultaWalletsMobile(){
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {
		try {
			// If the reply has no return element, item(0) is null and the resulting
			// NullPointerException lands in the catch, which reports ERROR_GENERICO.
			String returnValue = doc.getElementsByTagName("return").item(0).getTextContent();
			ConsultaWalletsMobileOR response = new Gson().fromJson(returnValue, ConsultaWalletsMobileOR.class);
			// Only CODIGO_EXITO counts as success. Any other code gives the sender a null result
			// with the generic message and then sends the raw reply to enviarError under "Home".
			if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.getConsultaWalletsMobile(true, response, "");
			else{
				sender.getConsultaWalletsMobile(false, null, IusacellConstantes.ERROR_GENERICO);
				enviarError(returnValue, dnERR, "Home", ErrorVO.ERROR_OTRO);
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getConsultaWalletsMobile(false, null, IusacellConstantes.ERROR_GENERICO);
		}
		// Drops the context reference once the reply has been handled.
		context = null;
	}
	
	@Override
	protected void ocurrioExcepcionLog() {
		ocurrioExcepcionLog("Home");
		// Transport errors are matched by reference against the inherited constants: a connect
		// timeout gives ERROR_CONEXION, a host connect failure gives ERROR_SIN_RED, and anything
		// else gives ERROR_GENERICO.
		if (error == errorConnectTimeoutException) 
			sender.getConsultaWalletsMobile(false, null, IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException) {
			sender.getConsultaWalletsMobile(false, null, IusacellConstantes.ERROR_SIN_RED);
		}
		else{
			sender.getConsultaWalletsMobile(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	/**
	 * When correcto is true, wallets is non-null and errorMessage is empty. When it is false,
	 * wallets is null and errorMessage holds one of the IusacellConstantes messages.
	 */
	public interface ConsultaWalletsMobileInterface{
		public void getConsultaWalletsMobile(boolean correcto, ConsultaWalletsMobileOR wallets, String errorMessage);
	}
}
