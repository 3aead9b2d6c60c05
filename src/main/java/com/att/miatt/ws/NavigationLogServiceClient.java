/*
 * Wraps a SOAP navigation-log service. Each public method builds a request named after one
 * operation and sends it through the inherited callWS, using an action made of the namespace, the
 * operation name and "Request". The JSON reply is read into ResponseVO. In every method except
 * insertComentCategory, a code other than CODIGO_EXITO becomes an EcommerceException carrying the
 * message code. Methods that take an argument serialize it with Gson into a single
 * loginAttemptJson property. Results come from the reply's objectResponse member, either as a list
 * of subcategories or as a numeric id cut to its integer part.
 */
package com.att.miatt.ws;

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
		 * Service path that the constructor appends to EcommerceConstants.URL_PROP to form the
		 * endpoint handed to ProxyClientWS.
		 */
		private static final String CONTEXT_EVALUANOS = "/OSBP_myATTMX_Services/AP_NavigationLogService/MD_NavigationLogService/proxy/PX_NavigationLogService?wsdl";
		private final String TAG_WS_CLIENT_ECOMMERCE = "navigationLogService";
		/**
		 * Every method replaces this with a new SoapObject just before callWS, so it only holds
		 * the request of the latest call.
		 */
		private SoapObject requestSoap;
		private static final String NAME_SPACE_EVALUANOS = "http://www.operator.example/services/ws/tools/navigationLogService";
		/**
		 * Serializer for outgoing parameters, shared by the methods; replies are parsed with a new
		 * Gson created in each method.
		 */
		private Gson oJson;
		
		public NavigationLogServiceClient(Context contexto) {
			super(contexto, EcommerceConstants.URL_PROP + CONTEXT_EVALUANOS);
			oJson = new Gson();

		}
		
		/**
		 * Fetches the category catalogue with a request that has no properties. Returns a List of
		 * CsqSubcategoryVO, typed as Object, with one entry per element of objectResponse.
		 */
		public Object searchCategory() throws EcommerceException{

			
			final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_EVALUANOS + "/getCsqCatSubcategoryMobileRequest",
				 WS_CATEGORY_SERVICE ="getCsqCatSubcategoryMobile";
			requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, WS_CATEGORY_SERVICE);
			List<CsqSubcategoryVO> listaCsqSubcategoryVO = new ArrayList<CsqSubcategoryVO>();
			
			String respuestaJson = this.callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);	
			Gson gson = new Gson();
			ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);
			if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				throw new EcommerceException(respuesta.getMessageCode());
			}
			// This check comes after the code check, so a successful reply with no payload gives a
			// readable error instead of failing when the array is read below.
			if(respuesta.getObjectResponse()==null){
				throw new EcommerceException("No hay categorías disponibles");
			}
				
			// The raw text is parsed a second time to reach objectResponse as a JSON array, and
			// each element is mapped to CsqSubcategoryVO separately. An empty array yields an
			// empty list.
			JsonArray objetoJson= new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonArray();
			for (JsonElement objMotivoVo : objetoJson) {
				CsqSubcategoryVO motivoVO = new Gson().fromJson(objMotivoVo, CsqSubcategoryVO.class);
				listaCsqSubcategoryVO.add(motivoVO);
			}
			
			return listaCsqSubcategoryVO;
		}
		
		/**
		 * Sends a suggestion. Returns the code string when the reply reports CODIGO_EXITO and null
		 * otherwise; unlike the other methods, a failure code does not throw here.
		 */
		public Object insertComentCategory(SugerenciasVO params) throws EcommerceException{

			String objetoJson= null;
			final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_EVALUANOS + "/registerCSQMobileRequest",
				 WS_CATEGORY_SERVICE ="registerCSQMobile";
			
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws generar - usuario: [" + oJson.toJson(params) + "]");
			requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, WS_CATEGORY_SERVICE);
			requestSoap.addProperty("loginAttemptJson", oJson.toJson(params));
			String respuestaJson = this.callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);	
			Gson gson = new Gson();
			ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);
			
				if(respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
				objetoJson = respuesta.getCode();
				}
			return objetoJson;
		}
		
		/**
		 * Registers a login and returns the id the service places in objectResponse, after the
		 * code check has passed.
		 */
		public Long setLogin(LoginVO params) throws EcommerceException{

			final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_EVALUANOS + "/setLoginMobileRequest",
				 WS_CATEGORY_SERVICE ="setLoginMobile";
			
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws generar - usuario: [" + oJson.toJson(params) + "]");
			requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, WS_CATEGORY_SERVICE);
			requestSoap.addProperty("loginAttemptJson", oJson.toJson(params));
			String respuestaJson = this.callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);	
			Gson gson = new Gson();
			ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);
			if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				throw new EcommerceException(respuesta.getMessageCode());
			}
				// The id may come with a decimal part; only the integer part is kept
				return Long.parseLong(new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsString().split("\\.")[0]);
		}
		
		/**
		 * Follows the same flow as setLogin for a login attempt. For example, an objectResponse of
		 * "57.0" is split on the dot, leaving "57", and 57 is returned.
		 */
		public Long setLoginAttempt(LoginAttemptVO params) throws EcommerceException{

			final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_EVALUANOS + "/setLoginAttemptMobileRequest",
				 WS_CATEGORY_SERVICE ="setLoginAttemptMobile";
			
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws generar - usuario: [" + oJson.toJson(params) + "]");
			requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, WS_CATEGORY_SERVICE);
			requestSoap.addProperty("loginAttemptJson", oJson.toJson(params));
			String respuestaJson = this.callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);	
			Gson gson = new Gson();
			ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);
			if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				throw new EcommerceException(respuesta.getMessageCode());
			}
			return Long.parseLong(new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsString().split("\\.")[0]);
		}
		
		/**
		 * Sends a navigation event; a failure code in the reply is turned into an
		 * EcommerceException.
		 */
		public Long setLogNavigation(NavigationVO params) throws EcommerceException{

			Long objetoRequest=null;
			final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_EVALUANOS + "/setLogNavigationMobileRequest",
				 WS_CATEGORY_SERVICE ="setLogNavigationMobile";
			
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws generar - usuario: [" + oJson.toJson(params) + "]");
			requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, WS_CATEGORY_SERVICE);
			requestSoap.addProperty("loginAttemptJson", oJson.toJson(params));
			String respuestaJson = this.callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);	
			Gson gson = new Gson();
			ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);
			if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				throw new EcommerceException(respuesta.getMessageCode());
			}
			
		
			return objetoRequest;
		}
		
		/**
		 * Closes the session described by login, serializing it into the same loginAttemptJson
		 * property the other methods use.
		 */
		public Long setLogout(LoginVO login) throws EcommerceException{

			final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_EVALUANOS + "/setLogoutMobileRequest",
				 WS_CATEGORY_SERVICE ="setLogoutMobile";
			
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws generar - usuario: [" + oJson.toJson(login) + "]");
			requestSoap = new SoapObject(NAME_SPACE_EVALUANOS, WS_CATEGORY_SERVICE);
			requestSoap.addProperty("loginAttemptJson", oJson.toJson(login));
			String respuestaJson = this.callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);	
			Gson gson = new Gson();
			ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);
			if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				throw new EcommerceException(respuesta.getMessageCode());
			}
		
			String res = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsString().split("\\.")[0];
			// As in setLogin and setLoginAttempt, only the integer part is kept, so a value such as
			// "12.0" parses to 12.
			return Long.parseLong(res);
		}
		
		
}
