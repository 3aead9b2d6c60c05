/*
 * Balance entry with description, unlimited flag, wallet, amount, wallet type and unit type. It
 * has getters only, so none of these values is assigned inside the class.
 */
package com.att.miatt.VO.naranja;

public class BalanceVOv2 {

	private String descripcion;
	private String ilimFlag;
	private String monedero;
	private String monto;
	private String tipoMonedero;
	private String tipoUnidad;

	public String getDescripcion() {
		return descripcion;
	}
	public String getIlimFlag() {
		return ilimFlag;
	}
	public String getMonedero() {
		return monedero;
	}
	public String getMonto() {
		return monto;
	}
	public String getTipoMonedero() {
		return tipoMonedero;
	}
	public String getTipoUnidad() {
		return tipoUnidad;
	}
}
