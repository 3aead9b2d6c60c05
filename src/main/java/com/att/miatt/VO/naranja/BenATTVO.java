/*
 * Groups a list of benefits with a unit amount, a unit type and a validity-date object. All fields
 * are package-private and start null.
 */
package com.att.miatt.VO.naranja;

import java.util.ArrayList;

public class BenATTVO {
	/**
	 * The setter keeps the caller's list by reference without copying it, so later changes to that
	 * list show up through this object.
	 */
	ArrayList<BenAttBeneficioVO> beneficios;
	/**
	 * The unit amount is a String and is never parsed here, so any text is accepted.
	 */
	String unidades;
	String tipoUnidades;
	BenATTfechaVO fechaVigencia;
	
	public ArrayList<BenAttBeneficioVO> getBeneficios() {
		return beneficios;
	}
	public void setBeneficios(ArrayList<BenAttBeneficioVO> beneficios) {
		this.beneficios = beneficios;
	}
	public String getUnidades() {
		return unidades;
	}
	public void setUnidades(String unidades) {
		this.unidades = unidades;
	}
	public String getTipoUnidades() {
		return tipoUnidades;
	}
	public void setTipoUnidades(String tipoUnidades) {
		this.tipoUnidades = tipoUnidades;
	}
	public BenATTfechaVO getFechaVigencia() {
		return fechaVigencia;
	}
	public void setFechaVigencia(BenATTfechaVO fechaVigencia) {
		this.fechaVigencia = fechaVigencia;
	}
	
	
	
	
	
}
