package com.att.miatt.VO.AMDOCS.FacturaAccesible;

import java.util.ArrayList;

/**
 * The invoices (comprobantes) of an account (getInvoiceList, getSendInvoice).
 */
public class FacturaAccesibleVO {
	private ArrayList<ComprobanteVO> listaComprobantes;

	public ArrayList<ComprobanteVO> getListaComprobantes() {
		return listaComprobantes;
	}
}
