/*
 * Loads mobile parameters through ToolsBusiness for the string given as the first parameter. On
 * success the task returns null, so only failures reach the caller, shown through
 * control.showError.
 */
package com.att.miatt.task;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.business.ToolsBusiness;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

public class ToolsTask extends BaseTask {

	public static final int GET_PARAMETERS = 1;
	
	public ToolsTask(Context context, Controllable control, int operation, int tipoServicio) {
		super(context, control, operation, tipoServicio);
	}
	public ToolsTask(Context context, Controllable control, int operation) {
		super(context, control, operation);
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			switch (operation) {
			case GET_PARAMETERS:
				// The business call's return value is discarded.
				getParametersWP((String) params[0]);
				break;
			default:
				break;
			}
			return null;
		} catch (EcommerceException ex) {
			return ex;
		}catch(Exception ex){
			Utils.AttLOG(this.getClass().getSimpleName(), ex.getMessage());
			return new com.att.miatt.core.EcommerceException(ex.getMessage());
		}
	}

	private void getParametersWP(String Params) throws EcommerceException {
		new ToolsBusiness(context).getParametersWPMobile(Params);
	}

	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof EcommerceException) {
			// There is no null check here, so control must be set whenever a failure can occur.
			control.showError((EcommerceException) result);
		} else
			switch (operation) {
			case GET_PARAMETERS:
				// doInBackground returns null on success, so this value is null.
				postGetParametersWP((String) result);
				break;
			default:
				break;
			}
	}

	private String postGetParametersWP(String paramsExp) {
		return paramsExp;
	}

}
