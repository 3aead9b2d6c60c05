/*
 * Runs master PIN operations off the UI thread and routes each result back to the screen: the
 * operation code given at construction picks both the MasterPinBusiness call in doInBackground and
 * the matching post method in onPostExecute. A failed call returns its EcommerceException as the
 * result, which is shown in a dialog instead of being dispatched. The question flow shares state
 * through EcommerceCache: GET_QUESTIONS stores the QuestionVO that GET_ANSWERS later reuses to
 * reload the questions, so GET_QUESTIONS must succeed first.
 */
package com.att.miatt.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mCuenta.mMasterPin.MasterPinActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.MasterPinChangeVO;
import com.att.miatt.VO.naranja.PreguntaVO;
import com.att.miatt.VO.naranja.PreguntasVO;
import com.att.miatt.VO.naranja.QuestionVO;
import com.att.miatt.business.CustomerBusiness;
import com.att.miatt.business.MasterPinBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

import java.util.ArrayList;

public class MasterPinTask extends BaseTask {
	/**
	 * Operation codes; onPostExecute also passes them, or equal literals, to Controllable as
	 * request codes.
	 */
	public static final int GET_QUESTIONS = 0;
	public static final int GET_ANSWERS = 1;
	public static final int MASTER_PIN_CHANGE = 2;
	public static final int MASTER_PIN_CONSULT = 3;
	public static final int VALIDATE_MASTER_PIN = 4;
	public static final int VALIDATE_MASTER_PIN_SIMPLE = 5;
	/**
	 * Runs the same consult as MASTER_PIN_CONSULT, but onPostExecute has no branch for it, so the
	 * recovered PIN produces no callback.
	 */
	public static final int MASTER_PIN_CONSULT_TEST = 33;

	public static final String TAG_CUESTIONARIO_CORRECTO = "cuestionarioCorrecto";

	public MasterPinTask(Context context, Controllable control, int operation) {
		super(context, control, operation);
	}

	public MasterPinTask(Context context, Controllable control, int operation,
			boolean showDialog) {
		super(context, control, operation, showDialog);
	}

	public MasterPinTask(Context context, Controllable control, int operation,
			String tag) {
		super(context, control, operation, tag);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// An EcommerceException is returned rather than thrown, so onPostExecute can tell a
		// failure from a normal result by its type.
		try {
			Object result = null;
			switch (operation) {
			case GET_QUESTIONS:
				// The cust code is first checked for remaining questionnaire attempts; only when
				// that check returns true are the questions loaded and the QuestionVO cached,
				// otherwise the result is null.
				result = getAttempsQuestionary(((QuestionVO) params[0]).getCustCode());
				if ((Boolean) result) {
					result = getQuestions((QuestionVO) params[0]);
					EcommerceCache.getInstance().setQuestionVO(
							(QuestionVO) params[0]);
				} else {
					result = null;
				}
				break;
			case GET_ANSWERS:
				result = getAnswers((PreguntasVO) params[0]);
				// Reloads the question list with the QuestionVO cached by an earlier GET_QUESTIONS
				// run and stores it for the next questionnaire screen.
				EcommerceCache.getInstance().setPreguntasMasterPin(
						getQuestions(EcommerceCache.getInstance().getQuestionVO()));
				break;
			case MASTER_PIN_CHANGE:
				result = changeMasterPin((MasterPinChangeVO) params[0]);
				break;
			case MASTER_PIN_CONSULT_TEST:
			case MASTER_PIN_CONSULT:
				result = recoveryMasterPin(params[0]);
				break;
			case VALIDATE_MASTER_PIN:
				result = validateMasterPin((String) params[0]);
				break;
			case VALIDATE_MASTER_PIN_SIMPLE:
				result = validateMasterPinSimple((String) params[0]);
				break;

			}
			return result;
		} catch (EcommerceException e) {
			return e;
		}
	}

	private boolean validateMasterPin(String masterPin)
			throws EcommerceException {
		boolean result = new MasterPinBusiness(context)
				.validateMasterPinWithLock(masterPin);
		if (result) {
			// Only a correct PIN marks the order as confirmed by the user, caching the service
			// order that updateOrderStatus returns.
			EcommerceCache.getInstance().setServiceOderWPO(
					CustomerBusiness.updateOrderStatus(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER));
		}
		return result;
	}

	private boolean validateMasterPinSimple(String masterPin)
			throws EcommerceException {
		return new MasterPinBusiness(context)
				.validateMasterPinWithLock(masterPin);
	}

	private boolean getAttempsQuestionary(Object... params)
			throws EcommerceException {
		String msisdn = params[0].toString();
		return new MasterPinBusiness(context).getAttempsQuestionary(msisdn);
	}

	private ArrayList<PreguntaVO> getQuestions(QuestionVO questionVO)
			throws EcommerceException {
		return new MasterPinBusiness(context).getQuestions(questionVO);
	}

	private PreguntasVO getAnswers(PreguntasVO respuestas)
			throws EcommerceException {
		return new MasterPinBusiness(context).getAnswers(respuestas);
	}

	private String recoveryMasterPin(Object params) throws EcommerceException {
		return new MasterPinBusiness(context).recoveryMasterPin(params);
	}

	private boolean changeMasterPin(MasterPinChangeVO masterPinChangeVO)
			throws EcommerceException {
		return new MasterPinBusiness(context).changeMasterPin(masterPinChangeVO);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// On error the message is shown in a SimpleDialog, and no post method or Controllable
		// callback runs.
		if (result instanceof EcommerceException) {
			try {
				SimpleDialog dialogo = new SimpleDialog(context,
						((EcommerceException) result).getMessage(), false,
						true);
				dialogo.show();
				dialogo = new SimpleDialog(context,
						((EcommerceException) result).getMessage(), false,
						true);
			} catch (Exception e) {
				Utils.AttLOG(this.getClass().getSimpleName(), e.getMessage());
			}
		} else {
			switch (operation) {

			case GET_QUESTIONS:

				postGetQuestions(result);
				break;
			case GET_ANSWERS:
				postGetAnswers(result);
				break;
			case MASTER_PIN_CHANGE:
				postChangeMasterPin((Boolean) result);
				break;
			case MASTER_PIN_CONSULT:
				postRecoveryMasterPin((String) result);
				break;
			case VALIDATE_MASTER_PIN:
				postValidateMasterPin((Boolean) result);
				break;
			case VALIDATE_MASTER_PIN_SIMPLE:
				postValidateMasterPinSimple((Boolean) result);
				break;
			}
		}
	}

	/**
	 * Reports the check under key "res" by finishing the current activity with request code 5, the
	 * VALIDATE_MASTER_PIN_SIMPLE value.
	 */
	private void postValidateMasterPinSimple(boolean result) {
		final Bundle b = new Bundle();
		b.putBoolean("res", result);
		control.finishCurrentActivity(b, 5);
	}

	/**
	 * Unlike the simple variant, the current activity stays open, and the next one is launched
	 * with the result under "res" and code 4.
	 */
	private void postValidateMasterPin(boolean result) {
		Bundle b = new Bundle();
		b.putBoolean("res", result);
		control.launchNextActivity(null, b, 4);
	}

	/**
	 * The question list goes into EcommerceCache before MasterPinActivity starts, because the
	 * activity gets no extras; a null result from a false attempt check is cached the same way.
	 */
	private void postGetQuestions(Object result) {
		try {
			EcommerceCache.getInstance().setPreguntasMasterPin(
					(ArrayList<PreguntaVO>) result);

			context.startActivity((new Intent(context, MasterPinActivity.class)));

		} catch (Exception e) {
		}
	}

	private void postGetAnswers(Object result) {

		try {

			// Starts as true, so an empty answer list counts as all correct; the first wrong
			// answer sets it to false and ends the loop.
			boolean todoCorrecto = true;
			for (PreguntaVO pre : ((PreguntasVO) result).getPreguntaVO()) {
				if (!pre.isEsCorrecta()) {
					todoCorrecto = false;
					break;
				}

			}
			Bundle b = new Bundle();
			if (todoCorrecto) {
				b.putBoolean(TAG_CUESTIONARIO_CORRECTO, true);
			} else {
				b.putBoolean(TAG_CUESTIONARIO_CORRECTO, false);
			}
			if (todoCorrecto) {
				control.launchNextActivity(null, b, GET_ANSWERS);
			} else {
				control.launchNextActivity(null, b, GET_ANSWERS);
			}
		} catch (Exception e) {
			Utils.AttLOG(this.getClass().getSimpleName(), e.getMessage());
			Bundle b = new Bundle();
			b.putBoolean(TAG_CUESTIONARIO_CORRECTO, false);
			control.launchNextActivity(null, b, GET_ANSWERS);
		}

	}

	private void postRecoveryMasterPin(String pin) {
		Bundle b = new Bundle();
		// The recovered PIN is passed under the key "Master Pin", spelled exactly so.
		b.putString("Master Pin", pin);
		control.launchNextActivity(null, b, MASTER_PIN_CONSULT);
	}

	private void postChangeMasterPin(boolean result) {
		// A false result triggers no callback.
		if (result) {
			control.launchNextActivity(null, null, MASTER_PIN_CHANGE);
		}
	}
}
