/*
 * Sends a MailVO through EcommerceTicketMailClient using a static Context shared by all callers.
 * setContexto must run before sendMail, which returns the client's ResponseVO unchanged.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.MailVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.EcommerceTicketMailClient;

public class EnvioMailBusiness {
	private static Context contexto;

	public static Context getContexto() {
		return contexto;
	}

	public static void setContexto(Context contexto) {
		EnvioMailBusiness.contexto = contexto;
	}

	public static ResponseVO sendMail(MailVO mail) throws EcommerceException {
		EcommerceTicketMailClient mailClient = new EcommerceTicketMailClient(
				contexto);
		return mailClient.sendMail(mail);
	}

}
