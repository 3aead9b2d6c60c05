/*
 * Registers a payment card through the card service's registerTDCMovil operation. The constructor
 * copies card fields into a request object, serializes it with HTML escaping off, escapes the XML
 * special characters itself and embeds the JSON in a fixed envelope. requestRegisterTDCMovil then
 * sends that envelope through the inherited sendRequest and returns the resulting string.
 * ocurrioExcepcion takes no action for any transport error.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class WSregisterTDCMovilSync extends WebServiceClientSync {

	public interface WSgetCustomerTDCMovilInterface {
		public void getCustomerTDCMovil(String response, boolean error, boolean status);
	}

	String xmlRequest;
	WSgetCustomerTDCMovilInterface sender;
	Context context;
	SimpleDialog dlg;
	

	

	public WSregisterTDCMovilSync(Context c,TarjetaTDCVO tarjeta) {
		super(c);
		// Nine fields are copied: credencial, credencialApp, principal, principalApp, codigo,
		// numero, tarjetaHabiente, tipo and vigencia. The other nine stay null, and Gson skips
		// null fields by default, so they are left out of the JSON. Any copied getter that returns
		// null is dropped the same way.
		resquestVO requestVO = new resquestVO();
		requestVO.setCredencial(tarjeta.getCredencial());
		requestVO.setCredencialApp(tarjeta.getCredencialApp());
		requestVO.setPrincipal(tarjeta.getPrincipal());
		requestVO.setPrincipalApp(tarjeta.getPrincipalApp());
		requestVO.setCodigo(tarjeta.getCodigo());
		requestVO.setNumero(tarjeta.getNumero());
		requestVO.setTarjetaHabiente(tarjeta.getTarjetaHabiente());
		requestVO.setTipo(tarjeta.getTipo());
		requestVO.setVigencia(tarjeta.getVigencia());
		
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		getCadena(tarjeta);		
		// A holder name "A&B" stays "A&B" in the JSON and becomes "A&amp;B" in the envelope, which
		// an XML parser reads back as "A&B". The & replacement must run first, or the &lt; it
		// produces would turn into &amp;lt;.
		String cadena = gson.toJson(requestVO);
		// The JSON is not HTML-escaped, so XML special characters must be escaped before embedding
		cadena = cadena.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		
		// This envelope uses soapenv and mnns prefixes and gives tarjetaTDCJson no type attribute,
		// unlike the encoded envelopes of the sibling classes. The escaped JSON is its only
		// content.
		xmlRequest= 
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mnns=\"http://www.nextel.com.mx/gpay/ws/tarjetaTDC\">"
				+"<soapenv:Header><wsse:Security mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
				+"<wsse:UsernameToken wsu:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">"
				+"<wsse:Username>USERNAME_PLACEHOLDER</wsse:Username><wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">PASSWORD_PLACEHOLDER</wsse:Password>"
				+"</wsse:UsernameToken></wsse:Security></soapenv:Header><soapenv:Body><mnns:registerTDCMovil>"
				+ "<tarjetaTDCJson>"
				+cadena
				+"</tarjetaTDCJson>"
				+"</mnns:registerTDCMovil></soapenv:Body></soapenv:Envelope>";
		
		
	}

	/**
	 * Posts to the card service path without the ?wsdl suffix and returns whatever string
	 * sendRequest yields.
	 */
	public String requestRegisterTDCMovil() {
		return sendRequest(
				IusacellConstantes.IP + "/OSBP_GPayServices/AP_TarjetaService/MD_TarjetaService/proxy/PX_TarjetaService",
				xmlRequest);
	}
	
	@Override
	protected void ocurrioExcepcion() {
		// All three branches are empty, so timeouts, host-connect failures and any other errors
		// pass without action here.
		if (error == errorConnectTimeoutException) {
			
		} else if (error == errorHttpHostConnectException) {
			
		} else {
			
		}
	}
	
	/**
	 * Builds an eighteen-key JSON text by concatenation. Eight values come from tarjeta in quotes,
	 * and the other ten, credencialApp included, are the literal null. Values are not escaped, and
	 * a getter returning null becomes the quoted text "null". For example, a null tipo gives
	 * "tipo": "null".
	 */
	String getCadena (TarjetaTDCVO tarjeta){
		return "{"+
				"\"credencial\": \""+tarjeta.getCredencial()+"\", "+
				"\"credencialApp\": null, " + 
				"\"principal\": \""+tarjeta.getPrincipal()+"\", " +
				"\"principalApp\": \""+tarjeta.getPrincipalApp()+"\", " + 
				"\"causa\": null, "+ 
				"\"idTarjeta\": null, "+ 
				"\"codigo\": \""+tarjeta.getCodigo()+"\", " + 
				"\"numero\": \""+tarjeta.getNumero()+"\", " +
				"\"tarjetaHabiente\": \""+tarjeta.getTarjetaHabiente()+"\", " + 
				"\"tipo\": \""+tarjeta.getTipo()+"\", "+ 
				"\"vigencia\": \""+tarjeta.getVigencia()+"\", "+ 
				"\"nip\": null, "+ 
				"\"checksum\": null, "+
				"\"status\": null, "+ 
				"\"data\": null, "+ 
				"\"defaul\": null, "+ 
				"\"preregistro\": null, "+ 
				"\"estado\": null"+ 
				"}";
				
				
	}
		
	/**
	 * Field names are the JSON keys the service receives, so renaming a field changes the request.
	 * All eighteen start null.
	 */
	public class resquestVO {
		String credencial = null;
		String credencialApp = null;
		String principal = null;
		String principalApp = null;
		String causa = null;
		String idTarjeta = null;
		String codigo = null;
		String numero = null;
		String tarjetaHabiente = null;
		String tipo = null;
		String vigencia = null;
		String nip = null;
		String checksum = null;
		String status = null;
		String data = null;
		String defaul = null;
		String preregistro = null;
		String estado = null;
		
		public String getCredencial() {
			return credencial;
		}
		public void setCredencial(String credencial) {
			this.credencial = credencial;
		}
		public String getCredencialApp() {
			return credencialApp;
		}
		public void setCredencialApp(String credencialApp) {
			this.credencialApp = credencialApp;
		}
		public String getPrincipal() {
			return principal;
		}
		public void setPrincipal(String principal) {
			this.principal = principal;
		}
		public String getPrincipalApp() {
			return principalApp;
		}
		public void setPrincipalApp(String principalApp) {
			this.principalApp = principalApp;
		}
		public String getCausa() {
			return causa;
		}
		public void setCausa(String causa) {
			this.causa = causa;
		}
		public String getIdTarjeta() {
			return idTarjeta;
		}
		public void setIdTarjeta(String idTarjeta) {
			this.idTarjeta = idTarjeta;
		}
		public String getCodigo() {
			return codigo;
		}
		public void setCodigo(String codigo) {
			this.codigo = codigo;
		}
		public String getNumero() {
			return numero;
		}
		public void setNumero(String numero) {
			this.numero = numero;
		}
		public String getTarjetaHabiente() {
			return tarjetaHabiente;
		}
		public void setTarjetaHabiente(String tarjetaHabiente) {
			this.tarjetaHabiente = tarjetaHabiente;
		}
		public String getTipo() {
			return tipo;
		}
		public void setTipo(String tipo) {
			this.tipo = tipo;
		}
		public String getVigencia() {
			return vigencia;
		}
		public void setVigencia(String vigencia) {
			this.vigencia = vigencia;
		}
		public String getNip() {
			return nip;
		}
		public void setNip(String nip) {
			this.nip = nip;
		}
		public String getChecksum() {
			return checksum;
		}
		public void setChecksum(String checksum) {
			this.checksum = checksum;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getData() {
			return data;
		}
		public void setData(String data) {
			this.data = data;
		}
		public String getDefaul() {
			return defaul;
		}
		public void setDefaul(String defaul) {
			this.defaul = defaul;
		}
		public String getPreregistro() {
			return preregistro;
		}
		public void setPreregistro(String preregistro) {
			this.preregistro = preregistro;
		}
		public String getEstado() {
			return estado;
		}
		public void setEstado(String estado) {
			this.estado = estado;
		}
		
		
		
		
	}
	
	
}
