package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.TicketInfoWPVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.EcommerceAdditionsClient;

/**
 * Static facade: setContexto must be called before getTicketInfoMovil, and the context it sets
 * is shared by every caller.
 */
public class AdditionsBusiness {
	public static Context contexto = null;

	public static void setContexto(Context contexto) {
		AdditionsBusiness.contexto = contexto;
	}

	public static TicketInfoWPVO getTicketInfoMovil(String orderId) throws EcommerceException {
		return new EcommerceAdditionsClient(contexto).getTicketInfoMovil(orderId);
	}
}
