/*
 * Runs one of three paperless-billing operations for a billing account, chosen by the operation
 * code given at construction. doInBackground calls PaperlessBusiness and returns a Boolean or the
 * caught EcommerceException. onPostExecute branches on that value: errors go to control.showError,
 * a status query opens MisFacturasNaranjaActivity with the flag, and adding or removing finishes
 * the current activity and then records the action through a NavigationTask.
 */
package com.att.miatt.task;

import android.content.Context;
import android.content.Intent;

import com.att.miatt.Modulos.mFactura.MisFacturasNaranjaActivity;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.business.PaperlessBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

public class PaperlessTask extends BaseTask {

	/**
	 * Compared against the inherited operation field in both doInBackground and onPostExecute, and
	 * passed back as the second argument of finishCurrentActivity.
	 */
	public static final int ADD_PAPERLESS = 0;
	public static final int REMOVE_PAPERLESS = 1;
	public static final int IS_PAPERLESS = 2;

	public PaperlessTask(Context context, Controllable control, int operation) {
		super(context, control, operation);
	}

	public PaperlessTask(Context context, Controllable control, int operation, String tag) {
		super(context, control, operation, tag);
	}

	public PaperlessTask(Context context, Controllable control, int operation, boolean showDialog) {
		super(context, control, operation, showDialog);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The first execute parameter must be the billing account as a String. Only
		// EcommerceException is caught, and it comes back as the result value.
		try {
			switch (operation) {
			case ADD_PAPERLESS:
				return addPaperles((String) params[0]);
			case REMOVE_PAPERLESS:
				return removePaperles((String) params[0]);
			case IS_PAPERLESS:
				return isPaperles((String) params[0]);
			default:
				// An unknown code yields null, which onPostExecute's default branch ignores.
				return null;
			}
		} catch (EcommerceException ex) {
			return ex;
		}
	}

	private boolean isPaperles(String billingAccount) throws EcommerceException {
		return new PaperlessBusiness(context).getIsPaperlessMobile(billingAccount);
	}

	private boolean removePaperles(String billingAccount) throws EcommerceException {
		return new PaperlessBusiness(context).removePaperlessMobile(billingAccount);
	}

	public boolean addPaperles(String billingAccount) throws EcommerceException {
		return new PaperlessBusiness(context).addPaperles(billingAccount);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Errors are recognised by type because doInBackground returns the exception instead of
		// throwing it. Only this branch checks control for null, so the success paths need a
		// non-null control.
		if (result instanceof EcommerceException) {
			if (control != null)
				control.showError((EcommerceException) result);
		} else
			switch (operation) {
			case ADD_PAPERLESS:
				postAddPaperles((Boolean) result);
				// The activity is finished before the navigation record is sent. The record uses
				// the success return code whether the Boolean was true or false.
				new NavigationTask(context, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), Long.valueOf(NavigationVO.Paperless_Activacion), Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_PAPERLESS_ACTIVACION));
				break;
			case REMOVE_PAPERLESS:
				postRemovePaperless((Boolean) result);
				new NavigationTask(context, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), Long.valueOf(NavigationVO.Paperless_Desactivacion), Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_PAPERLESS_DESACTIVACION));
				break;
			case IS_PAPERLESS:
				postIsPaperles((Boolean) result);
				break;
			default:
				break;
			}
	}

	private void postIsPaperles(boolean isPaperless) {
		Intent nextAction = new Intent(context, MisFacturasNaranjaActivity.class);
		nextAction.putExtra("isPaperless", isPaperless);
		control.launchNextActivity(nextAction, null, 20);

	}

	private void postRemovePaperless(boolean resultado) {
		// The Boolean outcome is not forwarded; only the operation code reaches the controller.
		control.finishCurrentActivity(null, REMOVE_PAPERLESS);
	}

	private void postAddPaperles(boolean result) {
		control.finishCurrentActivity(null, ADD_PAPERLESS);
	}

}
