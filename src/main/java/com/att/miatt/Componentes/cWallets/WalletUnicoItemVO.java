/*
 * Holds the disponible, titulo and vigencia strings of one wallet item exactly as set, with no
 * parsing or checks.
 */
package com.att.miatt.Componentes.cWallets;

public class WalletUnicoItemVO {

	private String disponible;
	private String titulo;
	private String vigencia;

	public String getDisponible() {
		return disponible;
	}
	public void setDisponible(String disponible) {
		this.disponible = disponible;
	}
	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getVigencia() {
		return vigencia;
	}
	public void setVigencia(String vigencia) {
		this.vigencia = vigencia;
	}
}
