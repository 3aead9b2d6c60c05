/*
 * Instance wrapper that builds a new BitacoraServiceClient for each call and returns the
 * TransactionVO list it produces for a HistoricoVO.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.naranja.HistoricoVO;
import com.att.miatt.VO.naranja.TransactionVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.BitacoraServiceClient;

import java.util.ArrayList;

public class BitacoraBusiness {
	/**
	 * Public and mutable, so each call uses whatever context it holds at that moment.
	 */
	public Context contexto = null;

	public BitacoraBusiness(Context contexto) {
		this.contexto = contexto;
	}

	public ArrayList<TransactionVO> getHistorico(HistoricoVO historicoVO) throws EcommerceException {
		return new BitacoraServiceClient(contexto).getHistorico(historicoVO);
	}
}
