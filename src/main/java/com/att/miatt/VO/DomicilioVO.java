/*
 * Holds one saved address: street, exterior and interior numbers, colonia, city, state, country,
 * category, type, a free direccion value and its identifiers. Every String field has a getter and
 * a setter; tarjetaId is the only int and has a getter alone.
 */
package com.att.miatt.VO;

import java.io.Serializable;

/**
 * A saved address (getDomicilios). tarjetaId keeps the key spelling that the address requests
 * write by hand. Serializable because a card (rojo.TarjetaVO) that travels in an Intent holds one.
 */
public class DomicilioVO implements Serializable {
	private String calle;
	private String categoria;
	private String ciudad;
	private String colonia;
	private String direccion;
	private String domicilioID;
	private String estado;
	private String numeroExterior;
	private String numeroInterior;
	private String pais;
	/**
	 * tarjetaId is a primitive int with no setter. A new instance reports 0 until parsing fills
	 * it, so 0 cannot be told apart from an absent value.
	 */
	private int tarjetaId;
	private String tipoDomicilio;

	public String getCalle() {
		return calle;
	}

	public String getCategoria() {
		return categoria;
	}

	public String getCiudad() {
		return ciudad;
	}

	public String getColonia() {
		return colonia;
	}

	/**
	 * direccion is stored apart from calle and the numbers. The class never builds one from the
	 * others, so a caller that changes calle must update direccion separately if both are shown.
	 */
	public String getDireccion() {
		return direccion;
	}

	public String getDomicilioID() {
		return domicilioID;
	}

	public void setDomicilioID(String domicilioID) {
		this.domicilioID = domicilioID;
	}

	public String getEstado() {
		return estado;
	}

	public String getNumeroExterior() {
		return numeroExterior;
	}

	public String getNumeroInterior() {
		return numeroInterior;
	}

	public String getPais() {
		return pais;
	}

	/**
	 * The getter is named getTarjetaID, with a capital ID, while the field is tarjetaId. Code that
	 * pairs getters with fields by name must allow for that.
	 */
	public int getTarjetaID() {
		return tarjetaId;
	}

	public String getTipoDomicilio() {
		return tipoDomicilio;
	}

	public void setCalle(String calle) {
		this.calle = calle;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public void setNumeroExterior(String numeroExterior) {
		this.numeroExterior = numeroExterior;
	}

	public void setNumeroInterior(String numeroInterior) {
		this.numeroInterior = numeroInterior;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public void setTipoDomicilio(String tipoDomicilio) {
		this.tipoDomicilio = tipoDomicilio;
	}
}
