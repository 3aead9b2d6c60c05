/*
 * An add-on package that holds four price arrays (period, unit, and their multiservice variants)
 * along with description, market, platform, package price and the SN and SP codes. Each array can
 * be fetched whole. Element accessors exist for the period, multiservice-period and unit arrays,
 * but not for the unit-multiservice array, which a caller must read through its array getter.
 */
package com.att.miatt.VO.naranja;

public class AddOnVO {

	private AddOnPeriodoMultiservicioVO[] addOnPeriodoMultiservicioVO;
	private AddOnPeriodoVO[] addOnPeriodoVO;
	private AddOnUnidadMultiservicioVO[] addOnUnidadMultiservicioVO;
	private AddOnUnidadVO[] addOnUnidadVO;
	private String descripcion;
	private String idMercado;
	private String idPlataforma;
	private Double precioPaquete;
	private String snCode;
	private String spCode;

	public AddOnPeriodoMultiservicioVO[] getAddOnPeriodoMultiservicioVO() {
		return addOnPeriodoMultiservicioVO;
	}
	public AddOnPeriodoVO[] getAddOnPeriodoVO() {
		return addOnPeriodoVO;
	}
	public AddOnUnidadMultiservicioVO[] getAddOnUnidadMultiservicioVO() {
		return addOnUnidadMultiservicioVO;
	}
	public AddOnUnidadVO[] getAddOnUnidadVO() {
		return addOnUnidadVO;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public String getIdMercado() {
		return idMercado;
	}
	public String getIdPlataforma() {
		return idPlataforma;
	}
	public Double getPrecioPaquete() {
		return precioPaquete;
	}
	public String getSnCode() {
		return snCode;
	}
	public String getSpCode() {
		return spCode;
	}

	/**
	 * Indexes the array directly. An out-of-range i throws ArrayIndexOutOfBoundsException, and a
	 * null array throws NullPointerException.
	 */
	public AddOnPeriodoMultiservicioVO getAddOnPeriodoMultiservicioVO(int i) {
		return addOnPeriodoMultiservicioVO[i];
	}

	public AddOnPeriodoVO getAddOnPeriodoVO(int i) {
		return addOnPeriodoVO[i];
	}

	public AddOnUnidadVO getAddOnUnidadVO(int i) {
		return addOnUnidadVO[i];
	}
}
