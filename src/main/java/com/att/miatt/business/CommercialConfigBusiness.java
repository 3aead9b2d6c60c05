/*
 * Keeps the context given at construction and hands each getPaymentTypeList call to a new
 * CommercialConfigServiceClient built on it.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.CommercialConfigServiceClient;

/**
 * The payment type list is not returned: the client leaves it in
 * EcommerceCache.getListCommercialConfigurationVO().
 */
public class CommercialConfigBusiness {
	public Context contexto = null;

	public CommercialConfigBusiness(Context contexto) {
		this.contexto = contexto;
	}

	/**
	 * Any EcommerceException from the client reaches the caller unchanged.
	 */
	public void getPaymentTypeList(CommercialConfigurationVO commercialConfigurationVO) throws EcommerceException {
		new CommercialConfigServiceClient(contexto).getPaymentTypeList(commercialConfigurationVO);
	}
}
