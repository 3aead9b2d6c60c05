package com.att.miatt.ws.wsAMDOCS.WSRecargasAzules;

import android.content.Context;

import com.att.miatt.Modulos.mMiTienda.mCompraTA.Destinatario;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.FrequentTopUpNumberRSVO;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.IusacellVO.NumerosMobileOR;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Clase par consultar la lista de telefonos a los que se ha hecho una recarga
 * anteriormente
 *
 */
public class WSgetHandleFrequentTopUpNumberRS extends WebServiceClient {
	Context context;
	getHandleFrequentTopUpNumberRSAMDOCSInterface sender;

	public WSgetHandleFrequentTopUpNumberRS(Context con,
			getHandleFrequentTopUpNumberRSAMDOCSInterface sender) {
		super(con);
		context = con;
		this.sender = sender;
	}

	/***
	 * lo inicializamos
	 */
	public WSgetHandleFrequentTopUpNumberRS(Context con) {
		super(con);
		context = con;
	}

	 /**Mandamos llamar el servicio por parte de AMDOCS
	 *
	 * @param dn
	 *            numero (dn) del usuario
	 */
	 public void requestgetHandleFrequentTopUpNumberRS(String dn) {
	 // This client uses ServiceHeaderTest and URLAMDOCS, unlike the payment-service clients.
	 // dn is inserted unquoted, so it must already be a valid JSON literal. For
	 // example, "12345" gives {"dn":12345}.
	 String xml =
	 "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\"> \n"
	 + IusacellConstantes.ServiceHeaderTest + "\n"
	 +
	 "   <soapenv:Body>" +
	 "       <amd:getHandleFrequentTopUpNumberRS>\n" +
	 "         <requestJson>{\"dn\":" +  dn + "}</requestJson>\n" +
	 "      </amd:getHandleFrequentTopUpNumberRS>\n" +
	 "   </soapenv:Body>\n" + "</soapenv:Envelope>\n";
	 // Kept so the superclass error handling can report the number.
	 dnERR=dn;
	 sendRequest(IusacellConstantes.URLAMDOCS, xml);
	 }

	@Override
	protected void webServiceResponse(Document doc) {
		try {
			Node tag = doc.getElementsByTagName("return").item(0);
			String response = tag.getTextContent();
			// Reads the same node again. The logged text equals response.
			Utils.AttLOG("RESPONSE TAG ",
					"\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			Gson gson = new Gson();
			Type type = new TypeToken<GenericObjectResponseVO<ArrayList<FrequentTopUpNumberRSVO>>>() {
			}.getType();
			GenericObjectResponseVO<ArrayList<FrequentTopUpNumberRSVO>> res = gson.fromJson(response, type);

			if (res.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				NumerosMobileOR items = new NumerosMobileOR();
				items.setCode(res.getCode());
				items.setMessageCode(res.getMessageCode());

				ArrayList<Destinatario> obRes = new ArrayList<>();
				Destinatario item;

				// A null list throws here and ends as ERROR_GENERICO. Each entry becomes a
				// Destinatario: label becomes nombre, frequentMdn becomes telefono.
				for (FrequentTopUpNumberRSVO value:res.getObjectResponse()) {
					item = new Destinatario();
					item.setNombre(value.getLabel());
					item.setTelefono(value.getFrequentMdn());
					// Every number from this list is marked borrable.
					item.setBorrable(true);
					obRes.add(item);
				}
				items.setObjectResponse(obRes);
				sender.getHandleFrequentTopUpNumberRSResponse(true, items, res.getMessageCode());
			} else {
				// A not-found reply becomes success with an empty list. The match is
				// case-insensitive but needs the accented text and its trailing space. A null
				// messageCode throws into the catch.
				if(res.getMessageCode().toLowerCase().contains("no se encontró información ")){
					NumerosMobileOR items = new NumerosMobileOR();
					items.setCode(res.getCode());
					items.setMessageCode(res.getMessageCode());
					items.setObjectResponse(new ArrayList<Destinatario>());
					sender.getHandleFrequentTopUpNumberRSResponse(true, items, res.getMessageCode());
				}else{
					sender.getHandleFrequentTopUpNumberRSResponse(false, null, res.getMessageCode());
				}
			}
		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.getHandleFrequentTopUpNumberRSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}
	/**
	 * Manejo de error de conexion y otros.
	 */
	 @Override
	 protected void ocurrioExcepcionLog() {  //manejo de errores generales
		 // Failures are logged under "Compra TA".
		 super.ocurrioExcepcionLog("Compra TA");
		 if (error == errorConnectTimeoutException) {
		 sender.getHandleFrequentTopUpNumberRSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
		 } else if (error == errorHttpHostConnectException) {
		 sender.getHandleFrequentTopUpNumberRSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
		 } else {
		 sender.getHandleFrequentTopUpNumberRSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		 }
	 }

	/**
	 * Interfaces para comunicaro con el AMDOCS
	 */
	public interface getHandleFrequentTopUpNumberRSAMDOCSInterface {

		/**
		 * @param status          Estados de la llamada (true: se eejecuto el WS, false: Ocurrio un error
		 *                        (Tecnico, sin red, etc))
		 * @param itemsNum  Lista con los numeros.
		 * @param msg             Descripcion de lo que ocurrio.
		 */
		public void getHandleFrequentTopUpNumberRSResponse(boolean status, NumerosMobileOR itemsNum, String msg);
	}

}
