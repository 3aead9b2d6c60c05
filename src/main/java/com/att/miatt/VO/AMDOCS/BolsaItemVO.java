/*
 * Describes one balance item: name, included amount, balance, consumed amount, validity, a frozen
 * marker and offer and item identifiers, all kept as Strings, plus a shared flag and an optional
 * shared-allowances object. The String fields are initialised at declaration, so their getters
 * return non-null values until a setter passes null.
 */
package com.att.miatt.VO.AMDOCS;

import com.att.miatt.VO.AMDOCS.Compartelo.SharedAllowancesResponseVO;

public class BolsaItemVO {
	
	/**
	 * Field names start with a capital letter, so the setters assign them without this and each
	 * parameter differs from its field only in case; Compartidas defaults to false.
	 */
	boolean Compartidas = false;
	String Oferta = "";
	String ItemId = "";
	String OfferId = "";
	String Incluido = "";
	String Saldo = "";
	String Nombre = "";
	String Vigencia = "";
	String Consumido = "";
	String Congelada = "";
	/**
	 * Stays null unless setSharedAllowancesResponseVO is called, so readers must check it before
	 * use.
	 */
	SharedAllowancesResponseVO sharedAllowancesResponseVO = null;
	
	
	/**
	 * Builds a multi-line text from Nombre, Incluido, Saldo, Consumido and Vigencia, each preceded
	 * by a newline and a tab; only the Nombre label carries a leading dash, and the offer ids,
	 * Congelada, Compartidas and the shared object are left out.
	 */
	public String toString(){
		return "\n\t-Nombre:"+this.Nombre+"\n\tIncluido:"+this.Incluido+"\n\tSaldo:"+this.Saldo+
				"\n\tConsumido:"+this.Consumido+"\n\tVigencia:"+this.Vigencia;
	}
	
	public boolean isCompartidas() {
		return Compartidas;
	}

	public void setCompartidas(boolean compartidas) {
		Compartidas = compartidas;
	}

	public String getSaldo() {
		return Saldo;
	}
	public void setSaldo(String saldo) {
		Saldo = saldo;
	}
	public String getIncluido() {
		return Incluido;
	}
	public void setIncluido(String incluido) {
		Incluido = incluido;
	}
	public String getNombre() {
		return Nombre;
	}
	public void setNombre(String nombre) {
		Nombre = nombre;
	}
	public String getConsumido() {
		return Consumido;
	}
	public void setConsumido(String consumido) {
		Consumido = consumido;
	}
	public String getVigencia() {
		return Vigencia;
	}
	public void setVigencia(String vigencia) {
		Vigencia = vigencia;
	}
	public String getCongelada() {
		return Congelada;
	}
	public void setCongelada(String congelada) {
		Congelada = congelada;
	}
	public String getOferta() {
		return Oferta;
	}
	public void setOferta(String oferta) {
		Oferta = oferta;
	}
	public String getOfferId() {
		return OfferId;
	}
	public void setOfferId(String offerId) {
		OfferId = offerId;
	}
	public String getItemId() {
		return ItemId;
	}
	public void setItemId(String itemId) {
		ItemId = itemId;
	}
	public SharedAllowancesResponseVO getSharedAllowancesResponseVO() {
		return sharedAllowancesResponseVO;
	}
	public void setSharedAllowancesResponseVO(
			SharedAllowancesResponseVO sharedAllowancesResponseVO) {
		this.sharedAllowancesResponseVO = sharedAllowancesResponseVO;
	}
	
	
}
