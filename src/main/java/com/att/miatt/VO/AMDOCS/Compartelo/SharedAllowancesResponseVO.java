/*
 * Pairs a name string with one BolsaComparteVO; the fields are package-private, so code in the
 * same package can also read them directly.
 */
package com.att.miatt.VO.AMDOCS.Compartelo;

public class SharedAllowancesResponseVO {
	String Nombre;
	BolsaComparteVO Bolsa;
	public String getNombre() {
		return Nombre;
	}
	public void setNombre(String nombre) {
		Nombre = nombre;
	}
	public BolsaComparteVO getBolsa() {
		return Bolsa;
	}
	public void setBolsa(BolsaComparteVO bolsa) {
		Bolsa = bolsa;
	}
}
