package com.att.miatt.VO;

/**
 * A card type for the picker: the name shown and its tipo ("0" debit, "1" credit).
 */
public class TipoTarjetaVO {
	private String nombre;
	private String tipo;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
