/*
 * Client for a SOAP login web service whose operations exchange JSON text. Each web-calling method
 * puts a JSON string into a single customerJson property of a new SoapObject and sends it through
 * the inherited callWS with an operation-specific SOAP action. It then maps the JSON reply onto
 * ResponseVO, and the reply code decides between returning and throwing EcommerceException.
 * validateLoginMobile is the stateful path: on success it writes the customer and branding into
 * the EcommerceCache singleton, and it writes or deletes a RecordVO file on the device.
 * plantillaRespuestaAux supplies a fixed customer JSON, which validateLoginMobile merges with real
 * reply fields for one branding and which getRespuestaAux exposes as a CustomerVO. The other
 * methods only read the reply, and the only shared state they touch is the requestSoap field.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.RecordVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

/**
 * Endpoint URL, the callWS transport and the context used for string resources and file access all
 * come from ProxyClientWS; this class adds request building and reply interpretation. The
 * web-calling methods share one sequence: build the request, call, log the raw reply, parse it
 * with Gson into ResponseVO, compare its code with EcommerceConstants values, then either return
 * something derived from the code or objectResponse or throw EcommerceException carrying the
 * reply's messageCode or a fixed text.
 */
public class LoginServiceClient extends ProxyClientWS {
	/**
	 * Path appended to EcommerceConstants.URL_PROP in the constructor, so the host part comes from
	 * that constant and only the service path is fixed here; either can change without touching
	 * the other.
	 */
	private static final String CONTEXT_LOGIN = "/OSBP_myATTMX_Services/AP_LoginService/MD_LoginService/proxy/PX_LoginService?wsdl";
	/**
	 * Used twice per call: as the namespace of each SoapObject and as the prefix of each SOAP
	 * action string, so a change here moves the request element and the action together.
	 */
	private static final String NAME_SPACE_LOGIN = "http://www.att.com.mx/att/services/ws/security/loginService";
	/**
	 * Holds the request of the latest call only. Each web-calling method assigns a new SoapObject
	 * here right before callWS, so no property from an earlier call can leak into the next. Two
	 * calls running at once on one instance would share this field.
	 */
	private SoapObject requestSoap;
	/**
	 * Tag for Utils.AttLOG in request and reply logs; the timing lines use the separate literal
	 * tag LogTiempo, and validateLoginMobile also logs once under the runtime simple class name.
	 */
	private final String TAG_WS_CLIENT_ECOMMERCE;
	/**
	 * Serializes request VOs into the customerJson text and binds objectResponse subtrees to VO
	 * classes, whereas ResponseVO itself is parsed with a fresh Gson inside each method.
	 */
	private Gson oJson;

	/**
	 * The context goes to the superclass and is read back later as the inherited context field,
	 * for string resources in validateLoginMobile and for saving or deleting the RecordVO file.
	 */
	public LoginServiceClient(Context contexto) {
		// The endpoint is fixed at construction and nothing here changes it afterwards, so
		// reaching another host takes a new instance.
		super(contexto, EcommerceConstants.URL_PROP + CONTEXT_LOGIN );
		this.TAG_WS_CLIENT_ECOMMERCE = "LoginServiceClient";
		this.oJson = new Gson();
	}

	/**
	 * Sends a LoginRecordVO to generatePasswordLdapMobile and reports only success or failure. On
	 * success it returns the reply's code string, which at that point equals CODIGO_EXITO; any
	 * other code becomes an EcommerceException with the reply's messageCode. objectResponse is
	 * never read, so nothing else from the reply reaches the caller.
	 */
	public String validateLlaveLdapMovil(LoginRecordVO usuario) 	throws EcommerceException {
		// Here the action suffix and the operation name are the same text, whereas
		// getCarrierMobile, validateLoginMobile and addUSerLdapMobile add a Request suffix to the
		// action only; each pair has to match what the service expects.
		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_LOGIN + "/generatePasswordLdapMobile";
		final String WS_LOGIN_SERVICE = "generatePasswordLdapMobile";
		String respuestaJson;
		String objetoJson;
		// Start time and wall-clock label are taken before the call, so the LogTiempo lines
		// measure the round trip plus parsing. A thrown exception skips those lines, so failed
		// calls leave no timing entry.
		long millis = System.currentTimeMillis();
		String horaInicial = Utils.logTimeNow();
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws generatePasswordLdapMobile");
		requestSoap = new SoapObject(NAME_SPACE_LOGIN, WS_LOGIN_SERVICE);	
		// The whole VO is serialized with Gson's defaults, which leave out null fields, so empty
		// fields reach the service as missing keys rather than as null values.
		requestSoap.addProperty("customerJson", oJson.toJson(usuario));
		// callWS is inherited; its result is treated as the JSON reply text and logged verbatim on
		// the next line, including any personal data it holds.
		respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		
		// Text Gson cannot read as JSON raises a Gson exception. A null or empty reply makes
		// fromJson return null, so the code check then throws NullPointerException instead of
		// EcommerceException.
		ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
		// equals makes the check exact and case-sensitive, so a code with surrounding spaces
		// counts as a failure and throws.
		if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}else {		
			// The code string, not objectResponse, is what callers receive, so a caller can only
			// tell that the call succeeded.
			objetoJson = respuesta.getCode().toString();
		}
		// Elapsed milliseconds from the start of the call; the next line pairs it with the start
		// and end wall-clock labels from Utils.logTimeNow.
		Utils.AttLOG("LogTiempo", "Time generatePasswordLdapMobile: " + (System.currentTimeMillis() - millis));
		Utils.AttLOG("LogTiempo", "Hora Inicial: " + horaInicial + " Hora Final: " + Utils.logTimeNow());
		return objetoJson;
	}
	
	/**
	 * Validates a mobile login and, on success, makes the returned customer the session customer.
	 * The reply code picks the outcome. "01" and any unrecognised code throw.
	 * OPERACION_CAMBIO_CORRECTA returns at once with no state change. CODIGO_EXITO builds a
	 * CustomerVO, stores it in EcommerceCache, updates the branding, writes or removes the
	 * RecordVO file, and returns CODIGO_EXITO or OPERACION_CAMBIO_CORRECTA. The declared return
	 * type is Object, but each returning path yields a String held in objetoRequest, so callers
	 * must cast.
	 */
	public Object validateLoginMobile(CustomerVO usuario) 	throws EcommerceException {
		long millis = System.currentTimeMillis();
		String horaInicial = Utils.logTimeNow();
		// The SOAP action ends in validateLoginMobileRequest while the operation element is
		// validateLoginMobile; the two are separate strings and change independently.
		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_LOGIN + "/validateLoginMobileRequest";
		final String WS_LOGIN_SERVICE = "validateLoginMobile";
		String respuestaJson;
		String objetoRequest;
		// Fixed identity literals used only to fill the template reply; they are never sent to the
		// service.
		String dn = "5500000000";
		String customerID = "100002900";
		// Stays empty unless the cached branding equals EcommerceConstants.AMDOCS. The success
		// branch decides whether to merge from its length alone, so no separate flag is kept.
		String respuestaAux = "";
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile");
		// Fresh request for this call; the only property is the serialized customer, so every
		// credential or identifier the service needs must already be set on usuario.
		requestSoap = new SoapObject(NAME_SPACE_LOGIN, WS_LOGIN_SERVICE);	
		requestSoap.addProperty("customerJson", oJson.toJson(usuario));
		// Same transport as the other methods; everything after this point depends only on the
		// returned text and on EcommerceCache.
		respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		// The raw reply is logged here and again before parsing under the ordinary tag, so it
		// appears twice per login.
		Utils.AttLOG(this.getClass().getSimpleName(), respuestaJson);
		
		// Para AMDOCS se usa un cliente de prueba que despues se completa con los datos de la respuesta real
		if(EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.AMDOCS) {
			// The branding read here is the one cached before this login; the success branch later
			// replaces it with the customer's carrierId, so the next login may choose differently.
			// The template is built before the code is checked, even though only the CODIGO_EXITO
			// branch reads it.
			respuestaAux = plantillaRespuestaAux(dn, customerID);
		}
				
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		// The raw text is kept alongside respuesta because the success branch parses it a second
		// time to reach objectResponse as a JSON tree.
		ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
		// "01" is compared as a literal rather than through EcommerceConstants and is tested
		// first. objectResponse then picks the message: "1" gives a fixed not-registered text, "2"
		// a string resource, and anything else or a missing objectResponse the server's
		// messageCode.
		if(respuesta.getCode().equals("01")) {
			// objectResponse is compared through its toString, so the match depends on the type
			// ResponseVO gives that field; the null checks come first, so a reply without
			// objectResponse falls through to messageCode instead of failing.
			if(respuesta.getObjectResponse()!=null&&respuesta.getObjectResponse().toString().equals("1")) {
				throw new EcommerceException("Número no registrado");
			}else if(respuesta.getObjectResponse()!=null&&respuesta.getObjectResponse().toString().equals("2")) {
				// This message is resolved from the app's string resources through the inherited
				// context, while the other texts thrown in this method are fixed Spanish literals.
				throw new EcommerceException(context.getResources().getString(R.string.msg_error_contrasenia_invalida2));
			}else {
				throw new EcommerceException(respuesta.getMessageCode());
			}
		}else {		
			// This code returns before any customer is parsed, so the cache, the branding and the
			// record file stay as they were; callers tell it apart from a full login only by the
			// returned string.
			if(respuesta.getCode().equals(EcommerceConstants.OPERACION_CAMBIO_CORRECTA)) {
				objetoRequest = respuesta.getCode().toString();
			}else if(respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				// The raw text is parsed again into a tree so that objectResponse can be bound
				// straight to CustomerVO. A missing objectResponse makes get return null and the
				// chained call throw NullPointerException; a non-object value makes
				// getAsJsonObject throw IllegalStateException.
				JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
				objetoRequest = respuesta.getCode().toString();
				// customerVO starts as the reply's customer; the next block may replace it with
				// the merged template object, and every later step works on whichever object ends
				// up here.
				CustomerVO customerVO = oJson.fromJson(objetoJson, CustomerVO.class);
				// The template is thousands of characters long while an unset respuestaAux has
				// length zero, so this threshold separates built from unbuilt and the merge runs
				// only on the AMDOCS branding path.
				if(respuestaAux.length()>10) {
					// Parses the template the same way as the real reply, giving a new CustomerVO
					// per login, so later edits to the cached customer never touch the template
					// text.
					JsonObject objetoJsonAux = new JsonParser().parse(respuestaAux.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
					CustomerVO customerVOAux = oJson.fromJson(objetoJsonAux, CustomerVO.class);
					// Only identity and carrier fields are copied from the real reply: name,
					// lastName, user, carrierId and systemId. Contract, device, balances, services
					// and billing all stay from the template.
					customerVOAux.setName(customerVO.getName());
					customerVOAux.setLastName(customerVO.getLastName());
					customerVOAux.setUser(customerVO.getUser());
					customerVOAux.setCarrierId(customerVO.getCarrierId());
					customerVOAux.setSystemId(customerVO.getSystemId());
					// The template always contains a loginRecordVO, so this call does not meet a
					// null. Its uid becomes the reply's user, which is null if the reply lacked
					// one, because the fallback to the request user runs only later and does not
					// touch uid.
					customerVOAux.getLoginRecordVO().setUid(customerVO.getUser());
					// Replacing paymentRespVO drops the template's customerId, so the customerID
					// literal never reaches the cache. With user and uid also replaced, the dn
					// literal survives only as the device telephoneNum inside the template
					// contractVO. The template loginRecordVO lastName is not "X|X", so a merged
					// customer never switches the return value below.
					customerVOAux.setPaymentRespVO(customerVO.getPaymentRespVO());
					// From here on the merged object stands in for the reply's customer; the
					// reply's own CustomerVO is dropped apart from the copied fields.
					customerVO = customerVOAux;
				}
				// Fills the user from the request when the reply omitted it; the unconditional
				// assignment a few steps later sets the same value, so the request user ends up
				// stored in every case.
				if(customerVO.getUser()==null) {						
					customerVO.setUser(usuario.getUser());
				}
				// A nonzero cached branding overrides the reply's carrierId, and the branding is
				// then re-read from that carrierId, so it is kept. Example: cached branding 5 with
				// reply carrierId 7 gives carrierId 5 and branding 5; cached 0 with reply
				// carrierId 7 gives carrierId 7 and branding 7.
				if(EcommerceCache.getInstance().getIdBranding()!= 0){
					customerVO.setCarrierId(EcommerceCache.getInstance().getIdBranding());
				}
				// The stored customer carries the user id that was sent, whatever the service
				// echoed or the template held.
				customerVO.setUser(usuario.getUser());
				// EcommerceCache is a process-wide singleton, so this replaces the customer that
				// other code reads from it. It must come before the next step, which derives the
				// branding from the stored customer.
				EcommerceCache.getInstance().setCustomer(customerVO);
				// Reading back through the cache returns the object just stored, so the branding
				// test that follows sees the carrierId settled above.
				EcommerceCache.getInstance().setIdBranding(EcommerceCache.getInstance().getCustomer().getCarrierId());

				// Only the IUSACELL branding keeps a RecordVO file; every other branding deletes
				// it, so a file left by an earlier login is removed when the next login settles on
				// another branding.
				if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL ){
					try {
						// The record bundles the same customer object that was cached, the
						// branding now in effect and the reply code, and is written under
						// IusacellConstantes.RECORD_VO through the app context.
						RecordVO record = new RecordVO();
						record.setCustomerVO(customerVO);
						record.setIdBranding(EcommerceCache.getInstance().getIdBranding());
						// The code stored in the record is always "00" at this point. The "X|X"
						// check that can turn objetoRequest into OPERACION_CAMBIO_CORRECTA runs
						// only after this block, so a saved record and the method's return value
						// can differ.
						record.setCode(objetoRequest);
						Utils.saveObjOnFile(context, record, IusacellConstantes.RECORD_VO);
					}catch (Exception e){
						// Any exception while building or saving the record is logged and
						// swallowed, so the login still succeeds; deleting the file afterwards
						// leaves the same file state as the other brandings.
						Utils.AttLOG(this.getClass().getSimpleName(), e.getMessage());
						Utils.deleteFile(context,IusacellConstantes.RECORD_VO);
					}
				}else{
					Utils.deleteFile(context,IusacellConstantes.RECORD_VO);
				}

				// A loginRecordVO lastName of exactly "X|X" switches the return to
				// OPERACION_CAMBIO_CORRECTA after the customer is cached and the record handled.
				// That outcome therefore carries full session state, unlike an
				// OPERACION_CAMBIO_CORRECTA reply code, which stores nothing.
				if(customerVO.getLoginRecordVO()!=null&&"X|X".equals(customerVO.getLoginRecordVO().getLastName())) {
					objetoRequest = EcommerceConstants.OPERACION_CAMBIO_CORRECTA;
				}
			
			}else {
				// For other codes the trimmed, lowercased messageCode is searched: text containing
				// "reciclado" gives the not-registered message, and text containing "incidentes"
				// gives the suspended-device message. Checks run in that order, so a text
				// containing both gets the first. A null messageCode makes trim throw
				// NullPointerException.
				if(respuesta.getMessageCode().trim().toLowerCase().contains("reciclado")) {
					throw new EcommerceException("El número no se encuentra registrado");
				}else if(respuesta.getMessageCode().trim().toLowerCase().contains("incidentes")) {
					throw new EcommerceException("El equipo está suspendido o tiene incidentes");
				}else {
					// Otherwise the server text is kept and the code is passed as an int. A code
					// such as "07" becomes 7, while a code that is not a decimal integer makes
					// parseInt throw NumberFormatException instead of EcommerceException.
					throw new EcommerceException(respuesta.getMessageCode(),Integer.parseInt(respuesta.getCode()));
				}
			}
		}
		// Reached only on the returning paths; each throw above leaves without writing these
		// timing lines.
		Utils.AttLOG("LogTiempo", "Time validateLoginMobile: " + (System.currentTimeMillis() - millis));
		Utils.AttLOG("LogTiempo", "Hora Inicial: " + horaInicial + " Hora Final: " + Utils.logTimeNow());
		// Returns CODIGO_EXITO, OPERACION_CAMBIO_CORRECTA or the reply code, as a String typed as
		// Object.
		return objetoRequest;
	}

	/**
	 * Fixed template customer used for AMDOCS logins, with dn as user, loginRecordVO uid and
	 * telephoneNum, and customerID as paymentRespVO.customerId (unquoted, so it must be numeric).
	 */
	private static String plantillaRespuestaAux(String dn, String customerID) {
			// The JSON has the same top-level code, messageCode and objectResponse layout as a
			// real reply, so callers extract objectResponse with the same tree calls. Arguments
			// are inserted without escaping: a dn containing a quote or backslash, or a customerID
			// that is not a JSON number literal, yields text JsonParser rejects.
			return "{\n" + 
					"  \"code\": \"00\",\n" + 
					"  \"messageCode\": \"Tu transacción ha sido exitosa.\",\n" + 
					"  \"objectResponse\": {\n" + 
					"    \"name\": \"JUAN CARLOS\",\n" + 
					"    \"lastName\": \"PEREZ LOPEZ\",\n" + 
					"    \"user\": \"" + dn + "\",\n" + 
					"    \"areaId\": 1,\n" + 
					"    \"region\": \"Mexico\",\n" + 
					"    \"area\": \"México\",\n" + 
					"    \"carrierId\": 190,\n" + 
					"    \"systemId\": \"IOS\",\n" + 
					"    \"contractVO\": {\n" + 
					"      \"contractId\": 23185411,\n" + 
					"      \"technologyId\": 25,\n" + 
					"      \"tmcode\": 5618,\n" + 
					"      \"tmcodeDesc\": \"UnidosTodo 699 C CPP\",\n" + 
					"      \"contractTypeId\": \"2\",\n" + 
					"      \"sellChannelId\": \"10\",\n" + 
					"      \"suspensionId\": \"273\",\n" + 
					"      \"statusId\": \"2\",\n" + 
					"      \"ivaDesc\": \"Region IVA 16\",\n" + 
					"      \"nextBillCycle\": {\n" + 
					"        \"year\": 2016,\n" + 
					"        \"month\": 3,\n" + 
					"        \"dayOfMonth\": 27,\n" + 
					"        \"hourOfDay\": 0,\n" + 
					"        \"minute\": 0,\n" + 
					"        \"second\": 0\n" + 
					"      },\n" + 
					"      \"bchRunDate\": {\n" + 
					"        \"year\": 2016,\n" + 
					"        \"month\": 4,\n" + 
					"        \"dayOfMonth\": 28,\n" + 
					"        \"hourOfDay\": 0,\n" + 
					"        \"minute\": 0,\n" + 
					"        \"second\": 0\n" + 
					"      },\n" + 
					"      \"maxFrecuentNumbers\": 0,\n" + 
					"      \"isTMCODEShare\": false,\n" + 
					"      \"deviceVO\": {\n" + 
					"        \"telephoneNum\": \"" + dn + "\",\n" + 
					"        \"equipmentDesc\": \"EQUIPO HUAWEI MATE 8 GRIS\",\n" + 
					"        \"radioId\": \"32*21*37736\"\n" + 
					"      }\n" + 
					"    },\n" + 
					"    \"paymentRespVO\": {\n" + 
					"      \"customerId\": " + customerID + ",\n" + 
					"      \"customerCode\": \"1.27581044\"\n" + 
					"    },\n" + 
					"    \"loginRecordVO\": {\n" + 
					"      \"commonName\": \"Juan\",\n" + 
					"      \"lastName\": \"Perez| \",\n" + 
					"      \"businessCategory\": \"HIBRIDO\",\n" + 
					"      \"description\": \"usuario|0@1\",\n" + 
					"      \"employeeType\": \"male|01-01-1970\",\n" + 
					"      \"givenName\": \"X\",\n" + 
					"      \"initials\": \"3G\",\n" + 
					"      \"mail\": \"usuario@correo.example\",\n" + 
					"      \"uid\": \"" + dn + "\",\n" + 
					"      \"userPassword\": \"<PASSWORD>\",\n" + 
					"      \"respuesta\": \"00\",\n" + 
					"      \"error\": \"00\"\n" + 
					"    },\n" + 
					"    \"balanceInquiryVO\": {\n" + 
					"      \"currentBalances\": [\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_WAP_TETH\",\n" + 
					"          \"descripcion\": \"MB Incluidos para navegación\",\n" + 
					"          \"amount\": \"5,735.34\",\n" + 
					"          \"expirationDate\": \"May 28, 2016 12:00:00 AM\",\n" + 
					"          \"unitType\": \"MB\",\n" + 
					"          \"monederoType\": \"1\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ABONO_PESOS\",\n" + 
					"          \"descripcion\": \"Saldo Mensual Incluido en el Plan\",\n" + 
					"          \"amount\": \"9,985\",\n" + 
					"          \"expirationDate\": \"May 28, 2016 12:00:00 AM\",\n" + 
					"          \"unitType\": \"MINUTOS\",\n" + 
					"          \"monederoType\": \"1\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_VOZ_MIN_ON\",\n" + 
					"          \"descripcion\": \"Minutos incluidos telefonia comunidad\",\n" + 
					"          \"amount\": \"9,950\",\n" + 
					"          \"expirationDate\": \"May 28, 2016 12:00:00 AM\",\n" + 
					"          \"unitType\": \"MINUTOS\",\n" + 
					"          \"monederoType\": \"1\"\n" + 
					"        }\n" + 
					"      ],\n" + 
					"      \"monthlyBalances\": [\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_SMS_VOZ\",\n" + 
					"          \"descripcion\": \"Monedero modulo SMS/VOZ\",\n" + 
					"          \"amount\": \"890.0\",\n" + 
					"          \"unitType\": \"PESOS\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_VOZ_COM\",\n" + 
					"          \"descripcion\": \"Minutos telefonia modulo comunidad\",\n" + 
					"          \"amount\": \"1000.0\",\n" + 
					"          \"unitType\": \"MINUTOS\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADDON_WAP_TETH\",\n" + 
					"          \"descripcion\": \"Monedero modulos adicionales internet\",\n" + 
					"          \"amount\": \"10240.0\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADDON_WAP_TETH\",\n" + 
					"          \"descripcion\": \"Monedero modulos adicionales internet\",\n" + 
					"          \"amount\": \"15360.0\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADDON_WAP_TETH\",\n" + 
					"          \"descripcion\": \"Monedero modulos adicionales internet\",\n" + 
					"          \"amount\": \"1024.0\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADDON_WAP_TETH\",\n" + 
					"          \"descripcion\": \"Monedero modulos adicionales internet\",\n" + 
					"          \"amount\": \"2048.0\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_VOZ_MIN\",\n" + 
					"          \"descripcion\": \"Minutos telefonia local modulo noches-fines de semana\",\n" + 
					"          \"amount\": \"1000.0\",\n" + 
					"          \"unitType\": \"MINUTOS\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ABONO_PESOS\",\n" + 
					"          \"descripcion\": \"Saldo Mensual Incluido en el Plan\",\n" + 
					"          \"amount\": \"10,000\",\n" + 
					"          \"unitType\": \"MINUTOS\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_VOZ_MIN_ON\",\n" + 
					"          \"descripcion\": \"Minutos incluidos telefonia comunidad\",\n" + 
					"          \"amount\": \"10000.0\",\n" + 
					"          \"unitType\": \"MINUTOS\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_WAP_TETH\",\n" + 
					"          \"descripcion\": \"MB Incluidos para navegación\",\n" + 
					"          \"amount\": \"7,168.00\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_DATA_ROAMING\",\n" + 
					"          \"descripcion\": \"Roam_Modulo Datos\",\n" + 
					"          \"amount\": \"0.0\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_SMS_VOZ\",\n" + 
					"          \"descripcion\": \"Monedero modulo SMS/VOZ\",\n" + 
					"          \"amount\": \"445.0\",\n" + 
					"          \"unitType\": \"PESOS\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADD_VOZ_COM\",\n" + 
					"          \"descripcion\": \"Minutos telefonia modulo comunidad\",\n" + 
					"          \"amount\": \"500.0\",\n" + 
					"          \"unitType\": \"MINUTOS\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADDON_WAP_TETH\",\n" + 
					"          \"descripcion\": \"Monedero modulos adicionales internet\",\n" + 
					"          \"amount\": \"500.0\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADDON_WAP_TETH\",\n" + 
					"          \"descripcion\": \"Monedero modulos adicionales internet\",\n" + 
					"          \"amount\": \"5120.0\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        },\n" + 
					"        {\n" + 
					"          \"type\": \"ADDON_WAP_TETH\",\n" + 
					"          \"descripcion\": \"Monedero modulos adicionales internet\",\n" + 
					"          \"amount\": \"3072.0\",\n" + 
					"          \"unitType\": \"MB\"\n" + 
					"        }\n" + 
					"      ]\n" + 
					"    },\n" + 
					"    \"serviceWPVO\": [\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT CDG Paquete 250 PP\",\n" + 
					"        \"serviceId\": 47,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT CDG Paquete 250 PP\",\n" + 
					"        \"servSncode\": \"1212\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"El servicio de Nextel LTE* te da acceso a redes con la tecnología Long Term Evolution (comunmente conocida como LTE), el cual te permite alcanzar mayor velocidad de datos. Para conocer los dispositivos compatibles así como las localidades que cuentan con esta red visita http://www.nextel.mx/nextel-lte\",\n" + 
					"        \"serviceId\": 2370,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"4G LTE PP\",\n" + 
					"        \"servSncode\": \"1307\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"CITY\",\n" + 
					"        \"serviceId\": 90,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"CITY\",\n" + 
					"        \"servSncode\": \"312\",\n" + 
					"        \"servSpcode\": \"94\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Guardian Nextel\",\n" + 
					"        \"serviceId\": 111,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Guardian Nextel\",\n" + 
					"        \"servSncode\": \"130\",\n" + 
					"        \"servSpcode\": \"94\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Mensajes Incluidos\",\n" + 
					"        \"serviceId\": 67,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Mensajes Incluidos\",\n" + 
					"        \"servSncode\": \"1048\",\n" + 
					"        \"servSpcode\": \"104\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet 0.5GB PP\",\n" + 
					"        \"serviceId\": 18,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Internet 0.5GB PP\",\n" + 
					"        \"servSncode\": \"1090\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Prip Ilimitado\",\n" + 
					"        \"serviceId\": 2376,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Prip Ilimitado\",\n" + 
					"        \"servSncode\": \"1375\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Radio Ilimitado\",\n" + 
					"        \"serviceId\": 2375,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Radio Ilimitado\",\n" + 
					"        \"servSncode\": \"1374\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"S.O.S.\",\n" + 
					"        \"serviceId\": 88,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"S.O.S.\",\n" + 
					"        \"servSncode\": \"288\",\n" + 
					"        \"servSpcode\": \"94\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet Roam PP 60\",\n" + 
					"        \"serviceId\": 650,\n" + 
					"        \"serviceTypeId\": 11,\n" + 
					"        \"servName\": \"Modulo Internet Roam PP 60\",\n" + 
					"        \"servSncode\": \"1134\",\n" + 
					"        \"servSpcode\": \"119\",\n" + 
					"        \"servTypeDescription\": \"Modulo Roaming 3G\",\n" + 
					"        \"servTypeName\": \"Modulo Roaming 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Mensajes Roam PP 100\",\n" + 
					"        \"serviceId\": 655,\n" + 
					"        \"serviceTypeId\": 11,\n" + 
					"        \"servName\": \"Modulo Mensajes Roam PP 100\",\n" + 
					"        \"servSncode\": \"1135\",\n" + 
					"        \"servSpcode\": \"118\",\n" + 
					"        \"servTypeDescription\": \"Modulo Roaming 3G\",\n" + 
					"        \"servTypeName\": \"Modulo Roaming 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Radio Roaming EU Ilim\",\n" + 
					"        \"serviceId\": 654,\n" + 
					"        \"serviceTypeId\": 11,\n" + 
					"        \"servName\": \"Modulo Radio Roaming EU Ilim\",\n" + 
					"        \"servSncode\": \"1032\",\n" + 
					"        \"servSpcode\": \"120\",\n" + 
					"        \"servTypeDescription\": \"Modulo Roaming 3G\",\n" + 
					"        \"servTypeName\": \"Modulo Roaming 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Tel Roaming 200 PP\",\n" + 
					"        \"serviceId\": 657,\n" + 
					"        \"serviceTypeId\": 11,\n" + 
					"        \"servName\": \"Modulo Tel Roaming 200 PP\",\n" + 
					"        \"servSncode\": \"1064\",\n" + 
					"        \"servSpcode\": \"117\",\n" + 
					"        \"servTypeDescription\": \"Modulo Roaming 3G\",\n" + 
					"        \"servTypeName\": \"Modulo Roaming 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT CDG Paquete 300 PP\",\n" + 
					"        \"serviceId\": 48,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT CDG Paquete 300 PP\",\n" + 
					"        \"servSncode\": \"1213\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet 1GB PP\",\n" + 
					"        \"serviceId\": 10,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Internet 1GB PP\",\n" + 
					"        \"servSncode\": \"1074\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"S.O.S. Más\",\n" + 
					"        \"serviceId\": 92,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"S.O.S. Más\",\n" + 
					"        \"servSncode\": \"313\",\n" + 
					"        \"servSpcode\": \"94\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet Roam PP 200\",\n" + 
					"        \"serviceId\": 651,\n" + 
					"        \"serviceTypeId\": 11,\n" + 
					"        \"servName\": \"Modulo Internet Roam PP 200\",\n" + 
					"        \"servSncode\": \"1202\",\n" + 
					"        \"servSpcode\": \"119\",\n" + 
					"        \"servTypeDescription\": \"Modulo Roaming 3G\",\n" + 
					"        \"servTypeName\": \"Modulo Roaming 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Mensajes Roam PP 200\",\n" + 
					"        \"serviceId\": 656,\n" + 
					"        \"serviceTypeId\": 11,\n" + 
					"        \"servName\": \"Modulo Mensajes Roam PP 200\",\n" + 
					"        \"servSncode\": \"1030\",\n" + 
					"        \"servSpcode\": \"118\",\n" + 
					"        \"servTypeDescription\": \"Modulo Roaming 3G\",\n" + 
					"        \"servTypeName\": \"Modulo Roaming 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT CDG Paquete 400 PP\",\n" + 
					"        \"serviceId\": 49,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT CDG Paquete 400 PP\",\n" + 
					"        \"servSncode\": \"1214\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet 3GB PP\",\n" + 
					"        \"serviceId\": 12,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Internet 3GB PP\",\n" + 
					"        \"servSncode\": \"1078\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Mensajes 50 PP\",\n" + 
					"        \"serviceId\": 72,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Mensajes 50 PP\",\n" + 
					"        \"servSncode\": \"1204\",\n" + 
					"        \"servSpcode\": \"104\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"S.O.S. Premium\",\n" + 
					"        \"serviceId\": 94,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"S.O.S. Premium\",\n" + 
					"        \"servSncode\": \"314\",\n" + 
					"        \"servSpcode\": \"94\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet Roam PP 500\",\n" + 
					"        \"serviceId\": 652,\n" + 
					"        \"serviceTypeId\": 11,\n" + 
					"        \"servName\": \"Modulo Internet Roam PP 500\",\n" + 
					"        \"servSncode\": \"1203\",\n" + 
					"        \"servSpcode\": \"119\",\n" + 
					"        \"servTypeDescription\": \"Modulo Roaming 3G\",\n" + 
					"        \"servTypeName\": \"Modulo Roaming 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT CDG Paquete 500 PP\",\n" + 
					"        \"serviceId\": 50,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT CDG Paquete 500 PP\",\n" + 
					"        \"servSncode\": \"1215\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet 5GB PP\",\n" + 
					"        \"serviceId\": 14,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Internet 5GB PP\",\n" + 
					"        \"servSncode\": \"1082\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Mensajes 100 PP\",\n" + 
					"        \"serviceId\": 73,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Mensajes 100 PP\",\n" + 
					"        \"servSncode\": \"1205\",\n" + 
					"        \"servSpcode\": \"104\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet Roam PP 1GB\",\n" + 
					"        \"serviceId\": 653,\n" + 
					"        \"serviceTypeId\": 11,\n" + 
					"        \"servName\": \"Modulo Internet Roam PP 1GB\",\n" + 
					"        \"servSncode\": \"1028\",\n" + 
					"        \"servSpcode\": \"119\",\n" + 
					"        \"servTypeDescription\": \"Modulo Roaming 3G\",\n" + 
					"        \"servTypeName\": \"Modulo Roaming 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT CDG Paquete 600 PP\",\n" + 
					"        \"serviceId\": 51,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT CDG Paquete 600 PP\",\n" + 
					"        \"servSncode\": \"1216\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Internet Incluido\",\n" + 
					"        \"serviceId\": 16,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Internet Incluido\",\n" + 
					"        \"servSncode\": \"1088\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Mensajes 200 PP\",\n" + 
					"        \"serviceId\": 74,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Mensajes 200 PP\",\n" + 
					"        \"servSncode\": \"1206\",\n" + 
					"        \"servSpcode\": \"104\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT CDG Paquete 700 PP\",\n" + 
					"        \"serviceId\": 52,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT CDG Paquete 700 PP\",\n" + 
					"        \"servSncode\": \"1217\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Mensajes Ilim PP\",\n" + 
					"        \"serviceId\": 75,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Mensajes Ilim PP\",\n" + 
					"        \"servSncode\": \"1207\",\n" + 
					"        \"servSpcode\": \"104\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT CDG Paquete ilim PP\",\n" + 
					"        \"serviceId\": 53,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT CDG Paquete ilim PP\",\n" + 
					"        \"servSncode\": \"1218\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-BlackBerry Tier 1 1TP\",\n" + 
					"        \"serviceId\": 64,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"BlackBerry Tier 1\",\n" + 
					"        \"servSncode\": \"1112\",\n" + 
					"        \"servSpcode\": \"127\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"CITY\",\n" + 
					"        \"serviceId\": 91,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"CITY\",\n" + 
					"        \"servSncode\": \"312\",\n" + 
					"        \"servSpcode\": \"128\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Internet PP\",\n" + 
					"        \"serviceId\": 2446,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"Internet\",\n" + 
					"        \"servSncode\": \"44\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"MENSAJES\",\n" + 
					"        \"serviceId\": 150,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"Mensajes a todas las compañias\",\n" + 
					"        \"servSncode\": \"2\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"MENSAJES ILIMITADOS HIBRIDO\",\n" + 
					"        \"serviceId\": 601,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"Mensajes nextel a nextel\",\n" + 
					"        \"servSncode\": \"10\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Paquete Internet\",\n" + 
					"        \"serviceId\": 147,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"Paquete Internet\",\n" + 
					"        \"servSncode\": \"7\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Paquete Internet\",\n" + 
					"        \"serviceId\": 156,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"Paquete Internet\",\n" + 
					"        \"servSncode\": \"8\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"S.O.S.\",\n" + 
					"        \"serviceId\": 89,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"S.O.S.\",\n" + 
					"        \"servSncode\": \"288\",\n" + 
					"        \"servSpcode\": \"128\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"S.O.S. Más\",\n" + 
					"        \"serviceId\": 93,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"S.O.S. Más\",\n" + 
					"        \"servSncode\": \"313\",\n" + 
					"        \"servSpcode\": \"128\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"S.O.S. Premium\",\n" + 
					"        \"serviceId\": 95,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"S.O.S. Premium\",\n" + 
					"        \"servSncode\": \"314\",\n" + 
					"        \"servSpcode\": \"128\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Voz y SMS PP\",\n" + 
					"        \"serviceId\": 2444,\n" + 
					"        \"serviceTypeId\": 5,\n" + 
					"        \"servName\": \"Voz y SMS\",\n" + 
					"        \"servSncode\": \"42\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT CD Ilimitado PP\",\n" + 
					"        \"serviceId\": 22,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT CD Ilimitado PP\",\n" + 
					"        \"servSncode\": \"1026\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT IDC ilim Comercial PP\",\n" + 
					"        \"serviceId\": 43,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT IDC ilim Comercial PP\",\n" + 
					"        \"servSncode\": \"1208\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT IDC ilim Corporate PP\",\n" + 
					"        \"serviceId\": 44,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT IDC ilim Corporate PP\",\n" + 
					"        \"servSncode\": \"1209\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT IDC ilim EliteProm PP\",\n" + 
					"        \"serviceId\": 46,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT IDC ilim EliteProm PP\",\n" + 
					"        \"servSncode\": \"1211\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"3G-PTT IDC ilim Frontera PP\",\n" + 
					"        \"serviceId\": 45,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"3G-PTT IDC ilim Frontera PP\",\n" + 
					"        \"servSncode\": \"1210\",\n" + 
					"        \"servSpcode\": \"97\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"911 Asistencia Total PP \",\n" + 
					"        \"serviceId\": 2436,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"911 Asistencia Total PP \",\n" + 
					"        \"servSncode\": \"1420\",\n" + 
					"        \"servSpcode\": \"94\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"EModulo LDM PP \",\n" + 
					"        \"serviceId\": 2433,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"EModulo LDM PP \",\n" + 
					"        \"servSncode\": \"1417\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo 10GB Unificado PP \",\n" + 
					"        \"serviceId\": 2421,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo 10GB Unificado PP \",\n" + 
					"        \"servSncode\": \"1388\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo 15GB Unificado PP \",\n" + 
					"        \"serviceId\": 2422,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo 15GB Unificado PP \",\n" + 
					"        \"servSncode\": \"1389\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo 1GB Unificado PP \",\n" + 
					"        \"serviceId\": 2417,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo 1GB Unificado PP \",\n" + 
					"        \"servSncode\": \"1387\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo 2GB Unificado PP \",\n" + 
					"        \"serviceId\": 2418,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo 2GB Unificado PP \",\n" + 
					"        \"servSncode\": \"1390\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo 3GB Unificado PP \",\n" + 
					"        \"serviceId\": 2419,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo 3GB Unificado PP \",\n" + 
					"        \"servSncode\": \"1391\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo 500MB Unificado PP \",\n" + 
					"        \"serviceId\": 2416,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo 500MB Unificado PP \",\n" + 
					"        \"servSncode\": \"1386\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo 5GB Unificado PP \",\n" + 
					"        \"serviceId\": 2420,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo 5GB Unificado PP \",\n" + 
					"        \"servSncode\": \"1392\",\n" + 
					"        \"servSpcode\": \"106\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Comunidad Voz 1000 PP \",\n" + 
					"        \"serviceId\": 2440,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Comunidad Voz 1000 PP \",\n" + 
					"        \"servSncode\": \"1433\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Comunidad Voz 500 PP \",\n" + 
					"        \"serviceId\": 2439,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Comunidad Voz 500 PP \",\n" + 
					"        \"servSncode\": \"1432\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo FB-Twitter Ilimitado \",\n" + 
					"        \"serviceId\": 2455,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo FB-Twitter Ilimitado \",\n" + 
					"        \"servSncode\": \"1380\",\n" + 
					"        \"servSpcode\": \"86\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo LEI PP \",\n" + 
					"        \"serviceId\": 2432,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo LEI PP \",\n" + 
					"        \"servSncode\": \"1379\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo SMS Comunidad Ilim PP \",\n" + 
					"        \"serviceId\": 2437,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo SMS Comunidad Ilim PP \",\n" + 
					"        \"servSncode\": \"1422\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo SMS TD Nacional Ilim PP \",\n" + 
					"        \"serviceId\": 2438,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo SMS TD Nacional Ilim PP \",\n" + 
					"        \"servSncode\": \"1423\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Telefonia SMS 1000 PP \",\n" + 
					"        \"serviceId\": 2415,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Telefonia SMS 1000 PP \",\n" + 
					"        \"servSncode\": \"1414\",\n" + 
					"        \"servSpcode\": \"135\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo Telefonia SMS 500 PP \",\n" + 
					"        \"serviceId\": 2414,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo Telefonia SMS 500 PP \",\n" + 
					"        \"servSncode\": \"1413\",\n" + 
					"        \"servSpcode\": \"135\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Modulo VOZ NochesFinSemana PP \",\n" + 
					"        \"serviceId\": 2442,\n" + 
					"        \"serviceTypeId\": 6,\n" + 
					"        \"servName\": \"Modulo VOZ NochesFinSemana PP \",\n" + 
					"        \"servSncode\": \"1415\",\n" + 
					"        \"servSpcode\": \"116\",\n" + 
					"        \"servTypeDescription\": \"Modulo\",\n" + 
					"        \"servTypeName\": \"Modulo\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Pago de Factura 3G\",\n" + 
					"        \"serviceId\": 2,\n" + 
					"        \"serviceTypeId\": 7,\n" + 
					"        \"servName\": \"Pago de Factura\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_2>\",\n" + 
					"        \"servTypeDescription\": \"Pago de Factura\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_2>\",\n" + 
					"        \"servTypeName\": \"Pago de Factura\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_2>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Recargas Tiempo Aire 3G\",\n" + 
					"        \"serviceId\": 4,\n" + 
					"        \"serviceTypeId\": 8,\n" + 
					"        \"servName\": \"Recargas Tiempo Aire\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_3>\",\n" + 
					"        \"servTypeDescription\": \"Recarga de Tiempo Aire\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_3>\",\n" + 
					"        \"servTypeName\": \"Recarga Tiempo Aire\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_3>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Traspaso de Saldo 3G\",\n" + 
					"        \"serviceId\": 6,\n" + 
					"        \"serviceTypeId\": 10,\n" + 
					"        \"servName\": \"Traspaso de Saldo\",\n" + 
					"        \"servTypeDescription\": \"Traspaso Tiempo Aire\",\n" + 
					"        \"servTypeName\": \"Traspaso Tiempo Aire\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"INTERNETUSA\",\n" + 
					"        \"serviceId\": 2447,\n" + 
					"        \"serviceTypeId\": 12,\n" + 
					"        \"servName\": \"INTERNETUSA\",\n" + 
					"        \"servSncode\": \"45\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"INTERNETUSA PP\",\n" + 
					"        \"serviceId\": 2448,\n" + 
					"        \"serviceTypeId\": 12,\n" + 
					"        \"servName\": \"INTERNETUSA\",\n" + 
					"        \"servSncode\": \"46\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Internet Roaming Control\",\n" + 
					"        \"serviceId\": 664,\n" + 
					"        \"serviceTypeId\": 12,\n" + 
					"        \"servName\": \"Internet Roaming Control\",\n" + 
					"        \"servSncode\": \"22\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Mensajes Roaming Híbrido\",\n" + 
					"        \"serviceId\": 658,\n" + 
					"        \"serviceTypeId\": 12,\n" + 
					"        \"servName\": \"Mensajes Roaming Control\",\n" + 
					"        \"servSncode\": \"15\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Radio Roaming Híbrido\",\n" + 
					"        \"serviceId\": 660,\n" + 
					"        \"serviceTypeId\": 12,\n" + 
					"        \"servName\": \"Radio Roaming Control\",\n" + 
					"        \"servSncode\": \"17\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Telefonía Roaming Híbrido\",\n" + 
					"        \"serviceId\": 662,\n" + 
					"        \"serviceTypeId\": 12,\n" + 
					"        \"servName\": \"Telefonia Roaming Control\",\n" + 
					"        \"servSncode\": \"19\",\n" + 
					"        \"servSpcode\": \"1\",\n" + 
					"        \"servTypeAccessCode\": \"<ACCESS_CODE_1>\",\n" + 
					"        \"servTypeDescription\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeMerchantId\": \"<MERCHANT_ID_1>\",\n" + 
					"        \"servTypeName\": \"Paquete Roaming 3G\",\n" + 
					"        \"servTypeSecretHash\": \"<SECRET_HASH_1>\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Cambio Master PIN 3G\",\n" + 
					"        \"serviceId\": 23,\n" + 
					"        \"serviceTypeId\": 16,\n" + 
					"        \"servName\": \"Cambio Master PIN\",\n" + 
					"        \"servTypeDescription\": \"Cambio Master PIN 3G\",\n" + 
					"        \"servTypeName\": \"Cambio Master PIN\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Alta Número Frecuente 3G\",\n" + 
					"        \"serviceId\": 1574,\n" + 
					"        \"serviceTypeId\": 18,\n" + 
					"        \"servName\": \"Alta Número Frecuente\",\n" + 
					"        \"servSncode\": \"3750\",\n" + 
					"        \"servTypeDescription\": \"Números Frecuentes 3G\",\n" + 
					"        \"servTypeName\": \"Números Frecuentes\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Cambio Número Frecuente 3G\",\n" + 
					"        \"serviceId\": 1575,\n" + 
					"        \"serviceTypeId\": 18,\n" + 
					"        \"servName\": \"Cambio Número Frecuente\",\n" + 
					"        \"servSncode\": \"3752\",\n" + 
					"        \"servTypeDescription\": \"Números Frecuentes 3G\",\n" + 
					"        \"servTypeName\": \"Números Frecuentes\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Susensión por Extravío 3G\",\n" + 
					"        \"serviceId\": 1586,\n" + 
					"        \"serviceTypeId\": 26,\n" + 
					"        \"servName\": \"Suspensión Por Extravío\",\n" + 
					"        \"servSncode\": \"249\",\n" + 
					"        \"servTypeDescription\": \"Suspensión por Robo/Extravío 3G\",\n" + 
					"        \"servTypeName\": \"Suspensión por Robo/Extravío\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Suspensión Por Robo 3G\",\n" + 
					"        \"serviceId\": 1585,\n" + 
					"        \"serviceTypeId\": 26,\n" + 
					"        \"servName\": \"Suspensión Por Robo\",\n" + 
					"        \"servSncode\": \"236\",\n" + 
					"        \"servTypeDescription\": \"Suspensión por Robo/Extravío 3G\",\n" + 
					"        \"servTypeName\": \"Suspensión por Robo/Extravío\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Paperless\",\n" + 
					"        \"serviceId\": 702,\n" + 
					"        \"serviceTypeId\": 30,\n" + 
					"        \"servName\": \"Paperless\",\n" + 
					"        \"servTypeDescription\": \"Paperless\",\n" + 
					"        \"servTypeName\": \"Paperless\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Consulta Monedero\",\n" + 
					"        \"serviceId\": 705,\n" + 
					"        \"serviceTypeId\": 33,\n" + 
					"        \"servName\": \"Consulta Monedero\",\n" + 
					"        \"servTypeDescription\": \"Consulta Monedero\",\n" + 
					"        \"servTypeName\": \"Consulta Monedero\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Info Cliente\",\n" + 
					"        \"serviceId\": 707,\n" + 
					"        \"serviceTypeId\": 35,\n" + 
					"        \"servName\": \"Info Cliente\",\n" + 
					"        \"servTypeDescription\": \"Info Cliente\",\n" + 
					"        \"servTypeName\": \"Info Cliente\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Edo cuenta\",\n" + 
					"        \"serviceId\": 709,\n" + 
					"        \"serviceTypeId\": 37,\n" + 
					"        \"servName\": \"Edo cuenta\",\n" + 
					"        \"servTypeDescription\": \"Edo cuenta\",\n" + 
					"        \"servTypeName\": \"Edo cuenta\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Compra de Servicios\",\n" + 
					"        \"serviceId\": 711,\n" + 
					"        \"serviceTypeId\": 39,\n" + 
					"        \"servName\": \"Compra de Servicios\",\n" + 
					"        \"servTypeDescription\": \"Compra de Servicios\",\n" + 
					"        \"servTypeName\": \"Compra de Servicios\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Historico de transacciones\",\n" + 
					"        \"serviceId\": 713,\n" + 
					"        \"serviceTypeId\": 41,\n" + 
					"        \"servName\": \"Historico de transacciones\",\n" + 
					"        \"servTypeDescription\": \"Historico de transacciones\",\n" + 
					"        \"servTypeName\": \"Historico de transacciones\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Consulta de Servicios\",\n" + 
					"        \"serviceId\": 715,\n" + 
					"        \"serviceTypeId\": 43,\n" + 
					"        \"servName\": \"Consulta de Servicios\",\n" + 
					"        \"servTypeDescription\": \"Consulta de Servicios\",\n" + 
					"        \"servTypeName\": \"Consulta de Servicios\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Consulta de Incidentes en CCI\",\n" + 
					"        \"serviceId\": 700,\n" + 
					"        \"serviceTypeId\": 44,\n" + 
					"        \"servName\": \"Consulta de Incidentes en CCI\",\n" + 
					"        \"servTypeDescription\": \"Consulta de Incidentes en CCI\",\n" + 
					"        \"servTypeName\": \"Consulta de Incidentes en CCI\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Recuperacion Master PIN 3G\",\n" + 
					"        \"serviceId\": 2360,\n" + 
					"        \"serviceTypeId\": 48,\n" + 
					"        \"servName\": \"Recuperacion Master PIN\",\n" + 
					"        \"servTypeDescription\": \"Recuperacion Master PIN 3G\",\n" + 
					"        \"servTypeName\": \"Recuperacion Master PIN\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Cuestionario ATC\",\n" + 
					"        \"serviceId\": 699,\n" + 
					"        \"serviceTypeId\": 52,\n" + 
					"        \"servName\": \"Cuestionario ATC\",\n" + 
					"        \"servTypeDescription\": \"Cuestionario ATC 3G\",\n" + 
					"        \"servTypeName\": \"Cuestionario ATC 3G\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Referencias Bancarias\",\n" + 
					"        \"serviceId\": 7,\n" + 
					"        \"serviceTypeId\": 54,\n" + 
					"        \"servName\": \"Referencias Bancarias\",\n" + 
					"        \"servTypeDescription\": \"Referencias Bancarias\",\n" + 
					"        \"servTypeName\": \"Referencias Bancarias\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Detalle de Factura\",\n" + 
					"        \"serviceId\": 19,\n" + 
					"        \"serviceTypeId\": 56,\n" + 
					"        \"servName\": \"Detalle de Factura\",\n" + 
					"        \"servTypeDescription\": \"Detalle de Factura\",\n" + 
					"        \"servTypeName\": \"Detalle de Factura\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Traspaso Unidades Plan Comparte 3G\",\n" + 
					"        \"serviceId\": 2382,\n" + 
					"        \"serviceTypeId\": 58,\n" + 
					"        \"servName\": \"Traspaso Unidades Plan Comparte\",\n" + 
					"        \"servTypeDescription\": \"Traspaso Unidades Plan Comparte 3G\",\n" + 
					"        \"servTypeName\": \"Traspaso Unidades Plan Comparte\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Asociacion Plan Comparte 3G\",\n" + 
					"        \"serviceId\": 2384,\n" + 
					"        \"serviceTypeId\": 59,\n" + 
					"        \"servName\": \"Asociacion Plan Comparte\",\n" + 
					"        \"servSncode\": \"1\",\n" + 
					"        \"servTypeDescription\": \"Programacion Unidades Plan Comparte 3G\",\n" + 
					"        \"servTypeName\": \"Programacion Plan Comparte\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Programacion Plan Comparte 3G\",\n" + 
					"        \"serviceId\": 2383,\n" + 
					"        \"serviceTypeId\": 59,\n" + 
					"        \"servName\": \"Programacion Plan Comparte\",\n" + 
					"        \"servSncode\": \"2\",\n" + 
					"        \"servTypeDescription\": \"Programacion Unidades Plan Comparte 3G\",\n" + 
					"        \"servTypeName\": \"Programacion Plan Comparte\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Sugerencias 3G\",\n" + 
					"        \"serviceId\": 2388,\n" + 
					"        \"serviceTypeId\": 61,\n" + 
					"        \"servName\": \"Sugerencias\",\n" + 
					"        \"servSncode\": \"6019\",\n" + 
					"        \"servTypeDescription\": \"Quejas y Sugerencias 3G\",\n" + 
					"        \"servTypeName\": \"Quejas y Sugerencias\"\n" + 
					"      },\n" + 
					"      {\n" + 
					"        \"idCodeMessage\": 0,\n" + 
					"        \"inFamily\": false,\n" + 
					"        \"servDescription\": \"Cancelación 3G\",\n" + 
					"        \"serviceId\": 2390,\n" + 
					"        \"serviceTypeId\": 63,\n" + 
					"        \"servName\": \"Cancelación\",\n" + 
					"        \"servSncode\": \"6020\",\n" + 
					"        \"servTypeDescription\": \"Cancelación 3G\",\n" + 
					"        \"servTypeName\": \"Cancelación\"\n" + 
					"      }\n" + 
					"    ],\n" + 
					"    \"paymentBillVO\": {\n" + 
					"      \"saldoVencido\": \"0.00\",\n" + 
					"      \"saldoVencer\": \"0.00\",\n" + 
					"      \"saldoTotal\": \"0.00\",\n" + 
					"      \"saldoVencerTotal\": 0.0,\n" + 
					"      \"saldoVencidoTotal\": 0.0,\n" + 
					"      \"saldoAcumTotal\": 0.0\n" + 
					"    },\n" + 
					"    \"associateContracts\": 1\n" + 
					"  }\n" + 
					"}";
	}

	/**
	 * The template customer of plantillaRespuestaAux, parsed from its objectResponse. The callers
	 * overwrite its identity and plan fields with the real ones.
	 */
	public static CustomerVO getRespuestaAux(String dn, String customerID) {
		// Unlike the merge in validateLoginMobile, nothing is overwritten here. The returned
		// customer keeps the template's paymentRespVO with customerID, dn as user, loginRecordVO
		// uid and device number, and the template's other data. Each call parses the template
		// anew, so callers may change the result without affecting later calls.
		JsonObject objetoJson = new JsonParser().parse(plantillaRespuestaAux(dn, customerID)).getAsJsonObject().get("objectResponse").getAsJsonObject();
		// The method is static and cannot reach the instance oJson field, so it builds its own
		// Gson for the binding.
		return new Gson().fromJson(objetoJson, CustomerVO.class);
	}

	/**
	 * Sends the serialized customer to getCarrierMobile and returns the reply's objectResponse as
	 * text. No cache or file is touched, so storing the result is left to the caller.
	 */
	public String getCarrierMobile(CustomerVO usuario) 	throws EcommerceException {
		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_LOGIN + "/getCarrierMobileRequest";
		final String WS_LOGIN_SERVICE = "getCarrierMobile";
		String respuestaJson;
		String objetoJson;
		// This log line carries the full serialized customer, as the request logs of
		// searchInfoUser and getCustomerFormDN do, while the other methods log only the operation
		// name.
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getCarrierMobile - usuario: [" + oJson.toJson(usuario) +"]");
		requestSoap = new SoapObject(NAME_SPACE_LOGIN, WS_LOGIN_SERVICE);	
		requestSoap.addProperty("customerJson", oJson.toJson(usuario));
		
		// The same inherited transport as the other methods; the action string with its Request
		// suffix is what distinguishes this operation at the SOAP level.
		respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		
		ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
		// Any code other than CODIGO_EXITO throws; unlike searchInfoUser there is no
		// not-registered result that returns normally.
		if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}else {		
			// getAsString returns the text of a string or number primitive, so a numeric
			// objectResponse such as 12 comes back as "12". A JSON object there makes it throw
			// UnsupportedOperationException; a missing key makes get return null and the chain
			// throw NullPointerException.
			objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsString();
		}
		return objetoJson;
	}

	/**
	 * Sends a LoginRecordVO to addUserLdapMobile and, on CODIGO_EXITO, returns that same instance.
	 * objectResponse is ignored, so nothing the service returns on creation is reflected in the
	 * result.
	 */
	public LoginRecordVO addUSerLdapMobile(LoginRecordVO user) 	throws EcommerceException {
		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_LOGIN + "/addUserLdapMobileRequest";
		final String WS_LOGIN_SERVICE = "addUserLdapMobile";
		String respuestaJson;
		LoginRecordVO objetoJson;
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws addUserLdapMobile");
		requestSoap = new SoapObject(NAME_SPACE_LOGIN, WS_LOGIN_SERVICE);	
		requestSoap.addProperty("customerJson", oJson.toJson(user));
		
		// The reply is parsed only for its code and messageCode; no value from the service is
		// merged into the record.
		respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		
		ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
		// A non-success code throws with the server's messageCode, so the caller sees either the
		// record it passed or an exception.
		if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}else {		
			// The argument itself is returned, not a copy, so the caller's reference and the
			// result are one object.
			objetoJson = user;
		}
		return objetoJson;
	}
	
	/**
	 * Same flow as addUSerLdapMobile, but against changeUserLdapMobile. The record is sent whole,
	 * a non-success code throws with messageCode, and success returns the argument unchanged.
	 */
	public LoginRecordVO changeUserLdapMobile(LoginRecordVO user) 	throws EcommerceException {
		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_LOGIN + "/";
		final String WS_CHANGE_SERVICE = "changeUserLdapMobile";
		String respuestaJson;
		LoginRecordVO objetoJson;
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws changeUserLdapMobile");
		requestSoap = new SoapObject(NAME_SPACE_LOGIN, WS_CHANGE_SERVICE);	
		requestSoap.addProperty("customerJson", oJson.toJson(user));
		
		// The reply is logged and then parsed only for code and messageCode; objectResponse is not
		// read.
		respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		
		ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
		if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}else {		
			objetoJson = user;
		}
		return objetoJson;
	}
	/**
	 * Looks up a record by uid. CODIGO_EXITO yields objectResponse bound to LoginRecordVO,
	 * USUARIO_NO_REGISTRADO yields null, and every other code throws. Callers must therefore treat
	 * null as "not registered", not as an error.
	 */
	public LoginRecordVO searchInfoUser(String uId)	throws EcommerceException {
		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_LOGIN + "/searchInfoUserLdapMobile";
		final String WS_LOGIN_SERVICE = "searchInfoUserLdapMobile";
		String respuestaJson;
		LoginRecordVO objetoRequest;
		// The request is built by concatenation, not Gson. uId abc gives {"uid":"abc"}, a null uId
		// gives the text null inside the quotes, and a quote in uId produces malformed JSON for
		// the service.
		String request = "{\"uid\":\""+uId+"\"}";
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws searchInfoUserLdapMobile - usuario: [" + request +"]");
		requestSoap = new SoapObject(NAME_SPACE_LOGIN, WS_LOGIN_SERVICE);	
		requestSoap.addProperty("customerJson", request);
		
		respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		
		ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
		// Both accepted codes pass this guard and the branch inside tells them apart; the
		// not-registered reply is turned into null before any attempt to read objectResponse.
		if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)&&!respuesta.getCode().equals(EcommerceConstants.USUARIO_NO_REGISTRADO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}else {		
			// A not-registered reply returns null without looking at objectResponse, whatever it
			// holds.
			if(respuesta.getCode().equals(EcommerceConstants.USUARIO_NO_REGISTRADO)) {
				objetoRequest = null;
			}else {				
				// Same tree re-parse as in validateLoginMobile. A missing or non-object
				// objectResponse on a success reply throws a runtime exception rather than
				// returning null.
				JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
				objetoRequest = oJson.fromJson(objetoJson, LoginRecordVO.class);
			}
		}
		// Either null for an unregistered uid or a new LoginRecordVO built from the reply; fields
		// missing from objectResponse keep LoginRecordVO's defaults.
		return objetoRequest ;
	}

	/**
	 * Sends {"user": dn} to getCustomerFromDNMobile and returns objectResponse bound to
	 * CustomerVO. Unlike validateLoginMobile it neither caches the customer nor changes branding
	 * or files, and unlike searchInfoUser it never returns null: any non-success code throws.
	 */
	public CustomerVO getCustomerFormDN(String dn)throws EcommerceException {
		final String ACTION_GET_CUSTOMERFROMDN_MOBILE = NAME_SPACE_LOGIN + "/getCustomerFromDNMobile";
		final String WS_GETCUSTOMERFROM_DN = "getCustomerFromDNMobile";
		String respuestaJson;
		CustomerVO objetoRequest;
		// dn is inserted unescaped, as in searchInfoUser: for dn abc the request is
		// {"user":"abc"}. The key matches the user key a serialized CustomerVO carries, as the
		// template shows.
		String request = "{\"user\":\"" + dn + "\"}";
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getCustomerFormDN - usuario: [" + request +"]");
		requestSoap = new SoapObject(NAME_SPACE_LOGIN, WS_GETCUSTOMERFROM_DN);
		requestSoap.addProperty("customerJson", request);
		
		// This action string matches the operation name without a Request suffix, like
		// generatePasswordLdapMobile and searchInfoUserLdapMobile.
		respuestaJson = callWS(requestSoap, ACTION_GET_CUSTOMERFROMDN_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		
		ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
		
		// Any code but CODIGO_EXITO throws with the server's messageCode, so a number the service
		// does not know reaches the caller as an exception.
		if(!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}else {		
			// A missing objectResponse makes get return null and the chain throw
			// NullPointerException; a non-object value throws IllegalStateException from
			// getAsJsonObject.
			JsonObject objetoJson = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
			// Bound with the shared oJson; fields absent from the reply stay at CustomerVO's
			// defaults, and the result is a new object that nothing else in this class holds.
			objetoRequest = oJson.fromJson(objetoJson, CustomerVO.class);
		}
		return objetoRequest ;
	}

}
