/*
 * Builds a card registration request for a payment card service and sends it through the
 * synchronous WebServiceClientSync. The constructor copies the card fields from a TarjetaTDCVO
 * into a resquestVO and turns it into JSON with Gson. It then HTML-encodes that JSON into the
 * tarjetaTDCJson element of an envelope with a WS-Security UsernameToken header.
 * requestRegisterTDCMovil sends the stored envelope and returns the String that sendRequest gives
 * back.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;
import android.text.TextUtils;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.ws.WebServiceClientSync;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class WSregisterTDCMovilSync extends WebServiceClientSync {
	WSgetCustomerTDCMovilInterface sender;
	Context context;
	SimpleDialog dlg;
	String xmlRequest;

	public WSregisterTDCMovilSync(Context context, TarjetaTDCVO tarjetaTDCVO) {
		super(context);
		
		// Only nine of resquestVO's eighteen fields are copied from the card; the others stay
		// null.
		resquestVO req =	new resquestVO();
		
		req.setCredencial(tarjetaTDCVO.getCredencial());
		req.setCredencialApp(tarjetaTDCVO.getCredencialApp());
		req.setPrincipal(tarjetaTDCVO.getPrincipal());
		req.setPrincipalApp(tarjetaTDCVO.getPrincipalApp());
		
		req.setCodigo(tarjetaTDCVO.getCodigo());
		req.setNumero(tarjetaTDCVO.getNumero());
		req.setTarjetaHabiente(tarjetaTDCVO.getTarjetaHabiente());
		req.setTipo(tarjetaTDCVO.getTipo());
		req.setVigencia(tarjetaTDCVO.getVigencia());
		
		
		Gson g = new GsonBuilder().disableHtmlEscaping().create();
		
		getCadena(tarjetaTDCVO);
		
		String cadena = g.toJson(req);

		// The security header is written inline with a PasswordText type, unlike the other
		// clients, which take their header from IusacellConstantes.
		xmlRequest = 
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
						"xmlns:mnns=\"http://www.nextel.com.mx/gpay/ws/tarjetaTDC\">" +
						"<soapenv:Header><wsse:Security mustUnderstand=\"1\" " +
						"xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">" +
						"<wsse:UsernameToken wsu:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" " +
						"xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">" +
						"<wsse:Username>YOUR_USERNAME</wsse:Username>" +
						"<wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">" +
						"YOUR_PASSWORD" +
		"</wsse:Password></wsse:UsernameToken></wsse:Security></soapenv:Header>" +
		"<soapenv:Body>" +
		"<mnns:registerTDCMovil>" +
		"<tarjetaTDCJson>" +TextUtils.htmlEncode(cadena)+"</tarjetaTDCJson></mnns:registerTDCMovil></soapenv:Body>" +
		"</soapenv:Envelope>";
		
	}

	public String requestRegisterTDCMovil() {
		// The endpoint is a fixed gateway address rather than one built from
		// IusacellConstantes.IP.
		return sendRequest("https://gateway.example/OSBP_GPayServices/AP_TarjetaService/MD_TarjetaService/proxy/PX_TarjetaService", xmlRequest);
	
	}
 
	// Connection errors are not handled in the synchronous call
	@Override
	protected void ocurrioExcepcion() {
		if (error == errorConnectTimeoutException) {

		} else {
			if (error == errorHttpHostConnectException) {

		} else {

	}}}
	
	/**
	 * Gson uses these field names as the JSON keys, so renaming a field, including defaul, changes
	 * the key the service receives.
	 */
	public class resquestVO{
	 String credencial=null;
	 String credencialApp=null;
	 String principal=null;
	 String principalApp=null;
	 String causa=null;
	 String idTarjeta=null;
	 String codigo = null;
	 String numero = null;
	 String tarjetaHabiente = null;
	 String tipo = null;
	 String vigencia = null;
	 
	 String nip=null;
	 String checksum=null;
	 String status=null;
	 String data=null;
	 String defaul=null;
	 String preregistro=null;
	 String estado=null;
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
	
	
	/**
	 * Builds the card JSON by concatenation, writing credencialApp and the unset fields as JSON
	 * null. A null getter value becomes the quoted text "null"; for example, a null codigo gives
	 * "codigo": "null".
	 */
	String getCadena(TarjetaTDCVO req){
		return "{\"credencial\": \""+req.getCredencial()+"\", \"credencialApp\": "+
	"null"+
		
		", \"principal\": \""+req.getPrincipal()+"\", \"principalApp\": "+
			"\""+req.getPrincipalApp()+"\""
		+", \"causa\": null, "
				+ "\"idTarjeta\": null, \"codigo\": \""+req.getCodigo()+"\", \"numero\": \""+req.getNumero()+"\", "+
				"\"tarjetaHabiente\": \""+req.getTarjetaHabiente()+"\", \"tipo\": \""+req.getTipo()+"\", \"vigencia\": \""+req.getVigencia()+"\", "
				+ "\"nip\": null, \"checksum\": null, \"status\": null, \"data\": null, \"defaul\": null, \"preregistro\": null, \"estado\": null}";
	}
	
	
	/**
	 * Callback shape with a message, a status and a passAMDOCS flag; the sender field has this
	 * type.
	 */
	public interface WSgetCustomerTDCMovilInterface {
		public void getCustomerTDCMovil(String msn, boolean status, boolean passAMDOCS);
	}
	 
}
