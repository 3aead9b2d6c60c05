/*
 * Instance wrapper that passes a customer and system id to a new ComparteServiceClient, built on
 * the stored context, and returns its ComparteLineaVO.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.ComparteServiceClient;

public class ComparteServiceBusiness {
	public Context contexto = null;

	public ComparteServiceBusiness(Context contexto) {
		this.contexto = contexto;
	}

	/**
	 * Client exceptions propagate unchanged.
	 */
	public ComparteLineaVO getAllMobile(CustomerVO customer, String systemId) throws EcommerceException {
		return new ComparteServiceClient(contexto).getAllMobile(customer, systemId);
	}
}
