/*
 * Sends an airtime top-up built from an AbonoTiempoAireBitMobile value object and reports the
 * result to an AbonoTiempoAireBitMobileInterface callback. The constructor serializes the whole
 * object with Gson into a SOAP envelope kept in xmlRequest, and requestAbonoTiempoAireBitMobile
 * posts it. webServiceResponse reads the JSON in the return element and tests failure texts in
 * messageCode before it looks at the top-up response code. Network failures are mapped in
 * ocurrioExcepcionLog.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.AbonoTAOR;
import com.att.miatt.VO.IusacellVO.AbonoTiempoAireBitMobile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.w3c.dom.Document;

public class WSabonoTiempoAireBitMobile extends WebServiceClient{

	SimpleDialog dlg;
	Context context;
	AbonoTiempoAireBitMobileInterface sender;
	String xmlRequest;

    public interface AbonoTiempoAireBitMobileInterface {
    	void abonoTiempoAireBitMobile(boolean success, String response);
	}

	public WSabonoTiempoAireBitMobile(Context context,AbonoTiempoAireBitMobile vo,AbonoTiempoAireBitMobileInterface sender) {
	    super(context);
		this.context=context;
		this.sender=sender;
		Gson gson =new GsonBuilder().create();
		// The envelope is built once here, so each requestAbonoTiempoAireBitMobile call resends
		// the same payload, and changes made to vo after construction never reach the request.
		xmlRequest=" <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"+
						IusacellConstantes.ServiceHeader+
						"\n<soapenv:Body>\n"+
						"<ius:abonoTiempoAireBitMobile>\n"+
						"<customerJson>"+gson.toJson(vo)+"</customerJson>\n"+
						"</ius:abonoTiempoAireBitMobile>\n"+
						"</soapenv:Body>\n"+
					"</soapenv:Envelope>";
	}


	public  void requestAbonoTiempoAireBitMobile(){
	    sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

	@Override
	protected void webServiceResponse(Document d) {
		try {
            String response = d.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+d.getElementsByTagName("return").item(0).getTextContent());
            AbonoTAOR objResponse = new Gson().fromJson(response,AbonoTAOR.class);
            String desc = objResponse.getMessageCode();
            // For "x status: Sin saldo", status is " Sin saldo". Without the marker, status is the
            // whole desc.
            String txtMessages[] = desc.split("status:");
            String status = txtMessages[txtMessages.length-1];
            String mensaje2[]=desc.split("IUSemaphoreException:");
            // Order matters: any matching failure text wins even when codigoRespuestaAbonoTA is
            // "0", because the success check comes last.
            if(mensaje2.length > 1 ) {
                String mensajeError = mensaje2[mensaje2.length - 1];
                sender.abonoTiempoAireBitMobile(false, mensajeError);
            }
            else if(desc.contains("validar los datos") || desc.contains("datos incorrectos") || desc.contains("password no")){
                // These three phrases are matched case-sensitively, while the card-limit and
                // bank-rejection checks below lowercase desc first.
                sender.abonoTiempoAireBitMobile(false, context.getResources().getString(R.string.msg_contra_incorrecta));
            }
            else if(desc.toLowerCase().contains("tarjeta ha alcanzado la cantidad maxima de operaciones")){
                sender.abonoTiempoAireBitMobile(false, "La tarjeta ha alcanzado la cantidad máxima de operaciones por día");
            }
            else if(desc.toLowerCase().contains("monto requerido excede el limite permitido disponible para esta tarjeta")){
                sender.abonoTiempoAireBitMobile(false, "El monto requerido excede el limite permitido disponible para esta tarjeta");
            }
            else if(desc.toLowerCase().contains("rechazada por el banco")){
                sender.abonoTiempoAireBitMobile(false, "Operación rechazada por el banco emisor");
            }
            else if (desc.contains("status"))
                sender.abonoTiempoAireBitMobile(false, status);
            else if(desc.contains("cardSecurityCode"))
                sender.abonoTiempoAireBitMobile(false, IusacellConstantes.ERROR_GENERICO);
            else if(txtMessages.length > 1)
                sender.abonoTiempoAireBitMobile(false,status);
            else if(objResponse.getObjectResponse().getCodigoRespuestaAbonoTA().equals("0")){
                String mensaje = "Abono de tiempo aire realizado con éxito con el siguiente folio: " + objResponse.getObjectResponse().getNumeroAutorizacionAbonoTA()+
                        "\nAutorización banco: " + objResponse.getObjectResponse().getNumeroAutorizacionCaja();
                // Success is reported only when no failure text matched and codigoRespuestaAbonoTA
                // is "0". The service-level code is not consulted.
                sender.abonoTiempoAireBitMobile(true, mensaje);
            }else
                sender.abonoTiempoAireBitMobile(false, IusacellConstantes.ERROR_GENERICO);
            }catch (Exception e) {
				Utils.AttLOG(e);
				sender.abonoTiempoAireBitMobile(false,IusacellConstantes.ERROR_GENERICO);
			}
			// context is released after handling, so the msg_contra_incorrecta lookup works only
			// for the first reply on this instance.
			context=null;
		}
	@Override
	protected void ocurrioExcepcionLog() {
		// Connect timeout maps to ERROR_CONEXION, host-connect failure to ERROR_SIN_RED, and
		// anything else to ERROR_GENERICO. No label is passed to the base class here.
		if (error == errorConnectTimeoutException)
			sender.abonoTiempoAireBitMobile(false, IusacellConstantes.ERROR_CONEXION);
		else if (error == errorHttpHostConnectException)
			sender.abonoTiempoAireBitMobile(false, IusacellConstantes.ERROR_SIN_RED);
		else
			sender.abonoTiempoAireBitMobile(false, IusacellConstantes.ERROR_GENERICO);
	}
}
