/*
 * Sends navigation-log and feedback requests to one SOAP proxy and turns its JSON replies into
 * Java values. Each public method builds a fresh SoapObject in the shared requestSoap field, puts
 * its argument serialized as JSON in a loginAttemptJson property where there is one, calls callWS
 * from ProxyClientWS with the operation's action, logs the raw reply, and checks its code against
 * EcommerceConstants.CODIGO_EXITO. The reply is read twice: once into ResponseVO for the status,
 * then again with JsonParser to pull objectResponse in the shape each operation expects. Because
 * requestSoap is overwritten on each call, calls that run at the same time on one instance share
 * it.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.CsqSubcategoryVO;
import com.att.miatt.VO.naranja.LoginAttemptVO;
import com.att.miatt.VO.naranja.LoginVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.SugerenciasVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class NavigationLogServiceClient extends ProxyClientWS {

	/**
	 * Path appended to EcommerceConstants.URL_PROP in the constructor to form the endpoint. Each
	 * SOAP action below is the namespace plus "/", the operation name and "Request".
	 */
	private static final String CONTEXT_EVALUANOS = "/OSBP_myATTMX_Services/AP_NavigationLogService/MD_NavigationLogService/proxy/PX_NavigationLogService?wsdl";
	private static final String NAME_SPACE_EVALUANOS = "http://www.att.com.mx/att/services/ws/tools/navigationLogService";
	
	private SoapObject requestSoap;
	 
	private final String TAG_WS_CLIENT_ECOMMERCE = "navigationLogService";

	/**
	 * Serializes request arguments only; replies are parsed with a new Gson created inside each
	 * method.
	 */
	private Gson oJson;

	public NavigationLogServiceClient(Context context) {
		super(context, EcommerceConstants.URL_PROP+CONTEXT_EVALUANOS);
		oJson	= new Gson();
	}
	 
	/**
	 * Returns a List<CsqSubcategoryVO> typed as Object, so callers must cast. The request carries
	 * no properties.
	 */
	public Object searchCategory() throws EcommerceException {
		
		requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, "getCsqCatSubcategoryMobile");

		
		List<CsqSubcategoryVO> categoriasList = new ArrayList<>();

		String respuestaJson = callWS(requestSoap, NAME_SPACE_EVALUANOS+"/getCsqCatSubcategoryMobileRequest");
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

		ResponseVO response = new Gson().fromJson(respuestaJson, ResponseVO.class);
		if (!response.getCode() .equals (EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(response.getMessageCode());
		}
		// An absent or null objectResponse becomes an error with its own message, while an empty
		// array passes and yields an empty list.
		if(response.getObjectResponse() == null)
		{
			throw new EcommerceException("No hay categorías disponibles");
		}

		JsonParser parser = new JsonParser();

		// objectResponse must be a JSON array here; any other shape makes getAsJsonArray throw
		// IllegalStateException.
		JsonArray jsonCodeResponse = parser.parse(respuestaJson.toString())
				.getAsJsonObject().get("objectResponse").getAsJsonArray();

		for (JsonElement element : jsonCodeResponse) {
			CsqSubcategoryVO oCategoriaVO = new Gson().fromJson(element, CsqSubcategoryVO.class);
			categoriasList.add(oCategoriaVO);
		}
		
		return categoriasList;
	}

	/**
	 * Reports a non-success code by returning null rather than throwing. On success it returns the
	 * response code itself, equal to CODIGO_EXITO, typed as Object.
	 */
	public Object insertComentCategory(SugerenciasVO sugerencia) throws EcommerceException {
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,
				"Invocando ws generar - usuario: [" + oJson.toJson(sugerencia) + "]");
		
		requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, "registerCSQMobile");
		requestSoap.addProperty("loginAttemptJson",	oJson.toJson(sugerencia));
		
		
		String respuestaJson = callWS(requestSoap, NAME_SPACE_EVALUANOS+"/registerCSQMobileRequest");
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

		ResponseVO response = new Gson().fromJson(respuestaJson, ResponseVO.class);
		if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			return  null;
		}
			
		return response.getCode();
	}
	
	/**
	 * Registra el inicio de sesión y devuelve el identificador asignado
	 */
	public Long setLogin(LoginVO loginAttempt) throws EcommerceException 
	{
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,
				"Invocando ws generar - usuario: [" + oJson.toJson(loginAttempt) + "]");
		
		requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, "setLoginMobile");
		requestSoap.addProperty("loginAttemptJson",	oJson.toJson(loginAttempt));
		
		
		String respuestaJson = callWS(requestSoap, NAME_SPACE_EVALUANOS+"/setLoginMobileRequest");
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

		ResponseVO response = new Gson().fromJson(respuestaJson, ResponseVO.class);
		if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(response.getMessageCode());
		}

		JsonParser parser = new JsonParser();

		// objectResponse is read as a primitive holding the id; getAsString returns the same text
		// whether the server sent a number or a numeric string.
		JsonElement jsonCodeResponse = parser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse");
			
		// Se descarta la parte decimal del identificador
		String idLoginOff = jsonCodeResponse.getAsString();
		 idLoginOff = idLoginOff.split("\\.")[0];
		return Long.parseLong(idLoginOff);
	}

	/**
	 * Same flow as setLogin, with a LoginAttemptVO payload and the setLoginAttemptMobile
	 * operation; the Long returned is the id taken from objectResponse.
	 */
	public Long setLoginAttempt(LoginAttemptVO loginAttempt) throws EcommerceException {
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,
				"Invocando ws generar - usuario: [" + oJson.toJson(loginAttempt) + "]");
		
		requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, "setLoginAttemptMobile");
		requestSoap.addProperty("loginAttemptJson",	oJson.toJson(loginAttempt));
		
		
		String respuestaJson = callWS(requestSoap, NAME_SPACE_EVALUANOS+"/setLoginAttemptMobileRequest");
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

		ResponseVO response = new Gson().fromJson(respuestaJson, ResponseVO.class);
		if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(response.getMessageCode());
		}

		JsonParser parser = new JsonParser();

		JsonElement jsonCodeResponse = parser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse");
			
		String idLoginOff = jsonCodeResponse.getAsString();
		 // Only the text before the first dot is kept, so "7" has no dot and passes unchanged as
		 // 7. A non-numeric remainder makes Long.parseLong throw NumberFormatException.
		 idLoginOff = idLoginOff.split("\\.")[0];
		return Long.parseLong(idLoginOff);
	}
	
	/**
	 * Only the status is checked and objectResponse is ignored. The method returns null on
	 * success, so returning without an exception is the only sign that the log was accepted.
	 */
	public Long setLogNavigation(NavigationVO navigation) throws EcommerceException 
	{
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,
				"Invocando ws generar - usuario: [" + oJson.toJson(navigation) + "]");
		
		requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, "setLogNavigationMobile");
		requestSoap.addProperty("loginAttemptJson",	oJson.toJson(navigation));
		
		
		String respuestaJson = callWS(requestSoap, NAME_SPACE_EVALUANOS+"/setLogNavigationMobileRequest");
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

		ResponseVO response = new Gson().fromJson(respuestaJson, ResponseVO.class);
		if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(response.getMessageCode());
		}
			
		return null;
	}
	
	/**
	 * Registra el cierre de sesión y devuelve el identificador asignado
	 */
	public Long setLogout(LoginVO loginAttempt) throws EcommerceException 
	{
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,
				"Invocando ws generar - usuario: [" + oJson.toJson(loginAttempt) + "]");
		
		requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, "setLogoutMobile");
		requestSoap.addProperty("loginAttemptJson",	oJson.toJson(loginAttempt));
		
		
		String respuestaJson = callWS(requestSoap, NAME_SPACE_EVALUANOS+"/setLogoutMobileRequest");
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

		ResponseVO response = new Gson().fromJson(respuestaJson, ResponseVO.class);
		if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(response.getMessageCode());
		}

		JsonParser parser = new JsonParser();

		JsonElement jsonCodeResponse = parser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse");
			
		// As in setLogin, the decimal part is cut, so a value such as "42.0" parses to 42.
		return Long.parseLong(jsonCodeResponse.getAsString().split("\\.")[0]);
	}
}
