/*
 * Removes a stored payment card by sending a BajaTarjetaMobileVO, serialized with Gson inside a
 * SOAP envelope, and reports to a BajaTarjetaMobileInterface callback. The constructor builds the
 * envelope once and requestBajaTarjetas posts it. webServiceResponse treats the reply as success
 * only by its messageCode text, and ocurrioExcepcionLog turns network failures into messages.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.BajaTarjetaMobileVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.w3c.dom.Document;

/*
 * Aqui la comunicacion con el WebService
 */
public class WSbajaTarjetaMobile extends WebServiceClient {

	SimpleDialog dlg;
	Context context;
	BajaTarjetaMobileInterface sender;
	String xmlRequest;

    public interface BajaTarjetaMobileInterface {
    	void bajaTarjetaMobile(boolean success, String response);
	}

	public WSbajaTarjetaMobile(Context context,BajaTarjetaMobileVO vo,BajaTarjetaMobileInterface sender) {
	    super(context);
		this.context=context;
		this.sender=sender;
		Gson gson =new GsonBuilder().create();
		// Because the envelope is fixed here, later changes to vo are not sent, and each
		// requestBajaTarjetas call repeats the same payload.
		xmlRequest=" <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"+
						IusacellConstantes.ServiceHeader+
						"\n<soapenv:Body>\n"+
						"<ius:bajaTarjetaMobile>\n"+
						"<customerJson>"+gson.toJson(vo).toString()+"</customerJson>\n"+
						"</ius:bajaTarjetaMobile>\n"+
						"</soapenv:Body>\n"+
					"</soapenv:Envelope>";
	}

	public void requestBajaTarjetas(){
		sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
	}

	@Override
	protected void webServiceResponse(Document d) {
		try {
            String response = d.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+d.getElementsByTagName("return").item(0).getTextContent());
            Gson g =new GsonBuilder().disableHtmlEscaping().create();
            ResponseVO resp =g.fromJson(response, ResponseVO.class);
            // Only a messageCode containing "ha sido exitosa" counts as success. Other text, a
            // null messageCode or an unparseable reply all end in ERROR_GENERICO.
            if(resp.getMessageCode().contains("ha sido exitosa"))
            	sender.bajaTarjetaMobile(true,  context.getResources().getString(R.string.msg_forma_pago_eliminada));
            else
            	sender.bajaTarjetaMobile(false, IusacellConstantes.ERROR_GENERICO);

		}catch (Exception e) {
			Utils.AttLOG(e);
			sender.bajaTarjetaMobile(false,IusacellConstantes.ERROR_GENERICO);
		}
		// context is released after the reply, so a second reply on this instance could not load
		// msg_forma_pago_eliminada.
		context=null;
	}
	@Override
	protected void ocurrioExcepcionLog() {
		// Connect timeout gives ERROR_CONEXION, host-connect failure gives ERROR_SIN_RED, and any
		// other error gives ERROR_GENERICO.
		if (error == errorConnectTimeoutException)
			sender.bajaTarjetaMobile(false, IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.bajaTarjetaMobile(false, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.bajaTarjetaMobile(false, IusacellConstantes.ERROR_GENERICO);
	}
}
