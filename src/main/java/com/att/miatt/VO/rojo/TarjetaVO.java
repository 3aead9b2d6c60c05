/*
 * Serializable holder of one payment card: expiry month and year as text, full number and last
 * digits, holder names, two integer brand fields, an international flag, and links to other card
 * objects and an address. Accessors store and return values with no checks, so null, empty or
 * malformed values pass through unchanged.
 */
package com.att.miatt.VO.rojo;

import com.att.miatt.VO.AMDOCS.PaymentProfile.CreditCard;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileItem;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.DomicilioVO;
import java.io.Serializable;

public class TarjetaVO implements Serializable {

	/**
	 * Kept at 1 so objects serialized earlier still deserialize; changing it makes reading those
	 * objects fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String anioVencimiento;
	/**
	 * Serializing a TarjetaVO fails with NotSerializableException if any non-null object field
	 * here has a type that is not Serializable.
	 */
	private CardPBVO cardPBVO;
	private CreditCard creditCard;
	private DomicilioVO domicilio;
	/**
	 * Both brand fields are primitive ints, so a value never set reads as 0, not null.
	 */
	private int marcaTarjeta;
	private int marcaTarjetaId;
	private String mesVencimiento;
	private String nombre;
	private String numeroTarjeta;
	private PaymentProfileItem paymentProfileItem;
	private String ultimosDigitos;
	private String aMaterno;
	private String aPaterno;
	private boolean international;
	private String cp;
	private String dn;

	public String getAnioVencimiento() {
		return anioVencimiento;
	}
	public void setAnioVencimiento(String anioVencimiento) {
		this.anioVencimiento = anioVencimiento;
	}
	public CardPBVO getCardPBVO() {
		return cardPBVO;
	}
	public void setCardPBVO(CardPBVO cardPBVO) {
		this.cardPBVO = cardPBVO;
	}
	public CreditCard getCreditCard() {
		return creditCard;
	}
	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}
	public DomicilioVO getDomicilio() {
		return domicilio;
	}
	public int getMarcaTarjeta() {
		return marcaTarjeta;
	}
	public void setMarcaTarjeta(int marcaTarjeta) {
		this.marcaTarjeta = marcaTarjeta;
	}
	public int getMarcaTarjetaId() {
		return marcaTarjetaId;
	}
	public void setMarcaTarjetaId(int marcaTarjetaId) {
		this.marcaTarjetaId = marcaTarjetaId;
	}
	public String getMesVencimiento() {
		return mesVencimiento;
	}
	public void setMesVencimiento(String mesVencimiento) {
		this.mesVencimiento = mesVencimiento;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getNumeroTarjeta() {
		return numeroTarjeta;
	}
	public void setNumeroTarjeta(String numeroTarjeta) {
		this.numeroTarjeta = numeroTarjeta;
	}
	public PaymentProfileItem getPaymentProfileItem() {
		return paymentProfileItem;
	}
	public void setPaymentProfileItem(PaymentProfileItem paymentProfileItem) {
		this.paymentProfileItem = paymentProfileItem;
	}
	public String getUltimosDigitos() {
		return ultimosDigitos;
	}
	public void setUltimosDigitos(String ultimosDigitos) {
		this.ultimosDigitos = ultimosDigitos;
	}
	/**
	 * The lower-case a after get fits the bean rule for a field whose second letter is upper case,
	 * giving the property name aMaterno; the same holds for aPaterno.
	 */
	public String getaMaterno() {
		return aMaterno;
	}
	public void setaMaterno(String aMaterno) {
		this.aMaterno = aMaterno;
	}
	public String getaPaterno() {
		return aPaterno;
	}
	public void setaPaterno(String aPaterno) {
		this.aPaterno = aPaterno;
	}
	public boolean isInternational() {
		return international;
	}
	public void setInternational(boolean international) {
		this.international = international;
	}
	/**
	 * cp and dn have setters only; this class never reads them back, so they live only in the
	 * object's state and its serialized form.
	 */
	public void setCp(String cp) {
		this.cp = cp;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
}
