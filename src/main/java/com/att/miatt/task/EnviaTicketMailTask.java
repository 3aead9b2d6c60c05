/*
 * Sends a mail in the background and reports the outcome in a dialog. For REQUEST_MAIL_CONFIRM,
 * doInBackground sends whatever EcommerceCache.getCorreoTicketEnvio returns, and any other
 * operation returns null. An EcommerceException is logged and returned as the result.
 * onPostExecute routes it to control.showError, and otherwise the response code picks a success or
 * an error dialog.
 */
package com.att.miatt.task;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.business.EnvioMailBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

public class EnviaTicketMailTask extends BaseTask {

	public EnviaTicketMailTask(Context context, Controllable control, int operationId) {
		super(context, control, operationId);
	}

	public static final int REQUEST_MAIL_PORTABILIDAD = 0;
	public static final int REQUEST_MAIL_CONFIRM = 1;
	public static final String MESSAGE_KEY = "MESSAGE";
	public static final String TITLE_MESSAGE_KEY = "TITLE";

	@Override
	protected Object doInBackground(Object... params) {
		Object res = null;
		try {
			switch (operation) {
				case REQUEST_MAIL_PORTABILIDAD:
					return res;
				case REQUEST_MAIL_CONFIRM:
					// EnvioMailBusiness receives the context through a static setter, so this call
					// must come before sendMail.
					EnvioMailBusiness.setContexto(context);
					return EnvioMailBusiness.sendMail(EcommerceCache.getInstance().getCorreoTicketEnvio());
				default:
					return res;
			}
		} catch (EcommerceException e) {
			Utils.AttLOG(getClass().getSimpleName(), e.getMessage());
			res = e;
		}
		return res;
	}

	public static final String CODIGO_MAIL_ENVIADO = "03";

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(result instanceof EcommerceException){
			EcommerceException e = (EcommerceException) result;
			control.showError(e);
		}else {
			switch (operation) {
				case REQUEST_MAIL_PORTABILIDAD:
					return;
				case REQUEST_MAIL_CONFIRM:
					// Only code "03" counts as sent. Any other code shows the generic service
					// error dialog instead.
					if (((ResponseVO) result).getCode().equals(CODIGO_MAIL_ENVIADO)) {
					new SimpleDialog(context, context.getString(R.string.ticket_html_succes), false, true).show();
					} else {
						new SimpleDialog(context, context.getString(R.string.msg_error_ws), false, false).show();
					}
					return;
			}
		}

	}

}
