/*
 * Sends locally logged app errors to a SOAP registroApp service and deletes the local error log
 * once the server accepts them. enviarRegistro builds the envelope from the service user and key
 * constants, one ErrorVO element per entry, and a token generated from the password. It then posts
 * the envelope through the inherited sendRequest, but only under the conditions it checks.
 * webServiceResponse handles the reply, and ocurrioExcepcion tests the error list kept by
 * enviarRegistro.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.ErrorLogController;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.PerfilVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSeditarCuentaMobile;
import com.att.miatt.ws.wsIusacell.WebServiceClient;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WSRegistroApp extends WebServiceClient {
	/**
	 * Set by enviarRegistro and null until then.
	 */
	ArrayList<ErrorVO> errorVO =  null;
	String ultimoError;
	public WSRegistroApp(Context context) {
		super(context);
		setShowProgressDialog(false);
	}
	public WSRegistroApp(Context context, PerfilVO perfil) {
		super(context);
		setShowProgressDialog(false);
	}

	SimpleDialog dlg;
	WSeditarCuentaMobile.WSCuentaInterface sender;
	PerfilVO perfil;
	
	/**
	 * Builds one vo:ErrorVO element per entry. Field values are XML-escaped before they are
	 * concatenated into the XML.
	 */
	public void enviarRegistro(ArrayList<ErrorVO> errorVO, String Password){
		StringBuilder envelope = new StringBuilder();
		this.errorVO=errorVO;
		envelope.append(""
				+ "  <soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:mii='http://app.services.example' xmlns:vo=\"http://vo.app.services.example\">\n"
				+ "  <soapenv:Header/>\n" 
				+ "  <soapenv:Body>\n" 
				+ "  <mii:registroApp>\n" 
				+ "  <mii:in0>"+IusacellConstantes.USUARIO_WS+"</mii:in0>\n"
				+ "  <mii:in1>"+IusacellConstantes.LLAVE_WS+"</mii:in1>\n"
				+ "  <mii:in2>");
		// With an empty list the in2 element stays empty and ultimoError keeps its previous value.
		for (ErrorVO err:errorVO){
		envelope.append("\n  <vo:ErrorVO>\n" 
				+ "  <vo:DN>"+escapeXml(err.getDn())+"</vo:DN>\n" 
				+ "  <vo:compania>"+escapeXml(err.getIdCompania())+"</vo:compania>\n" 
				+ "  <vo:descError>"+escapeXml(err.getErrorDsec())+"</vo:descError>\n" 
				+ "  <vo:fechaError>"+escapeXml(err.getFecha())+"</vo:fechaError>\n" 
				+ "  <vo:metodoApp>"+escapeXml(err.getModuloMetodo())+"</vo:metodoApp>\n" 
				+ "  <vo:metodoServicioWeb>"+escapeXml(err.getMetodoWS())+"</vo:metodoServicioWeb>\n"
				+ "  <vo:sistemaOrigen>"+IusacellConstantes.SistemaOrigen+"</vo:sistemaOrigen>\n" 
				+ "  <vo:tipoDispositivo>"+IusacellConstantes.DISPOSITIVO+"</vo:tipoDispositivo>\n" 
				+ "  <vo:tipoError>"+escapeXml(err.getTipoError())+"</vo:tipoError>\n" 
				+ "  <vo:tipoLinea>"+escapeXml(err.getTipoLinea())+"</vo:tipoLinea>\n" 
				+ "  <vo:versionSistema>"+escapeXml(err.getVersionSO())+"</vo:versionSistema>\n" 
				+ "  </vo:ErrorVO>");
		// Overwritten for each entry, so after the loop it holds only the last entry's method and
		// description, which the success log line prints.
		ultimoError=err.getMetodoWS()+" "+err.getErrorDsec();
		}

		
		envelope.append("\n  </mii:in2>\n" 
				+ "  <mii:in3>"+Utils.generaToken(Password)+"</mii:in3>\n" 
				+ "  </mii:registroApp>\n" 
				+ "  </soapenv:Body>\n" 
				+ "  </soapenv:Envelope>");
		
		// All three conditions must hold, or nothing is sent and no response arrives. Password
		// must be non-null because its length is read.
		if (Password.length() > 5 && IusacellConstantes.URLIusaServices.contains("services.example") && !EcommerceConstants.isQA) {
			sendRequest(IusacellConstantes.URLIusaServices, envelope.toString());
			Utils.AttLOG(this.getClass().getName(), "** Enviando Registro App  **");
		}
	}

	@Override
	protected void webServiceResponse(Document result) {
	try{
		if (isFaultString) {
			Utils.AttLOG("WSRegistroApp", getFaultString());
			// A fault also deletes the log, so those entries are not sent again.
			Utils.deleteFile(context, ErrorLogController.ErrorLOG);//Limpia los errores generados, por lo que no se envian mas

		} else {
			NodeList nodos = result.getElementsByTagName("ns1:out");
			if (nodos.getLength()>0) {
				Utils.AttLOG("WSRegistroApp", nodos.item(0).getTextContent());

				// Any reply text other than "true", ignoring case, leaves the log file in place.
				if (nodos.item(0).getTextContent().equalsIgnoreCase("true") ){
					Utils.AttLOG("registroApp", "*************  LOG REGISTRADO **************\n"+ultimoError);
					Utils.deleteFile(context, ErrorLogController.ErrorLOG);//Limpia los errores generados, por lo que no se envian mas
				}
			}
		}
	}catch(Exception e){Utils.AttLOG(e);}
	}


	protected void ocurrioExcepcion() {
		if (errorVO!=null){
		// Acts only after enviarRegistro has stored a list.
		new ErrorLogController(context);
		}
	
	}

	private static String escapeXml(Object value) {
		// Ampersands are replaced first so entities added by the later replacements are not
		// escaped again: "a<b&c" becomes "a&lt;b&amp;c", whereas replacing & last would turn &lt;
		// into &amp;lt;. A null value becomes the text "null".
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
