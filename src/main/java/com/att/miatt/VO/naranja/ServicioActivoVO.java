/*
 * Read-only holder of two lists, services and purchase details; both stay null unless filled from
 * outside.
 */
package com.att.miatt.VO.naranja;

import java.util.List;

public class ServicioActivoVO {

	private List<Servicio> listaServicios;
	private List<DetailPurchaseServicesVO> purchaseServicesVO;

	public List<Servicio> getListaServicios() {
		return listaServicios;
	}
	public List<DetailPurchaseServicesVO> getPurchaseServicesVO() {
		return purchaseServicesVO;
	}
}
