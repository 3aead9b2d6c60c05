/*
 * Fetches a named parameter value as a string from the tool web-service client.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.ToolServiceClient;

public class ToolsBusiness {
	/**
	 * Static, so constructing any instance or calling the setter replaces the context used by
	 * every instance.
	 */
	public static Context contexto = null;

	public Context getContexto() {
		return contexto;
	}

	public void setContexto(Context contexto) {
		ToolsBusiness.contexto = contexto;
	}

	public ToolsBusiness(Context contexto) {
		ToolsBusiness.contexto = contexto;
	}
		

	public String getParametersWPMobile(String propertyParam) throws EcommerceException {
		return new ToolServiceClient(contexto).getParametersWPMobile(propertyParam);
	}
}
