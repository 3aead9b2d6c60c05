/*
 * Collects nineteen string values, each with a getter and setter that store and return it
 * unchanged. Dates, amounts, numbers and codes are all kept as text, so no parsing, formatting or
 * range check happens here, and any value, including null or empty, is accepted. The class is not
 * Serializable and shares no state with other classes. Callers fill the fields in any order and
 * read them back exactly as given.
 */
package com.att.miatt.VO.naranja;

public class TicketVO {
	private String nombreServicio;
	private String tipoTarjeta;
	/**
	 * The date is kept as text in whatever format the caller supplies; nothing here converts it,
	 * unlike TransactionVO, which keeps a Calendar.
	 */
	private String fecha;
	private String formaPago;
	private String mdn;
	private String numeroOperacion;
	private String numeroReferencia;
	private String descripcion;
	private String transaccion;
	/**
	 * The amount is held as a string, so any arithmetic needs the caller to parse it first, for
	 * example new BigDecimal("150.00") before adding.
	 */
	private String montoPago;
	/**
	 * codigoRespuesta, descripcionCodigoRespuesta and codigoRespuestaAdquirido are separate fields
	 * with separate accessors; setting one never changes the others.
	 */
	private String codigoRespuesta;
	private String descripcionCodigoRespuesta;
	private String mensajeServicio;
	private String codigoRespuestaAdquirido;
	private String numeroTransaccionCompra;
	private String numeroRecibo;
	private String idAutorizacion;
	private String numeroLoteTransaccion;
	/**
	 * Like every field here, it starts null, so a getter called before its setter returns null.
	 */
	private String folioCci;
	
	/**
	 * The accessors follow a different order from the field declarations; each pair still touches
	 * only its own field.
	 */
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getNombreServicio() {
		return nombreServicio;
	}
	public void setNombreServicio(String nombreServicio) {
		this.nombreServicio = nombreServicio;
	}
	
	public String getFormaPago() {
		return formaPago;
	}
	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}
	public String getMdn() {
		return mdn;
	}
	public void setMdn(String mdn) {
		this.mdn = mdn;
	}
	public String getNumeroOperacion() {
		return numeroOperacion;
	}
	public void setNumeroOperacion(String numeroOperacion) {
		this.numeroOperacion = numeroOperacion;
	}
	public String getNumeroReferencia() {
		return numeroReferencia;
	}
	public void setNumeroReferencia(String numeroReferencia) {
		this.numeroReferencia = numeroReferencia;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getTransaccion() {
		return transaccion;
	}
	public void setTransaccion(String transaccion) {
		this.transaccion = transaccion;
	}
	public String getMontoPago() {
		return montoPago;
	}
	public void setMontoPago(String montoPago) {
		this.montoPago = montoPago;
	}
	public String getCodigoRespuesta() {
		return codigoRespuesta;
	}
	public void setCodigoRespuesta(String codigoRespuesta) {
		this.codigoRespuesta = codigoRespuesta;
	}
	public String getDescripcionCodigoRespuesta() {
		return descripcionCodigoRespuesta;
	}
	public void setDescripcionCodigoRespuesta(String descripcionCodigoRespuesta) {
		this.descripcionCodigoRespuesta = descripcionCodigoRespuesta;
	}
	public String getMensajeServicio() {
		return mensajeServicio;
	}
	public void setMensajeServicio(String mensajeServicio) {
		this.mensajeServicio = mensajeServicio;
	}
	public String getCodigoRespuestaAdquirido() {
		return codigoRespuestaAdquirido;
	}
	public void setCodigoRespuestaAdquirido(String codigoRespuestaAdquirido) {
		this.codigoRespuestaAdquirido = codigoRespuestaAdquirido;
	}
	public String getNumeroTransaccionCompra() {
		return numeroTransaccionCompra;
	}
	public void setNumeroTransaccionCompra(String numeroTransaccionCompra) {
		this.numeroTransaccionCompra = numeroTransaccionCompra;
	}
	public String getNumeroRecibo() {
		return numeroRecibo;
	}
	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}
	public String getIdAutorizacion() {
		return idAutorizacion;
	}
	public void setIdAutorizacion(String idAutorizacion) {
		this.idAutorizacion = idAutorizacion;
	}
	public String getNumeroLoteTransaccion() {
		return numeroLoteTransaccion;
	}
	public void setNumeroLoteTransaccion(String numeroLoteTransaccion) {
		this.numeroLoteTransaccion = numeroLoteTransaccion;
	}
	public String getTipoTarjeta() {
		return tipoTarjeta;
	}
	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}
	public String getFolioCci() {
		return folioCci;
	}
	public void setFolioCci(String folioCci) {
		this.folioCci = folioCci;
	}
	
}
