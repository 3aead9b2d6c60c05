/*
 * Collects the values of one virtual bill: recipient mail and name, number, cut-off and payment
 * dates, period labels, charges, VAT, totals and balances, plus an authorization code. Every field
 * is a string. Only mail has a getter, so the rest are filled through setters and cannot be read
 * back through this class.
 */
package com.att.miatt.VO.rojo;

public class FacturaVirtualDetalleVO {

	/**
	 * mail is the only read-write field, so it is the one value this class hands back.
	 */
	private String mail;
	private String ajustes;
	private String codigoAutorizacion;
	private String consumosPeriodo;
	private String dn;
	private String fechaCorte;
	private String fechaPago;
	/**
	 * iva and porcentajeIVA are independent strings; setting one updates neither the other nor
	 * subtotal or totalPagar.
	 */
	private String iva;
	private String nombre;
	private String otrosCargos;
	private String pago;
	private String pagoAntesDe;
	/**
	 * periodoXFecha and periodoXMes are two separate period labels, each stored exactly as given.
	 */
	private String periodoXFecha;
	private String periodoXMes;
	private String porcentajeIVA;
	private String rentas;
	/**
	 * saldoCorte and saldoPendiente are stored as given strings, with no parsing or formatting
	 * here.
	 */
	private String saldoCorte;
	private String saldoPendiente;
	private String serviciosAdicionales;
	private String subtotal;
	private String totalPagar;

	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public void setAjustes(String ajustes) {
		this.ajustes = ajustes;
	}
	public void setCodigoAutorizacion(String codigoAutorizacion) {
		this.codigoAutorizacion = codigoAutorizacion;
	}
	public void setConsumosPeriodo(String consumosPeriodo) {
		this.consumosPeriodo = consumosPeriodo;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public void setFechaCorte(String fechaCorte) {
		this.fechaCorte = fechaCorte;
	}
	public void setFechaPago(String fechaPago) {
		this.fechaPago = fechaPago;
	}
	public void setIva(String iva) {
		this.iva = iva;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public void setOtrosCargos(String otrosCargos) {
		this.otrosCargos = otrosCargos;
	}
	public void setPago(String pago) {
		this.pago = pago;
	}
	public void setPagoAntesDe(String pagoAntesDe) {
		this.pagoAntesDe = pagoAntesDe;
	}
	public void setPeriodoXFecha(String periodoXFecha) {
		this.periodoXFecha = periodoXFecha;
	}
	public void setPeriodoXMes(String periodoXMes) {
		this.periodoXMes = periodoXMes;
	}
	public void setPorcentajeIVA(String porcentajeIVA) {
		this.porcentajeIVA = porcentajeIVA;
	}
	public void setRentas(String rentas) {
		this.rentas = rentas;
	}
	public void setSaldoCorte(String saldoCorte) {
		this.saldoCorte = saldoCorte;
	}
	public void setSaldoPendiente(String saldoPendiente) {
		this.saldoPendiente = saldoPendiente;
	}
	public void setServiciosAdicionales(String serviciosAdicionales) {
		this.serviciosAdicionales = serviciosAdicionales;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	public void setTotalPagar(String totalPagar) {
		this.totalPagar = totalPagar;
	}
}
