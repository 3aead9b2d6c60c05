/*
 * Read-only bill breakdown of charges, VAT with its percentage, period and due date, subtotal and
 * total. All values are strings that are never assigned inside the class.
 */
package com.att.miatt.VO.rojo;

public class DetalleFacturaVO {

	private String ajuste;
	private String consumosPeriodo;
	private String fechaLimite;
	private String iva;
	private String otrosCargos;
	private String periodo;
	/**
	 * porcentajeIVA is a separate string from iva, so nothing here ties iva to subtotal times the
	 * percentage.
	 */
	private String porcentajeIVA;
	private String rentas;
	private String serviciosAdicionales;
	private String subtotal;
	private String total;

	public String getAjuste() {
		return ajuste;
	}
	public String getConsumosPeriodo() {
		return consumosPeriodo;
	}
	public String getFechaLimite() {
		return fechaLimite;
	}
	public String getIva() {
		return iva;
	}
	public String getOtrosCargos() {
		return otrosCargos;
	}
	public String getPeriodo() {
		return periodo;
	}
	public String getPorcentajeIVA() {
		return porcentajeIVA;
	}
	public String getRentas() {
		return rentas;
	}
	public String getServiciosAdicionales() {
		return serviciosAdicionales;
	}
	public String getSubtotal() {
		return subtotal;
	}
	public String getTotal() {
		return total;
	}
}
