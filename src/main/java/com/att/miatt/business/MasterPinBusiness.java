package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.ConsultaBloqueoVO;
import com.att.miatt.VO.naranja.MasterPinChangeVO;
import com.att.miatt.VO.naranja.PreguntaVO;
import com.att.miatt.VO.naranja.PreguntasVO;
import com.att.miatt.VO.naranja.QuestionVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.MasterPinServiceClient;

import java.util.ArrayList;

/**
 * Holds only the context. Each call builds a new MasterPinServiceClient, so no client state
 * carries over between calls.
 */
public class MasterPinBusiness {
	public Context contexto = null;	

	public MasterPinBusiness(Context context) {
		super();
		contexto = context;
	}

	/**
	 * Consulta los intentos de validación con preguntas de seguridad, que ha
	 * hecho el cliente
	 * 
	 * @param dn
	 *            numero del cliente
	 * @return true si la validacion no esta bloqueada, false si lo esta
	 * @throws EcommerceException
	 *             si el estado de bloqueo no es reconocido
	 */
	public boolean getAttempsQuestionary(String dn) throws EcommerceException {
		// The answer is inverted: a status of "false" means validation is not blocked and yields
		// true. Case is ignored in both comparisons.
		boolean flag = false;
		MasterPinServiceClient masterpinClient = new MasterPinServiceClient(
				contexto);
		ConsultaBloqueoVO checkAttempts = masterpinClient
				.getAttempsQuestionary(dn);

		if (checkAttempts.getIsValidationBlocked().equalsIgnoreCase("false")) {
			flag = true;
		} else if (checkAttempts.getIsValidationBlocked()
				.equalsIgnoreCase("true")) {
			flag = false;
		}else{
			// Any status other than "true" or "false" throws, so callers never receive a default
			// value.
			throw new EcommerceException("Blocked");
		}
		return flag;
	}

	/**
	 * AppMovilesWS / getQuestions: Obtiene las preguntas de seguridad
	 * 
	 * @param questionaryModel
	 *            QuestionVO
	 * @throws EcommerceException
	 */
	public ArrayList<PreguntaVO> getQuestions (QuestionVO questionaryModel) throws EcommerceException {
	
		MasterPinServiceClient masterpinClient = new MasterPinServiceClient(contexto);
		return masterpinClient.getQuestions(questionaryModel);
	}

	public PreguntasVO getAnswers ( PreguntasVO checkQuestionary) throws EcommerceException {
			
		MasterPinServiceClient masterpinClient = new MasterPinServiceClient(contexto);
		return masterpinClient.getAnswers(checkQuestionary);
	}

	public String recoveryMasterPin(Object getDN) throws EcommerceException  {

		MasterPinServiceClient masterpinClient = new MasterPinServiceClient(contexto);
		return masterpinClient.recoveryMasterPin(getDN);
	}

	public boolean changeMasterPin(MasterPinChangeVO masterpin) throws EcommerceException {
		
		MasterPinServiceClient masterpinClient = new MasterPinServiceClient(contexto);
		return masterpinClient.changeMasterPin(masterpin);
	}

	public boolean validateMasterPinWithLock(String masterPin) throws EcommerceException{
		MasterPinServiceClient masterpinClient = new MasterPinServiceClient(contexto);
		return masterpinClient.validateMasterPinWithLock(masterPin);

	}

}
