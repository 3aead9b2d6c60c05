/*
 * Queries the additional-service packages offered for a customer's plan and hands the parsed
 * JsonReturnServicesVO to a callback. The constructor assembles customerJson by hand from the plan
 * id, carrier id, offer type and a token derived from the customer's user.
 * requestconsultaCompraPaqServicios then sends it. webServiceResponse parses the return element
 * without checking any result code.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.JsonReturnServicesVO;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSconsultaCompraPaqServicios extends WebServiceClient {

	SimpleDialog dlg;
	Context context;
	WSconsultaCompraPaqServiciosInterface sender;
	String xmlRequest;

    public interface WSconsultaCompraPaqServiciosInterface {
    	void consultaCompraPaqServicios(JsonReturnServicesVO vo, boolean success, String response);
	}

	public WSconsultaCompraPaqServicios(Context context, CustomerVO vo,String tipoOferta,WSconsultaCompraPaqServiciosInterface sender) {
	    super(context);
		this.context=context;
		this.sender=sender;
		try {

			// Each value is spliced into the JSON text as it stands, with no quotes or escaping
			// added here.
			xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
					"\n" +
					IusacellConstantes.ServiceHeader +
					"   <soapenv:Body>\n" +
					"      <ius:consultaCompraPaqServicios>\n" +
					"         <customerJson>{\"idPlan\":" + vo.getLoginVO().getDatosFocalizacionVo().getDatosPlan().getIdPlan() + ",\"operador\":" + vo.getCarrierId() + ",\"tipoOferta\":" + tipoOferta + ",\"token\":" + Utils.generaToken(vo.getUser()) + "}</customerJson>\n" +
					"      </ius:consultaCompraPaqServicios>\n" +
					"   </soapenv:Body>\n" +
					"</soapenv:Envelope>";
		}
		catch(Exception e){
			// If any link in the getLoginVO chain is null, the callback gets ERROR_GENERICO from
			// inside the constructor and xmlRequest stays null.
			Utils.AttLOG(e);
			sender.consultaCompraPaqServicios(null, false, IusacellConstantes.ERROR_GENERICO);
		}


	}

	public void requestconsultaCompraPaqServicios(){
	    sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

	@Override
	protected void webServiceResponse(Document d) {
		try {
            String response = d.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+d.getElementsByTagName("return").item(0).getTextContent());
			JsonReturnServicesVO mapVO = new Gson().fromJson(response, JsonReturnServicesVO.class);
			// Any reply that parses counts as success and comes with an empty message. A missing
			// return element or malformed JSON goes to the catch instead.
			sender.consultaCompraPaqServicios(mapVO,true,"");
		}catch (Exception e) {
			Utils.AttLOG(e);
			sender.consultaCompraPaqServicios(null,false,IusacellConstantes.ERROR_GENERICO);
		}
	}
	@Override
	protected void ocurrioExcepcionLog() {
		// On network failure the VO is always null. A timeout gives ERROR_CONEXION, a host-connect
		// failure gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
		if (error == errorConnectTimeoutException)
			sender.consultaCompraPaqServicios(null,false,IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.consultaCompraPaqServicios(null,false,IusacellConstantes.ERROR_SIN_RED);
		else
			sender.consultaCompraPaqServicios(null,false,IusacellConstantes.ERROR_GENERICO);
	}

	class JsonObjServices{

		private String token;
		private String user;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getUser() {
			return user;
		}

		public void setUser(String user) {
			this.user = user;
		}
	}

}
