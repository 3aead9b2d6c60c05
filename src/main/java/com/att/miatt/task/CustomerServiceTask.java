/*
 * Dispatches on the operation id given at construction to SET_ORDER or UPDATE_ORDER, once in
 * doInBackground and again in onPostExecute with the background result. A thrown
 * EcommerceException becomes the returned result instead of propagating. An unknown id matches no
 * case and leaves the result null. Both background steps return null, and both post handlers have
 * empty bodies.
 */
package com.att.miatt.task;

import android.content.Context;

import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.business.CustomerBusiness;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

public class CustomerServiceTask extends BaseTask {
	
	public static final int SET_ORDER =		1;
	public static final int UPDATE_ORDER =	2;
	
	public CustomerServiceTask(Context context, Controllable control, int operationId ) {
		super(context, control, operationId);
	}

	@Override
	protected Object doInBackground(Object... param) {
		Object res = null;
		try {
			switch (operation) {
				case SET_ORDER:
					res = setOrder( (ServiceOrderWPVO)param[0]);
				break;
				case UPDATE_ORDER:
					res = updateOrder();
				break;
			}

		} catch (EcommerceException e) {
			res = e;
		}
		return res;
	}
	
	private Object setOrder(ServiceOrderWPVO param) throws EcommerceException{
		// A CustomerBusiness is built from the context but not kept, so the method returns null
		// whatever param holds.
		new CustomerBusiness( context ); 
		return null;
	}

	private Object updateOrder() throws EcommerceException {
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		switch (operation) {
			case SET_ORDER:
				postSetOrder( (ServiceOrderWPVO) result );
			break;
			case UPDATE_ORDER:
				postupdateOrder(result);
			break;
		}
	}
	
	private void postupdateOrder(Object result) {
	}
	
	private void postSetOrder(ServiceOrderWPVO pedido) {
	}



}
