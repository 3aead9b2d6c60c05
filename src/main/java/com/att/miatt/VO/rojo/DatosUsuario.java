package com.att.miatt.VO.rojo;

import java.io.Serializable;

/**
 * Type of DatosFocalizacionUsuario.getDatosUsuario(). The code never names this class, so the name is
 * ours; only the JSON keys (the field names) matter.
 */
public class DatosUsuario implements Serializable {

	private static final long serialVersionUID = 1L;

	private String apMaterno;
	private String apPaterno;
	private String correo;
	private String fechaNacimiento;
	private String foto;
	private String nombre;

	public String getApMaterno() {
		return apMaterno;
	}
	public void setApMaterno(String apMaterno) {
		this.apMaterno = apMaterno;
	}
	public String getApPaterno() {
		return apPaterno;
	}
	public void setApPaterno(String apPaterno) {
		this.apPaterno = apPaterno;
	}
	public String getCorreo() {
		return correo;
	}
	public void setCorreo(String correo) {
		this.correo = correo;
	}
	public String getFechaNacimiento() {
		return fechaNacimiento;
	}
	public String getFoto() {
		return foto;
	}
	public void setFoto(String foto) {
		this.foto = foto;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
