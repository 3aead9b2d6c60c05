/*
 * Asks the packages web-service client for the package details of the given device, building a new
 * client on each call with the Android context stored at construction.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.DeviceVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.PackagesServiceCliente;

public class PackagesServiceBusiness {
	public Context contexto = null;

	public PackagesServiceBusiness(Context contexto) {
		this.contexto = contexto;
	}
		
	public Object getPacksDetalle(DeviceVO obj_deviceConsultaVO) throws EcommerceException {
		return new PackagesServiceCliente(contexto).getPacksDetailMobile(obj_deviceConsultaVO);
	}

}
