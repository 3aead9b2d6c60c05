/*
 * Bill-payment request that wraps the card block from PagarFacturaTarjetaVO with company, device,
 * login, origin system, platform type, token and user. The class has setters only, so callers fill
 * it field by field and nothing in the class reads the values back.
 */
package com.att.miatt.VO.IusacellVO;

public class PagarFacturaVO {

	/**
	 * Nested card details; stays null until setCard is called.
	 */
	private PagarFacturaTarjetaVO card;
	private String compania;
	private String dispositivo;
	private String login;
	private String sistemaOrigen;
	private String tipoPlataforma;
	private String token;
	private String user;

	public void setCard(PagarFacturaTarjetaVO card) {
		this.card = card;
	}
	public void setCompania(String compania) {
		this.compania = compania;
	}
	public void setDispositivo(String dispositivo) {
		this.dispositivo = dispositivo;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public void setSistemaOrigen(String sistemaOrigen) {
		this.sistemaOrigen = sistemaOrigen;
	}
	public void setTipoPlataforma(String tipoPlataforma) {
		this.tipoPlataforma = tipoPlataforma;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser(String user) {
		this.user = user;
	}
}
