/*
 * Wraps the master PIN operations of a SOAP security service: reading the lock status of the
 * question check, fetching and answering security questions, and recovering, changing and
 * validating the PIN. In the five methods after getAttempsQuestionary, a cached customer carrier
 * id equal to EcommerceConstants.AMDOCS sends the call through the matching AMDOCS sync client
 * instead of callWS; validateMasterPinWithLock tests the branding id instead. Every reply is JSON
 * whose code is compared with CODIGO_EXITO. A mismatch raises an EcommerceException, and on
 * success objectResponse is mapped to the result. The requestSoap field is shared by all methods
 * and reassigned on each call.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RequestChangeMasterPINVO;
import com.att.miatt.VO.AMDOCS.RequestValidateMasterPinQuestionsVO;
import com.att.miatt.VO.naranja.ConsultaBloqueoVO;
import com.att.miatt.VO.naranja.GetAnswersRespVO;
import com.att.miatt.VO.naranja.GetQuestionsRespVO;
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
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renriza.annotations.FortifyNotPassword;
import com.renriza.annotations.FortifyPrivateSource;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MasterPinServiceClient extends ProxyClientWS {

    /**
     * Also the prefix of every SOAP action string used below, each formed as this namespace plus
     * "/" and the operation name.
     */
    @FortifyNotPassword private static final String NAME_SPACE_MASTER_PIN = "http://www.carrier.example/carrier/services/ws/security/masterPINService";
    @FortifyNotPassword private static final String CONTEXT_MASTER_PIN = "/OSBP_myATTMX_Services/AP_MasterPINService/MD_MasterPINService/proxy/PX_MasterPINService?wsdl";

    
    
    
    @FortifyNotPassword private final String TAG_WS_CLIENT_ECOMMERCE = "MasterPinServiceClient";
    /**
     * Reassigned by every method before use, so one instance should not serve overlapping calls,
     * or they can overwrite each other's request.
     */
    private SoapObject requestSoap;
    /**
     * Maps only the inner objectResponse element; the top-level replies are parsed with fresh Gson
     * instances.
     */
    private Gson oJson;

    public MasterPinServiceClient(Context poContext) {
        super(poContext, EcommerceConstants.URL_PROP + CONTEXT_MASTER_PIN);
        oJson = new Gson();
    }

    /**
     * Sends the phone as a customerCode JSON string and returns the lock status found under
     * objectResponse. Any failure, including a non-success code or a reply without objectResponse,
     * lands in the catch block below.
     */
    public ConsultaBloqueoVO getAttempsQuestionary(String userPhone) throws EcommerceException{
        try {
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getBlockedValidationMobile - customerCode: [" + userPhone + "]");
            /*------------------------------Chequeo de preguntas---------------------------------------*/
            requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN, "getBlockedValidationMobile");
    		// The value is built by concatenation: a phone of 5512345678 gives {"customerCode" :
    		// "5512345678"}.
    		requestSoap.addProperty("custCode", "{\"customerCode\" : \"" + userPhone + "\"}");

            String respJ = callWS(requestSoap, NAME_SPACE_MASTER_PIN + "/getBlockedValidationMobile");
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respJ: " + respJ);
            
    		Gson gson = new Gson();
    		// Parsed once as ResponseVO only to read code and messageCode; the same text is parsed
    		// again below to reach objectResponse.
    		ResponseVO responseVO = gson.fromJson(respJ, ResponseVO.class); 
    		if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
    			throw  new EcommerceException(responseVO.getMessageCode());
    		} else {
    			JsonParser parser = new JsonParser();
    			
    			JsonElement element = parser.parse(respJ.toString());
    			// get returns null when objectResponse is absent, so getAsJsonObject then throws
    			// and the catch block takes over.
    			JsonElement child = element.getAsJsonObject().get("objectResponse");
    			JsonObject obj = child.getAsJsonObject();
    			return oJson.fromJson(obj, ConsultaBloqueoVO.class);
    		}
          
        } catch (Exception eException) {
        	// AMDOCS customers fall back to a fixed unblocked status
        	if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                	Gson gson = new Gson();
                	// The fixed reply is checked exactly like a service reply, so it yields a
                	// result only if its code "00" equals CODIGO_EXITO. Otherwise the
                	// EcommerceException thrown here leaves the method directly, since it is
                	// raised inside the catch block.
                	ResponseVO responseVO = gson.fromJson("{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\","+
                    "\"objectResponse\":{\"custCode\":\"6.213047\",\"recoveryAttempts\":0,"+
                    "\"lastRecoveryDate\":\"\",\"recoveryBlockedBy\":\"\","+
            		"\"validationAttempts\":1,\"lastValidationDate\":\"\","+
                    "\"validationBlockedBy\":\"\",\"isValidationBlocked\":\"FALSE\"}}" 				
                                          , ResponseVO.class); 
            		if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
            			throw  new EcommerceException(responseVO.getMessageCode());
            		} else {
            			JsonParser parser = new JsonParser();
            			// Parses the same literal a second time to extract its objectResponse, so
            			// this text must stay identical to the one checked at the ResponseVO step.
            			JsonElement element = parser.parse("{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\","+
        	                    "\"objectResponse\":{\"custCode\":\"6.213047\",\"recoveryAttempts\":0,"+
        	                    "\"lastRecoveryDate\":\"\",\"recoveryBlockedBy\":\"\","+
        	            		"\"validationAttempts\":1,\"lastValidationDate\":\"\","+
        	                    "\"validationBlockedBy\":\"\",\"isValidationBlocked\":\"FALSE\"}}" );
            			JsonElement child = element.getAsJsonObject().get("objectResponse");
            			JsonObject obj = child.getAsJsonObject();
            			return oJson.fromJson(obj, ConsultaBloqueoVO.class);
            		}
            }
            // For other carriers the original exception, such as the one carrying the reply's
            // messageCode, is rethrown unchanged.
            throw eException;
        }
    }

    
    /**
     * Returns the security questions for the customer. The AMDOCS path reads them from its sync
     * client with Jackson; the other path takes objectResponse.preguntaVO from the
     * getQuestionsMobile reply with Gson. Any failure is rethrown as a new EcommerceException.
     */
    @FortifyPrivateSource
    public ArrayList<PreguntaVO> getQuestions(QuestionVO questionVO) throws EcommerceException {

        try {
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getQuestions - JsonData: [" + new Gson().toJson(questionVO) + "]");
            /*------------------------------Obtencion de preguntas---------------------------------------*/
            requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN, "getQuestionsMobile");
            requestSoap.addProperty("questionVO", new Gson().toJson(questionVO));

            String respJ;
            
            
            ArrayList<PreguntaVO> questions = null;
            
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            	//preguntas Amdocs
            	respJ = new WSgetMasterPinQuestionsAMDOCSsync(context).requestGetMasterPinQuestionsAMDOCS();
            	ObjectMapper objectMapper = new ObjectMapper();
            	// Jackson's readValue throws checked exceptions on malformed JSON and, by its
            	// default settings, on unknown properties; the catch block below converts them.
            	GetQuestionsRespVO response = objectMapper.readValue(respJ, GetQuestionsRespVO.class);
                if(!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
        			throw  new EcommerceException(response.getMessageCode());
        		} 
            	// A null objectResponse makes the loop below throw a NullPointerException, which
            	// the catch block turns into the generic error.
            	questions = response.getObjectResponse();
            	for (PreguntaVO preguntaVO : questions) {
					// Every question from this path gets tipo 1.0; questions from the other path
					// keep whatever tipo the reply carried.
					preguntaVO.setTipo(Double.valueOf(1));
				}


            } else {
            	//preguntas IUSA
            	respJ = callWS(requestSoap, NAME_SPACE_MASTER_PIN + "/getQuestionsMobile");

        		Gson gson = new Gson();
        		GetAnswersRespVO response = gson.fromJson(respJ, GetAnswersRespVO.class);
        		
        		
        		if(!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
        			throw  new EcommerceException(response.getMessageCode());
        		} 
            		questions = response.getObjectResponse().getPreguntaVO();
            }
            
            /*---------------------------------------------------------------------------------------*/
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respJ: " + respJ);

    
            return questions;

            
            
        } catch (Exception eException) {
        	// Keeps the exception's own message only when it contains "bloqueada". Every other
        	// failure, including a non-success messageCode without that word, becomes
        	// ERROR_GENERICO.
        	String Error_Message = IusacellConstantes.ERROR_GENERICO;;
        	if (eException.getMessage() != null && eException.getMessage().contains("bloqueada"))
        		Error_Message = eException.getMessage();
            throw new EcommerceException(Error_Message);
        }
    }

    /**
     * Sends the answered questions and returns the PreguntasVO from the reply. The SOAP request is
     * built before the try, so a serialization failure there is not converted to the generic
     * error.
     */
    @FortifyPrivateSource
    public PreguntasVO getAnswers(PreguntasVO preguntas) throws EcommerceException {

        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getQuestions - JsonData: [" + new Gson().toJson(preguntas) + "]");
        requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN, "getAnswersMobile");
        requestSoap.addProperty("preguntas", new Gson().toJson(preguntas));

        try {
           
        	
        	PreguntasVO preguntasResp= null; 
        	
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            	WSvalidateMasterPinQuestionsAMDOCSsync wSvalidateMasterPinQuestionsAMDOCSsync = new
                		WSvalidateMasterPinQuestionsAMDOCSsync(context);
                RequestValidateMasterPinQuestionsVO requestValidateMasterPinQuestionsVO = new
                		RequestValidateMasterPinQuestionsVO();
                // The customer id comes from the cached payment response; a null there throws a
                // NullPointerException, which the catch block turns into the generic error.
                requestValidateMasterPinQuestionsVO.setCustomerID(
                EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
                requestValidateMasterPinQuestionsVO.setDn(preguntas.getDn());
                requestValidateMasterPinQuestionsVO.setList(preguntas.getPreguntaVO());
                requestValidateMasterPinQuestionsVO.setLocaleFormat(IusacellConstantes.LocaleFormat);
                requestValidateMasterPinQuestionsVO.setLocaleResource(IusacellConstantes.LocaleResource);
                requestValidateMasterPinQuestionsVO.setSalesChannel(IusacellConstantes.SalesChannel);

                String respJSON = wSvalidateMasterPinQuestionsAMDOCSsync.requestValidateMasterPinQuestionsAMDOCS((requestValidateMasterPinQuestionsVO));

                Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respJ: " + respJSON);
      		  
                com.google.gson.Gson gson = new Gson(); 
                GetQuestionsRespVO respVO = gson
					.fromJson(respJSON, GetQuestionsRespVO.class); 
      		  
      		  // The result is built before the code check, but on a non-success code the exception
      		  // below is thrown and the result is discarded.
      		  ArrayList<PreguntaVO> preguntasAMd = respVO.getObjectResponse();
      		  
      		  preguntasResp = new PreguntasVO();
      		  preguntasResp.setPreguntaVO(preguntasAMd);
      		  
      		// Any messageCode thrown here is replaced by ERROR_GENERICO in the catch block, so
      		// callers of getAnswers only ever receive the generic message.
      		if(!respVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
      			throw  new EcommerceException(respVO.getMessageCode());
      		} else {
      			
      		}

            }
            else {
	            String respJ = callWS(requestSoap, NAME_SPACE_MASTER_PIN + "/getAnswersMobile");
	            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respJ: " + respJ);
	          
	            
	    		GetAnswersRespVO respVO = new Gson()
						.fromJson(respJ, GetAnswersRespVO.class); 
				if(!respVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
					throw  new EcommerceException(respVO.getMessageCode());
				} else {
					// On the non-AMDOCS path objectResponse is already a PreguntasVO, so it is
					// returned as is.
					preguntasResp = respVO.getObjectResponse();
				}
            }
            return preguntasResp;
        } catch (Exception eException) {
        	    // Logs the original exception before it is replaced.
        	    Utils.AttLOG(eException);
                throw new EcommerceException(IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Recovers the master PIN for customerId and returns it as JSON text. Nothing here is caught,
     * so transport and parse errors reach the caller unchanged. A null customerId throws a
     * NullPointerException at the first log line.
     */
    @FortifyPrivateSource
    public String recoveryMasterPin(Object customerId) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws customerId - JsonData: [" + customerId.toString() + "]");
        requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN, "recoverMasterPINMobile");
        // customerId is inserted without quotes: a value of 12345 gives {"customerId":12345}.
        requestSoap.addProperty("masterPINVO", "{\"customerId\":" + customerId.toString() + "}");

        String json;
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
        	WSrecoverMasterPINMobileAMDOCSsync wsRequest = new WSrecoverMasterPINMobileAMDOCSsync(context);
        	// The AMDOCS call also takes the cached customer's user alongside the id.
        	json = wsRequest.requestRecoverMasterPINMobileAMDOCS(EcommerceCache.getInstance().getCustomer().getUser(), customerId.toString());
    		  
        } else {
        	json = callWS(requestSoap, NAME_SPACE_MASTER_PIN + "/recoverMasterPINMobile");
        }
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respJ: " + json);

		Gson gson = new Gson();
		ResponseVO responseVO = gson.fromJson(json, ResponseVO.class); 
		if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			throw  new EcommerceException(responseVO.getMessageCode());
		} else {
			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(json.toString());
			JsonElement child = element.getAsJsonObject().get("objectResponse");
			// the AMDOCS reply holds the PIN as objectResponse.password (RecoverMasterPINMobileAMDOCSOR)
			if (child.isJsonObject()) child = child.getAsJsonObject().get("password");
			// toString returns JSON text. A string value 1234 therefore comes back with its
			// surrounding quote characters, while a number 1234 comes back without them. An object
			// with no password member leaves child null and throws here.
			return child.toString();
		}
        
    }

    /**
     * Changes the PIN and returns true on a success code; any other code throws, so false is never
     * returned.
     */
    @FortifyPrivateSource
    public boolean changeMasterPin(MasterPinChangeVO masterPinChange) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws changeMasterPin");
        requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN, "changeMasterPINMobile");
        requestSoap.addProperty("master", new Gson().toJson(masterPinChange));

        String respJ;
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
        	    WSchangeMasterPINMobileAMDOCSsync wSchangeMasterPINMobileAMDOCSsync = 
                    		new WSchangeMasterPINMobileAMDOCSsync(context);
                RequestChangeMasterPINVO requestChangeMasterPINVO = new RequestChangeMasterPINVO();
                requestChangeMasterPINVO.setMasterPin(masterPinChange.getMasterPin());
                requestChangeMasterPINVO.setNewMasterPin(masterPinChange.getNewMasterPin());
                // Concatenating with an empty string turns the id into text; a null id becomes the
                // text null.
                requestChangeMasterPINVO.setCustomerID(masterPinChange.getCustomerId()+"");
                // The dn comes from the cached customer's user, not from masterPinChange.
                requestChangeMasterPINVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());

        		respJ = wSchangeMasterPINMobileAMDOCSsync
        				.requestChangeMasterPINMobileAMDOCS(requestChangeMasterPINVO);
        } else {
        	respJ = callWS(requestSoap, NAME_SPACE_MASTER_PIN + "/changeMasterPINMobile");   
        }
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respJ: " + respJ);

		Gson gson = new Gson();
		ResponseVO responseVO = gson.fromJson(respJ, ResponseVO.class);
		if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			throw  new EcommerceException(responseVO.getMessageCode());
		} else {
			return true;
		}
        
    }

    /**
     * Validates the PIN and returns the boolean held in objectResponse; a non-success code throws
     * instead of returning false.
     */
    @FortifyPrivateSource
    public boolean validateMasterPinWithLock(String masterPin) throws EcommerceException {
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws changeMasterPin");
        requestSoap = new SoapObject(NAME_SPACE_MASTER_PIN, "validateMasterPinWithLockMobile");
        requestSoap.addProperty("MasterPin", masterPin);

        String respJ;
        // Unlike the other methods, this chooses the AMDOCS path by the cache's branding id rather
        // than the customer's carrier id.
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
        	WSvalidateMasterPinWithLockMobileAMDOCSsync wSvalidateMasterPinWithLockMobileAMDOCSsync = 
        			new WSvalidateMasterPinWithLockMobileAMDOCSsync(context);
			respJ = wSvalidateMasterPinWithLockMobileAMDOCSsync
					.requestValidatePinWithLockMobileAMDOCS(masterPin);
        } else {
        	respJ = callWS(requestSoap, NAME_SPACE_MASTER_PIN + "/validateMasterPinWithLockMobile");
        }
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respJ: " + respJ);
        
		Gson gson = new Gson();
		ResponseVO responseVO = gson.fromJson(respJ, ResponseVO.class); 
		if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
			throw  new EcommerceException(responseVO.getMessageCode());
		} else {
			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(respJ.toString());
			JsonElement child = element.getAsJsonObject().get("objectResponse");
			// getAsBoolean reads JSON true or the string "true" as true. A missing objectResponse
			// leaves child null and throws a NullPointerException, and an object value throws as
			// well.
			return child.getAsBoolean();
		}

    }
    
}
