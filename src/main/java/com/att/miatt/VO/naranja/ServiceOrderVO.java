/*
 * Read-only holder of a commercial configuration id and frequent-numbers data; neither field is
 * assigned here.
 */
package com.att.miatt.VO.naranja;

public class ServiceOrderVO {

	private long commercialConfigId;
	private DatosNumerosFrecuentesVO datosNumerosFrecuentesVO;

	public long getCommercialConfigId() {
		return commercialConfigId;
	}
	public DatosNumerosFrecuentesVO getDatosNumerosFrecuentesVO() {
		return datosNumerosFrecuentesVO;
	}
}
