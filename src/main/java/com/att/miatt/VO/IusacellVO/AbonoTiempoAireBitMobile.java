/*
 * Builds one request: company, device, login, origin system, token and user, with a nested
 * DatosAbonoVO holding the card and amount data. All seven fields are write-only, so they leave
 * the object only through its fields.
 */
package com.att.miatt.VO.IusacellVO;

public class AbonoTiempoAireBitMobile {

	private String compania;
	private DatosAbonoVO datosAbono;
	private String dispositivo;
	private String login;
	private String sistemaOrigen;
	private String token;
	private String user;

	public void setCompania(String compania) {
		this.compania = compania;
	}
	public void setDatosAbono(DatosAbonoVO datosAbono) {
		this.datosAbono = datosAbono;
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
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser(String user) {
		this.user = user;
	}
}
