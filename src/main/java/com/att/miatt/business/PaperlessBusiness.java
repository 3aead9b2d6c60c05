/*
 * Adds, removes or queries paperless status for a phone number by calling the paperless
 * web-service client. Each method builds a new client with the stored context and returns its
 * boolean result.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.PaperlessServiceClient;

public class PaperlessBusiness {
	public Context contexto = null;

	public PaperlessBusiness(Context contexto) {
		this.contexto = contexto;
	}
		
	/**
	 * Passes the number through unchanged, and any client failure reaches the caller as
	 * EcommerceException.
	 */
	public boolean addPaperles(String phoneNumber) throws EcommerceException {
		return new PaperlessServiceClient(contexto).addPaperlessMobile(phoneNumber);
	}
	
	public boolean removePaperlessMobile(String phoneNumber) throws EcommerceException {
		return new PaperlessServiceClient(contexto).removePaperlessMobile(phoneNumber);
	}

	public boolean getIsPaperlessMobile(String phoneNumber) throws EcommerceException {
		return new PaperlessServiceClient(contexto).getIsPaperlessMobile(phoneNumber);
	}
}
