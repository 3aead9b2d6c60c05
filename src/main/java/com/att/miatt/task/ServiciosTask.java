/*
 * Fetches contracted services, available packs or add-ons, or activates a fixpack, chosen by the
 * operation code, and mostly hands results on through the EcommerceCache singleton. doInBackground
 * casts the first parameter to the value object the chosen business call expects. It returns
 * either that call's result or the caught EcommerceException. onPostExecute then stores the result
 * in the cache and finishes the current activity with the operation code. For fixpack activation
 * it instead clears EcommerceConstants.PAGAR_SERVICIO and launches the next activity with a result
 * bundle.
 */
package com.att.miatt.task;

import android.content.Context;
import android.os.Bundle;

import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ActivateFixpacVO;
import com.att.miatt.VO.naranja.AddOnsRespuestaVO;
import com.att.miatt.VO.naranja.DeviceVO;
import com.att.miatt.VO.naranja.ServiceWPVO;
import com.att.miatt.VO.naranja.ServicesPackVO;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.business.PackagesServiceBusiness;
import com.att.miatt.business.ServiciosBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

import java.util.List;

public class ServiciosTask extends BaseTask {

	public static final int SERVICIOS_CONTRATADOS = 1;//consulta que servicio tiene ya contratado
	public static final int ADD_ONS_POR_CONTRATAR = 2;
	public static final int ADD_ONS_POR_CONTRATAR_AFP = 5;
	public static final int PAQUETES_POR_CONTRATAR = 3;
	/**
	 * No branch handles this code, so doInBackground returns null and onPostExecute does nothing
	 * for it.
	 */
	public static final int ADD_ONS_POR_CONTRATAR_SL = 4;
	
	public ServiciosTask(Context context, Controllable control, int operation) {
		super(context, control, operation);
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			switch (operation) {
			case SERVICIOS_CONTRATADOS:
				return getActiveServicesALU(params);
			case PAQUETES_POR_CONTRATAR:
				// Packs and add-ons use the same request with a DeviceVO. Both store the list
				// through setLsServiciosAddOns and differ only in the operation code passed when
				// the activity is finished.
				return getPacksDetail(params);//consulta los paquetes disponibles para activar
			case ADD_ONS_POR_CONTRATAR:
				return getPacksDetail(params);//consulta los add ons disponibles para activar
			case ADD_ONS_POR_CONTRATAR_AFP:
				return getactivateFixpack(params);//activa el fixpack
			default:
				return null;
			}
		} catch (EcommerceException ex) {
			return ex;
		}
	}
	
	private Object getactivateFixpack(Object... params) throws EcommerceException {
		ActivateFixpacVO fixpac = (ActivateFixpacVO) params[0];
		return new ServiciosBusiness(context).getactivateFixpack(fixpac);
	}

	private Object getServicesList(Object... params) throws EcommerceException {
		CustomerVO customer = (CustomerVO) params[0];
		return new ServiciosBusiness(context).getServicesList(customer);
	}

	public Object getActiveServicesALU(Object... params) throws EcommerceException {
		ServiciosContratadosVO serviciosContratadosVO = (ServiciosContratadosVO) params[0];
		return new ServiciosBusiness(context).getActiveServicesALU(serviciosContratadosVO);
	}

	private Object getPacksDetail(Object... params) throws EcommerceException {
		DeviceVO deviceVO = (DeviceVO) params[0];
		return new PackagesServiceBusiness(context).getPacksDetalle(deviceVO);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof EcommerceException) {
			if (control != null)
				control.showError((EcommerceException) result);
		} else
			switch (operation) {
			case SERVICIOS_CONTRATADOS:
				// Each success branch casts the result to the type its business call returns. Only
				// EcommerceException is caught, so a mismatched result type is not handled here.
				try {
					postGetActiveServicesALU((ServicioActivoVO) result);
				} catch (EcommerceException e) {
					control.showError(e);
				}
				break;
			case ADD_ONS_POR_CONTRATAR_AFP:
				try {
					postGetactivateFixpack((AddOnsRespuestaVO) result);
				} catch (EcommerceException e1) {
					control.showError(e1);
				}
				break;
			case PAQUETES_POR_CONTRATAR:
				try {
					postGetPacksDetailMobilePaquetes((List<ServicesPackVO>) result);
				} catch (EcommerceException e) {
					control.showError(e);
				}
				break;
			case ADD_ONS_POR_CONTRATAR:
				try {
					postGetPacksDetailMobile((List<ServicesPackVO>) result);
				} catch (EcommerceException e) {
					control.showError(e);
				}
				break;
			default:
				break;
			}
	}

	private void postGetactivateFixpack(AddOnsRespuestaVO result) throws EcommerceException {
		// The global flag is cleared before the next activity is launched, so it already reads
		// false there.
		EcommerceConstants.PAGAR_SERVICIO = false;
		Bundle bnd = new Bundle();
		// The bundle carries res=true whatever the contents of result. The intent argument is null
		// and 4 is passed as the third argument.
		bnd.putBoolean("res", true);
		control.launchNextActivity(null, bnd, 4);
		
	}

	private void postGetPacksDetailMobilePaquetes(List<ServicesPackVO> result) throws EcommerceException {
		EcommerceCache.getInstance().setLsServiciosAddOns(result);
		control.finishCurrentActivity(null, PAQUETES_POR_CONTRATAR);

	}

	private void postGetServiceListMobile(List<ServiceWPVO> result) {
		EcommerceCache.getInstance().setGetServiceListContratados(result);
		control.finishCurrentActivity(null, ADD_ONS_POR_CONTRATAR);
	}

	public void postGetActiveServicesALU(ServicioActivoVO result) throws EcommerceException {
		EcommerceCache.getInstance().setListaServiciosContratados(result);
		// Unlike the other post methods, this one tolerates a null control; the result is cached
		// either way.
		if (control != null)
			control.finishCurrentActivity(null, SERVICIOS_CONTRATADOS);
	}

	private void postGetPacksDetailMobile(List<ServicesPackVO> result) throws EcommerceException {
		EcommerceCache.getInstance().setLsServiciosAddOns(result);
		control.finishCurrentActivity(null, ADD_ONS_POR_CONTRATAR);
	}

	
}
