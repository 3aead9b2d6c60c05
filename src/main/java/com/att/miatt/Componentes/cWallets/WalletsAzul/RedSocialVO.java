/*
 * Read-only pair of a social network's nombre and vigencia strings.
 */
package com.att.miatt.Componentes.cWallets.WalletsAzul;

public class RedSocialVO {

	private String nombre;
	private String vigencia;

	public String getNombre() {
		return nombre;
	}
	public String getVigencia() {
		return vigencia;
	}
}
