/*
 * Holds a customer's names, family names, age, birth date, email, photo, country id, security
 * question and answer, sex, origin system, client type, business unit, device and user. All are
 * write-only Strings, so they leave the object only through its fields.
 */
package com.att.miatt.VO.IusacellVO;

import java.io.Serializable;

public class DatosClienteVO implements Serializable {

	/**
	 * Fixed at 1L so serialized instances keep matching this class across compilations while its
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String apellidoMaterno;
	private String apellidoPaterno;
	private String dispositivo;
	/**
	 * edad and fechaNacimiento are stored independently. The class never derives the age from the
	 * birth date, so the caller must set both consistently.
	 */
	private String edad;
	private String email;
	private String fechaNacimiento;
	private String foto;
	/**
	 * name and nombre are two separate fields. Setting one does not fill the other.
	 */
	private String name;
	private String nombre;
	private String paisId;
	private String preguntaSecreta;
	private String respuestaSecreta;
	private String sexo;
	private String sistemaOrigen;
	private String tipoCliente;
	private String unidadNegocio;
	private String user;

	public void setApellidoMaterno(String apellidoMaterno) {
		this.apellidoMaterno = apellidoMaterno;
	}
	public void setApellidoPaterno(String apellidoPaterno) {
		this.apellidoPaterno = apellidoPaterno;
	}
	public void setDispositivo(String dispositivo) {
		this.dispositivo = dispositivo;
	}
	public void setEdad(String edad) {
		this.edad = edad;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFechaNacimiento(String fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}
	public void setFoto(String foto) {
		this.foto = foto;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public void setPaisId(String paisId) {
		this.paisId = paisId;
	}
	public void setPreguntaSecreta(String preguntaSecreta) {
		this.preguntaSecreta = preguntaSecreta;
	}
	public void setRespuestaSecreta(String respuestaSecreta) {
		this.respuestaSecreta = respuestaSecreta;
	}
	public void setSexo(String sexo) {
		this.sexo = sexo;
	}
	public void setSistemaOrigen(String sistemaOrigen) {
		this.sistemaOrigen = sistemaOrigen;
	}
	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}
	public void setUnidadNegocio(String unidadNegocio) {
		this.unidadNegocio = unidadNegocio;
	}
	public void setUser(String user) {
		this.user = user;
	}
}
