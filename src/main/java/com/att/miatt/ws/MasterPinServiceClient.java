/*
 * Client for the master PIN service: it reads lock status, fetches security questions, checks
 * answers, recovers, changes and validates the PIN. Each method builds a SOAP request that carries
 * a JSON string, then picks a backend. For AMDOCS customers it calls a dedicated wsAMDOCS
 * synchronous client; otherwise it calls callWS, inherited from ProxyClientWS. Every reply is JSON
 * with a code, a messageCode and an objectResponse. The code is compared with CODIGO_EXITO first,
 * and only then is objectResponse unpacked. A non-success code becomes an EcommerceException
 * carrying messageCode. The carrier or branding that decides the route is read from the
 * EcommerceCache singleton, so a customer must be cached before these calls.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RequestChangeMasterPINVO;
import com.att.miatt.VO.AMDOCS.RequestValidateMasterPinQuestionsVO;
import com.att.miatt.VO.naranja.ConsultaBloqueoVO;
import com.att.miatt.VO.naranja.MasterPinChangeVO;
import com.att.miatt.VO.naranja.PreguntaVO;
import com.att.miatt.VO.naranja.PreguntasVO;
import com.att.miatt.VO.naranja.QuestionVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsAMDOCS.WSchangeMasterPINMobileAMDOCSsync;
import com.att.miatt.ws.wsAMDOCS.WSgetMasterPinQuestionsAMDOCSsync;
import com.att.miatt.ws.wsAMDOCS.WSrecoverMasterPINMobileAMDOCSsync;
import com.att.miatt.ws.wsAMDOCS.WSvalidateMasterPinQuestionsAMDOCSsync;
import com.att.miatt.ws.wsAMDOCS.WSvalidateMasterPinWithLockMobileAMDOCSsync;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MasterPinServiceClient extends ProxyClientWS{
    /**
     * Rebuilt by each method before it is sent, so every call overwrites the previous request.
     */
    private SoapObject requestSoap;
    private final String TAG_WS_CLIENT_ECOMMERCE = "MasterPinServiceClient";
	private static final String NAME_SPACE_MASTER_PIN = "http://www.att.com.mx/att/services/ws/security/masterPINService";
	/**
	 * Appended to EcommerceConstants.URL_PROP in the constructor to form the endpoint passed to
	 * the parent proxy.
	 */
	private static final String CONTEXT_MASTER_PIN = "/OSBP_myATTMX_Services/AP_MasterPINService/MD_MasterPINService/proxy/PX_MasterPINService?wsdl";
    /**
     * Shared Gson used to map objectResponse onto ConsultaBloqueoVO in getAttempsQuestionary; the
     * other methods create their own Gson.
     */
    private Gson oJson;    
    
    public MasterPinServiceClient(Context contexto){
		super(contexto,EcommerceConstants.URL_PROP+CONTEXT_MASTER_PIN);
		oJson = new Gson();
    }
    
    /**
     * Returns the recovery and validation lock counters for custCode. The code is sent wrapped by
     * hand in a JSON object under the SOAP property custCode. For example, 123 becomes
     * {"customerCode" : "123"}.
     */
    public ConsultaBloqueoVO getAttempsQuestionary(String custCode ) throws EcommerceException{
    	String ACTION_SERVICE="";
    	String WS_SERVICE="";
    	ConsultaBloqueoVO objetoRequest;
    	String respuesta="";
    	ResponseVO response;
    	JsonObject objectResponse;
    	String custCodeJson = "{\"customerCode\" : \""+ custCode +"\"}";
    	try {
			
    		ACTION_SERVICE = NAME_SPACE_MASTER_PIN+"/getBlockedValidationMobile";
    		WS_SERVICE = "getBlockedValidationMobile";
    		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getBlockedValidationMobile - customerCode: ["+custCode+"]");    		
    		requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN,WS_SERVICE);
    		requestSoap.addProperty("custCode",custCodeJson);	
    		respuesta = callWS(requestSoap, ACTION_SERVICE);
    		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuesta);
    		Gson gson = new Gson();
    		response = gson.fromJson(respuesta, ResponseVO.class);
    		// The reply is parsed twice: once into ResponseVO to check the code, then as a raw
    		// tree to pull out objectResponse alone.
    		if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
    			JsonParser jsonParser = new JsonParser();
    			JsonObject objetoJson = jsonParser.parse(respuesta.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
    			objetoRequest = oJson.fromJson(objetoJson , ConsultaBloqueoVO.class);
    		}else{
    			// This exception is thrown inside the try, so the catch below also receives it.
    			// For an AMDOCS customer, even a non-success code ends in the fixed reply.
    			throw new EcommerceException(response.getMessageCode());
    		}
		} catch (Exception e) {
			// Para AMDOCS se usa una respuesta fija cuando falla la consulta
			if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
	    		respuesta = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"custCode\":\"6.213047\",\"recoveryAttempts\":0,\"lastRecoveryDate\":\"\",\"recoveryBlockedBy\":\"\",\"validationAttempts\":1,\"lastValidationDate\":\"\",\"validationBlockedBy\":\"\",\"isValidationBlocked\":\"FALSE\"}}";
	    		Gson gson = new Gson();
	    		response = gson.fromJson(respuesta, ResponseVO.class);
	    		if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
	    			JsonParser jsonParser = new JsonParser();
	    			JsonObject objetoJson = jsonParser.parse(respuesta.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
	    			objetoRequest = oJson.fromJson(objetoJson , ConsultaBloqueoVO.class);
	    		}else{
	    			throw new EcommerceException(response.getMessageCode());
	    		}
			}else{
				throw e;
			}
		}
    	return objetoRequest;
    }
    /**
     * Fetches the security questions for questionVO. The JSON shape differs by route: AMDOCS
     * returns objectResponse as a bare array of questions, while the other service returns an
     * object that PreguntasVO unwraps into its list.
     */
    public ArrayList<PreguntaVO> getQuestions(QuestionVO questionVO) throws EcommerceException{
    	String ACTION_GET_CUESTIONS_MOBILE = "";
    	String WS_GETQUESTIONS_SERVICE= "";
    	String respuestaJson = "";
    	ResponseVO response;
    	JsonObject objetoJson;
    	JsonArray objetoJsonA;
    	ArrayList<PreguntaVO> preguntas;
    	try{
        	ACTION_GET_CUESTIONS_MOBILE = NAME_SPACE_MASTER_PIN+"/getQuestionsMobile";
        	WS_GETQUESTIONS_SERVICE = "getQuestionsMobile";    		
        	Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getQuestions - JsonData: ["+new Gson().toJson(questionVO)+"]");
        	requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN,WS_GETQUESTIONS_SERVICE);
            requestSoap.addProperty("questionVO", new Gson().toJson(questionVO));    
            // Only the SOAP route sends questionVO; the AMDOCS client is called with no arguments.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
            	//WS amdocs
            	WSgetMasterPinQuestionsAMDOCSsync ws = new WSgetMasterPinQuestionsAMDOCSsync(context);
            	respuestaJson = ws.requestGetMasterPinQuestionsAMDOCS();
            }else{
            	respuestaJson = callWS(requestSoap, ACTION_GET_CUESTIONS_MOBILE);
            }
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
    		Gson gson = new Gson();
    		response = gson.fromJson(respuestaJson, ResponseVO.class);
    		if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
    			if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
        			JsonParser jsonParser = new JsonParser();
        			objetoJsonA = jsonParser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonArray();
        			// A TypeToken is needed so Gson builds a list of PreguntaVO rather than a list
        			// of generic maps.
        			Type listType = new TypeToken<ArrayList<PreguntaVO>>() {}.getType();
        			preguntas = (ArrayList<PreguntaVO>) gson.fromJson(objetoJsonA, listType);
        			for (PreguntaVO temp : preguntas) {
        				// AMDOCS questions carry no tipo of their own, so each one is set to 1.0
        				// after parsing.
        				temp.setTipo(1.0);
    				}	
    			}else{
        			JsonParser jsonParser = new JsonParser();
        			objetoJson = jsonParser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
        			PreguntasVO preguntasVO = gson.fromJson(objetoJson , PreguntasVO.class);  
        			preguntas= preguntasVO.getPreguntaVO();	
        			
    			}
    		}else{
    			throw new EcommerceException(response.getMessageCode());
    		}

    	}catch (Exception e) {
    		throw new EcommerceException(IusacellConstantes.ERROR_GENERICO);
		}
    	
    	return preguntas;
    }
    /**
     * Sends the answered questions and returns the checked result as a PreguntasVO. Unlike
     * getQuestions there is no catch, so parsing errors and service codes reach the caller
     * unchanged.
     */
    public PreguntasVO getAnswers(PreguntasVO preguntasVO) throws EcommerceException{
    	String ACTION_GET_ANSWERS_MOBILE="";
    	String WS_GET_ANSWERS_SERVICE="";
    	String respuestaJson = "";
    	ResponseVO response;
    	JsonObject objetoJson;
    	JsonArray objetoJsonA;
    	PreguntasVO preguntasVOResult;
    	ArrayList<PreguntaVO> preguntas;
    	
		ACTION_GET_ANSWERS_MOBILE = NAME_SPACE_MASTER_PIN+"/getAnswersMobile";
		WS_GET_ANSWERS_SERVICE="getAnswersMobile";
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getQuestions - JsonData: ["+new Gson().toJson(preguntasVO)+"]");    		
		requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN,WS_GET_ANSWERS_SERVICE);
		requestSoap.addProperty("preguntas",new Gson().toJson(preguntasVO));
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
        	//WS amdocs
        	WSvalidateMasterPinQuestionsAMDOCSsync ws = new WSvalidateMasterPinQuestionsAMDOCSsync(context);
        	RequestValidateMasterPinQuestionsVO vo = new RequestValidateMasterPinQuestionsVO();
        	// The AMDOCS request takes the customer id from the cached payment response, not from
        	// preguntasVO. Only the dn and the question list come from the argument.
        	vo.setCustomerID(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
        	vo.setDn(preguntasVO.getDn());
        	vo.setList(preguntasVO.getPreguntaVO());
        	vo.setLocaleFormat(IusacellConstantes.LocaleFormat);
        	vo.setLocaleResource(IusacellConstantes.LocaleResource);
        	vo.setSalesChannel(IusacellConstantes.SalesChannel);
        	respuestaJson = ws.requestValidateMasterPinQuestionsAMDOCS(vo);
        }else{
        	respuestaJson = callWS(requestSoap, ACTION_GET_ANSWERS_MOBILE);
        }
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		Gson gson = new Gson();
		response = gson.fromJson(respuestaJson, ResponseVO.class);
		if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
    			JsonParser jsonParser = new JsonParser();
    			objetoJsonA = jsonParser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonArray();
    			Type listType = new TypeToken<ArrayList<PreguntaVO>>() {}.getType();
    			preguntas = gson.fromJson(objetoJsonA, listType);
    			// The AMDOCS array is wrapped in a new PreguntasVO so that both routes return the
    			// same type.
    			preguntasVOResult = new PreguntasVO();
    			preguntasVOResult.setPreguntaVO(preguntas);
    		}else{
    			JsonParser jsonParser = new JsonParser();
    			objetoJson = jsonParser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsJsonObject();
    			preguntasVOResult = gson.fromJson(objetoJson , PreguntasVO.class);
    		}
		}else{
			throw new EcommerceException(response.getMessageCode());
		}
    	return preguntasVOResult;
    }
    
    /**
     * Asks the service to recover the master PIN for customerId and returns objectResponse as JSON
     * text.
     */
    public String recoveryMasterPin(Object customerId) throws EcommerceException{
    	String ACTION_RECOVERY_MASTER_PIN_MOBILE="";
    	String WS_RECOVERY_MASTER_PIN_SERVICE="";
    	String respuestaJson = "";
    	ResponseVO response;
    	
		ACTION_RECOVERY_MASTER_PIN_MOBILE = NAME_SPACE_MASTER_PIN+"/recoverMasterPINMobile";
		WS_RECOVERY_MASTER_PIN_SERVICE="recoverMasterPINMobile";
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws customerId - JsonData: ["+customerId.toString()+"]");    		
		requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN,WS_RECOVERY_MASTER_PIN_SERVICE);
		// customerId is inserted without quotes, so it must print as a valid JSON value. For
		// example, 4521 gives {"customerId":4521}.
		requestSoap.addProperty("masterPINVO","{\"customerId\":"+customerId.toString()+"}");
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
        	//WS amdocs
        	WSrecoverMasterPINMobileAMDOCSsync ws = new WSrecoverMasterPINMobileAMDOCSsync(context);
        	// The AMDOCS route also sends the cached user as the first argument.
        	respuestaJson = ws.requestRecoverMasterPINMobileAMDOCS(EcommerceCache.getInstance().getCustomer().getUser(), customerId.toString());
        }else{
        	respuestaJson = callWS(requestSoap, ACTION_RECOVERY_MASTER_PIN_MOBILE);
        }
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		Gson gson = new Gson();
		response = gson.fromJson(respuestaJson, ResponseVO.class);
		if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			JsonParser jsonParser = new JsonParser();
			// toString on the JSON element returns its serialized form: a string value keeps its
			// quotes, and an object comes back as JSON text.
			return jsonParser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").toString();
		}else{
			throw new EcommerceException(response.getMessageCode());
		}
    }
    
    /**
     * Returns true only when the service reports CODIGO_EXITO; any other code is thrown, so the
     * method never returns false.
     */
    public boolean changeMasterPin(MasterPinChangeVO masterPinChangeVO) throws EcommerceException{
    	String ACTION_CHANGE_MASTER_PIN_MOBILE="";
    	String WS_CHANGE_MASTER_PIN_SERVICE="";
    	String respuestaJson = "";
    	ResponseVO response;
    	ACTION_CHANGE_MASTER_PIN_MOBILE = NAME_SPACE_MASTER_PIN+"/changeMasterPINMobile";
    	WS_CHANGE_MASTER_PIN_SERVICE="changeMasterPINMobile";
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws changeMasterPin");    		
		requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN,WS_CHANGE_MASTER_PIN_SERVICE);
		requestSoap.addProperty("master",new Gson().toJson(masterPinChangeVO));
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
        	//WS amdocs
        	WSchangeMasterPINMobileAMDOCSsync ws = new WSchangeMasterPINMobileAMDOCSsync(context);
        	RequestChangeMasterPINVO vo = new RequestChangeMasterPINVO();
        	vo.setMasterPin(masterPinChangeVO.getMasterPin());
        	vo.setNewMasterPin(masterPinChangeVO.getNewMasterPin());
        	// Concatenating with an empty string turns the customer id into text; a null id
        	// becomes the text "null".
        	vo.setCustomerID(masterPinChangeVO.getCustomerId()+"");
        	// The AMDOCS request uses the cached user as dn instead of a value from
        	// masterPinChangeVO.
        	vo.setDn(EcommerceCache.getInstance().getCustomer().getUser());
        	respuestaJson = ws.requestChangeMasterPINMobileAMDOCS(vo);
        }else{
        	respuestaJson = callWS(requestSoap, ACTION_CHANGE_MASTER_PIN_MOBILE);
        }
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		Gson gson = new Gson();
		response = gson.fromJson(respuestaJson, ResponseVO.class);
		if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			return true;
		}else{
			throw new EcommerceException(response.getMessageCode());
		}
    }
    
    /**
     * Checks masterPin against the service, which may apply a lock. The result is the boolean in
     * objectResponse, so a successful call can still return false when the PIN does not match.
     */
    public boolean validateMasterPinWithLock(String masterPin) throws EcommerceException{
    	String ACTION_VALIDATE_MASTER_PIN_MOBILE="";
    	String WS_VALIDATE_MASTER_PIN_SERVICE="";
    	String respuestaJson = "";
    	ResponseVO response;
    	ACTION_VALIDATE_MASTER_PIN_MOBILE = NAME_SPACE_MASTER_PIN+"/validateMasterPinWithLockMobile";
    	WS_VALIDATE_MASTER_PIN_SERVICE="validateMasterPinWithLockMobile";
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws changeMasterPin");    		
		requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN,WS_VALIDATE_MASTER_PIN_SERVICE);
		requestSoap.addProperty("MasterPin",masterPin);
        // This method routes on EcommerceCache.getIdBranding(), whereas the others route on the
        // cached customer's carrier id.
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
        	//WS amdocs
        	WSvalidateMasterPinWithLockMobileAMDOCSsync ws = new WSvalidateMasterPinWithLockMobileAMDOCSsync(context);
        	respuestaJson = ws.requestValidatePinWithLockMobileAMDOCS(masterPin);
        }else{
	    	respuestaJson = callWS(requestSoap, ACTION_VALIDATE_MASTER_PIN_MOBILE);
        }
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: "+respuestaJson);
		Gson gson = new Gson();
		response = gson.fromJson(respuestaJson, ResponseVO.class);
		if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			JsonParser jsonParser = new JsonParser();
			// getAsBoolean also accepts the text "true" or "false" as objectResponse. A missing
			// objectResponse makes get return null and the call fail before any value is returned.
			return jsonParser.parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse").getAsBoolean();
		}else{
			throw new EcommerceException(response.getMessageCode());
		}
    }
    
}
