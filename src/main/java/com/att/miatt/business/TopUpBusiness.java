/*
 * Runs top-up operations through the top-up web-service client: fetching recharge amounts and
 * validating or crediting a recharge. Every call builds a new client from one static context. The
 * constructor and setter overwrite that context for all instances.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.RechargeVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.TopUpServicesClient;

public class TopUpBusiness {
	/**
	 * Shared by all instances; the last value set is the one every call uses.
	 */
	public static Context contexto = null;

	public Context getContexto() {
		return contexto;
	}

	public void setContexto(Context contexto) {
		TopUpBusiness.contexto = contexto;
	}

	public TopUpBusiness(Context contexto) {
		TopUpBusiness.contexto = contexto;
	}
		
	/**
	 * Returns nothing to the caller, so only a thrown EcommerceException shows that the request
	 * failed.
	 */
	public void getRechargeAmountsMobile() throws EcommerceException {
		new TopUpServicesClient(contexto).getRechargeAmountsMobile();
	}

	public boolean validateDNTopUpMobile(RechargeVO rechargeVO) throws EcommerceException {
		return new TopUpServicesClient(contexto).validateDNTopUpMobile(rechargeVO);
	}
	
	public boolean getServiceCreditMobile(RechargeVO rechargeVO) throws EcommerceException {
		return new TopUpServicesClient(contexto).getServiceCreditMobile(rechargeVO);
	}
	
	public boolean getValidateDNTransferMobile(RechargeVO rechargeVO) throws EcommerceException {
		return new TopUpServicesClient(contexto).getValidateDNTransferMobile(rechargeVO);
	}					
}
