package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.LoginVO;
import com.att.miatt.VO.naranja.SugerenciasVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.NavigationLogServiceClient;

/**
 * Each call creates a new NavigationLogServiceClient from contexto. getCategory and getInsertInfo
 * return Object, so callers must check the type.
 */
public class NavigationLogBusiness {
	public Context contexto = null;
	
	public NavigationLogBusiness(Context context) {
		super();
		contexto = context;
	}
	/**
	 * searchCategory: Obtiene el catálogo de categorías de sugerencias 
	 * 
	 * @return las categorías de sugerencia
	 */
	public Object getCategory() throws EcommerceException{
		NavigationLogServiceClient navigationClient = new NavigationLogServiceClient(contexto);
		return navigationClient.searchCategory();
	}
	/**
	 * insertComentCategory: Insertar los datos de los comentarios o sugerencias en el webService
	 * 
	 * @param recomendation
	 *            SugerenciasVO
	 */
	public Object getInsertInfo(SugerenciasVO recomendation) throws EcommerceException {
		NavigationLogServiceClient navigationClient = new NavigationLogServiceClient(contexto);
		return navigationClient.insertComentCategory(recomendation);	
	}
	
	/**
	 * Returns the Long from the client as is.
	 */
	public Long setLogin(LoginVO loginVO) throws EcommerceException {
		NavigationLogServiceClient navigationClient = new NavigationLogServiceClient(contexto);
		return navigationClient.setLogin(loginVO);
	}
}
