/*
 * Serializable holder of eleven String fields, read and written through plain get/set pairs with
 * no shared state or call order. No amount is parsed, checked or formatted here, so callers must
 * convert the text as needed.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class DetalleCargoEquipoVO implements Serializable {

	/**
	 * The fixed version id keeps serialized copies readable after changes to the class that stay
	 * compatible under Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	private String telefono;
	private String radio;
	private String total;
	private String rentaPlan;
	private String  ajuste;
	private String importe;
	private String prorrateo;
	private String tmcode;
	/**
	 * Starts as an empty string, not null, so getPlan returns "" until set; the fields declared
	 * before it start as null.
	 */
	private String plan = "";
	private String idContrato;
	
	public String getIdContrato() {
		return idContrato;
	}
	public void setIdContrato(String idContrato) {
		this.idContrato = idContrato;
	}
	public String getRadio() {
		return radio;
	}
	public void setRadio(String radio) {
		this.radio = radio;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	public String getTmcode() {
		return tmcode;
	}
	public void setTmcode(String tmcode) {
		this.tmcode = tmcode;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getRentaPlan() {
		return rentaPlan;
	}
	public void setRentaPlan(String rentaPlan) {
		this.rentaPlan = rentaPlan;
	}
	public String getProrrateo() {
		return prorrateo;
	}
	public void setProrrateo(String prorrateo) {
		this.prorrateo = prorrateo;
	}
	public String getAjuste() {
		return ajuste;
	}
	public void setAjuste(String ajuste) {
		this.ajuste = ajuste;
	}
	public String getImporte() {
		return importe;
	}
	public void setImporte(String importe) {
		this.importe = importe;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	/**
	 * Declared after the accessors but serialized like the other fields; it also starts as ""
	 * rather than null.
	 */
	private String tipoProrrateo = "";
	
	public String getTipoProrrateo() {
		return tipoProrrateo;
	}
	public void setTipoProrrateo(String tipoProrrateo) {
		this.tipoProrrateo = tipoProrrateo;
	}
}
