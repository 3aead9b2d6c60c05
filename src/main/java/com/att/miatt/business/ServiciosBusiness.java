/*
 * Sends service requests for a customer or line to three web-service clients: active services, the
 * service list and fixed-pack activation. A new client is built on every call from the stored
 * context, and its untyped result is returned for the caller to cast.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ActivateFixpacVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.PackagesServiceCliente;
import com.att.miatt.ws.wsNextel.ServiceListServiceClient;
import com.att.miatt.ws.wsNextel.ServiciosServiceClient;

public class ServiciosBusiness {
	public Context contexto = null;

	public ServiciosBusiness(Context contexto) {
		this.contexto = contexto;
	}
		
	public Object getActiveServicesALU(ServiciosContratadosVO obj_RequestVO) throws EcommerceException {
		return new ServiciosServiceClient(contexto).getActiveServicesALU(obj_RequestVO);
	}
	public Object getServicesList(CustomerVO obj_RequestVO) throws EcommerceException {
		return new ServiceListServiceClient(contexto).getServicesList(obj_RequestVO);
	}

	/**
	 * Goes through the packages client rather than the services clients used by the two methods
	 * above.
	 */
	public Object getactivateFixpack(ActivateFixpacVO obj_RequestVO) throws EcommerceException {
		return new PackagesServiceCliente(contexto).activateFixpackMobile(obj_RequestVO);
	}
}
