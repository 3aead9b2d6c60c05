/*
 * Forwards billing queries (lines, bill accounts and equipment charge detail) to
 * BillingBalanceServiceClient. Each call builds a new client around the Context stored by the
 * constructor. That Context is a public instance field, so replacing it changes the context every
 * later call uses. Results and EcommerceException pass straight back to the caller without checks.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.EstadoCuentaVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.InformationCargoEquips;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.BillingBalanceServiceClient;

public class MisLineasBusiness {
	public Context contexto = null;
	public MisLineasBusiness(Context context) {
		super();
		contexto =context;
	}
	
	/**
	 * @param _estadoCuentaVO
	 *            EstadoCuentaVO
	 * @return InformationCargoEquips
	 * @throws EcommerceException
	 */
	public InformationCargoEquips getLines(EstadoCuentaVO _estadoCuentaVO) throws EcommerceException {
		// A fresh client is built for each call and its result is returned as is. A null context
		// is handed to the client as given.
		BillingBalanceServiceClient billingClient = new BillingBalanceServiceClient(contexto);
		return billingClient.getLines(_estadoCuentaVO);
	}
	
	/**
	 * getBillAccount: Obtiene los estados de cuenta del usuario
	 * 
	 * @return InformacionEstadoCuentaVO
	 * 
	 */
	public InformacionEstadoCuentaVO getBillAccount(String customerID) throws EcommerceException {
		BillingBalanceServiceClient billingClient = new BillingBalanceServiceClient(contexto);
		return billingClient.getBillAccount(customerID);
	}
	
	/**
	 * @param _estadoCuentaVO
	 *            EstadoCuentaVO
	 * @return InformacionDetalleCargoEquipos
	 * @throws EcommerceException
	 */
	public InformacionDetalleCargoEquipos getEquipmentChargeDetailMobile(EstadoCuentaVO _estadoCuentaVO)
			throws EcommerceException {
		BillingBalanceServiceClient billingClient = new BillingBalanceServiceClient(contexto);
		return billingClient.getEquipmentChargeDetailMobile(_estadoCuentaVO);
	}
}
