/*
 * Requests the bank payment references for an invoice, identified by urlFactura, from the
 * customer-care service's getReferenciasBancarias operation. The resulting list goes to
 * getReferenciasBancariasInterface. The constructor builds the envelope and
 * requestWSgetReferenciasBancarias posts it to URLRegistro. webServiceResponse decodes a
 * GenericObjectResponseVO wrapping an ArrayList of ReferenciaBancariaVO, and ocurrioExcepcionLog
 * turns transport errors into fixed codes.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.IusacellVO.ReferenciaBancariaVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class WSgetReferenciasBancarias extends WebServiceClient {


	/**
	 * The list is null on every failure path.
	 */
	public interface getReferenciasBancariasInterface {
		public void getReferenciasBancariasResponse(boolean success, String msgCode, ArrayList<ReferenciaBancariaVO> referenciaBancariaVO);
	}

	String xmlRequest;
	getReferenciasBancariasInterface sender;
 
	/**
	 * user, urlFactura and token are inserted into the JSON as given, without the trimming
	 * WSgetCommittedTerm applies.
	 */
	public WSgetReferenciasBancarias(Context con, String user, String token, String urlFactura,
			getReferenciasBancariasInterface sender) {
		super(con);
		this.sender = sender;
		xmlRequest = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"
				+ IusacellConstantes.ServiceHeader
				+ "\n<soapenv:Body>"
				+
				"<ius:getReferenciasBancarias>\n" +
				"<customerJson>{\"user\":\""
			+user+"\",\"urlFactura\":\""
			+urlFactura+"\",\"token\":\""
			+token+"\"}</customerJson>\n" +
				"</ius:getReferenciasBancarias>\n" +
				"\n</soapenv:Body>\n" +
				"</soapenv:Envelope>";
	}

	public void requestWSgetReferenciasBancarias() {
		// Posts to IusacellConstantes.URLRegistro rather than to an address built from IP and a
		// context path.
		sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document doc) {

		try {
			String JSON = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ",
					"\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			Gson gson = new Gson();
			// The TypeToken keeps the generic element type, so Gson builds ReferenciaBancariaVO
			// objects; with a raw class the list would hold Gson's default maps.
			GenericObjectResponseVO<ArrayList<ReferenciaBancariaVO>> obj = gson.fromJson(JSON,
					new TypeToken<GenericObjectResponseVO<ArrayList<ReferenciaBancariaVO>>>() {
					}.getType());

			// A non-success code forwards the server's message code with a null list.
			if (obj.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.getReferenciasBancariasResponse(true, obj.getMessageCode(), obj.getObjectResponse());
			else
				sender.getReferenciasBancariasResponse(false, obj.getMessageCode(), null);
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getReferenciasBancariasResponse(false, IusacellConstantes.ERROR_GENERICO, null);
		}
		// Clears the inherited context after the listener call, whichever branch ran.
		context = null;
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// Same identity mapping of the inherited error as the other clients: timeout,
		// host-connect, otherwise generic.
		if (error == errorConnectTimeoutException)
			sender.getReferenciasBancariasResponse(false, IusacellConstantes.ERROR_CONEXION, null);
		else if (error == errorHttpHostConnectException)
			sender.getReferenciasBancariasResponse(false, IusacellConstantes.ERROR_SIN_RED, null);
		else
			sender.getReferenciasBancariasResponse(false, IusacellConstantes.ERROR_GENERICO, null);

	}



}
