/*
 * Carries the description of one add-on: ids, codes, unit type and amount, period, validity, a
 * message and two prices. All fields are plain storage, with no checks or derived values.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class AddOnUnidadMultiservicioVO implements Serializable
{
  /**
   * Serialized copies stay readable only while this stays 1L; streams written under any other
   * value fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;
  private String descripcion;
  private String id;
  /**
   * The numeric fields are boxed Doubles, so null can mean unset. Auto-unboxing a null one into a
   * double throws NullPointerException.
   */
  private Double idPaquete;
  private String mensajeString;
  private Double periodo;
  /**
   * The two prices are stored independently. Nothing here derives one from the other, so a caller
   * that sets only one leaves the other null.
   */
  private Double precioIVA11;
  private Double precioIVA16;
  /**
   * The code fields are kept as Strings, so leading zeros or non-digit characters survive as
   * given.
   */
  private String snCode;
  private String spCode;
  private String tipoUnidad;
  private Double unidad;
  private Double vigencia;

  public String getDescripcion()
  {
    return this.descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Double getIdPaquete() {
    return this.idPaquete;
  }

  public void setIdPaquete(Double idPaquete) {
    this.idPaquete = idPaquete;
  }

  public Double getPeriodo() {
    return this.periodo;
  }

  public void setPeriodo(Double periodo) {
    this.periodo = periodo;
  }

  public Double getPrecioIVA11() {
    return this.precioIVA11;
  }

  public void setPrecioIVA11(Double precioIVA11) {
    this.precioIVA11 = precioIVA11;
  }

  public Double getPrecioIVA16() {
    return this.precioIVA16;
  }

  public void setPrecioIVA16(Double precioIVA16) {
    this.precioIVA16 = precioIVA16;
  }

  public String getSnCode() {
    return this.snCode;
  }

  public void setSnCode(String snCode) {
    this.snCode = snCode;
  }

  public String getSpCode() {
    return this.spCode;
  }

  public void setSpCode(String spCode) {
    this.spCode = spCode;
  }

  public String getTipoUnidad() {
    return this.tipoUnidad;
  }

  public void setTipoUnidad(String tipoUnidad) {
    this.tipoUnidad = tipoUnidad;
  }

  public Double getUnidad() {
    return this.unidad;
  }

  public void setUnidad(Double unidad) {
    this.unidad = unidad;
  }

  public Double getVigencia() {
    return this.vigencia;
  }

  public void setVigencia(Double vigencia) {
    this.vigencia = vigencia;
  }

  public String getMensajeString() {
    return this.mensajeString;
  }

  public void setMensajeString(String mensajeString) {
    this.mensajeString = mensajeString;
  }
}
