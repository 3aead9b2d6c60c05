/*
 * Holds three private strings, Id_Monedero, Saldo and Vigencia, with plain accessors and no
 * parsing.
 */
package com.att.miatt.VO.AMDOCS;

public class RecargBeneficioVO {

	private String Id_Monedero;
	private String Saldo;
	private String Vigencia;
	
	public String getId_Monedero() {
		return Id_Monedero;
	}
	public void setId_Monedero(String id_Monedero) {
		// The parameter name differs from the field only by case, so the assignment reaches the
		// field without needing this.
		Id_Monedero = id_Monedero;
	}
	public String getSaldo() {
		return Saldo;
	}
	public void setSaldo(String saldo) {
		Saldo = saldo;
	}
	public String getVigencia() {
		return Vigencia;
	}
	public void setVigencia(String vigencia) {
		Vigencia = vigencia;
	}
	
	
}
