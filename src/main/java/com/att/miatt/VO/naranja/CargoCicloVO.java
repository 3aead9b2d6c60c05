/*
 * Holds the parts of a cycle charge summary: credits, account and equipment charges, extra usage,
 * plan rent, optional services, subtotal, tax rate and amount, and third-party total. Every amount
 * is kept as text and is never parsed, summed or checked, so subtotal and ivaMonto are stored as
 * given rather than computed from the other fields.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class CargoCicloVO implements Serializable
{
  /**
   * Keeping this at 1L is what lets previously serialized copies deserialize. Any change makes
   * them fail with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;
  private String cargosCreditos;
  private String cargosCreditosCuenta;
  private String cargosCreditosEquipos;
  private String consAdicionales;
  private String ivaMonto;
  /**
   * The rate and the amount are separate Strings. Setting one does not update the other, so the
   * caller must keep them consistent.
   */
  private String ivaPorcentaje;
  private String rentaPlanes;
  private String servOpcionales;
  private String subtotal;
  private String totImpTerceros;

  public String getCargosCreditosEquipos()
  {
    return this.cargosCreditosEquipos;
  }

  public void setCargosCreditosEquipos(String cargosCreditosEquipos) {
    this.cargosCreditosEquipos = cargosCreditosEquipos;
  }

  public String getRentaPlanes() {
    return this.rentaPlanes;
  }

  public String getServOpcionales() {
    return this.servOpcionales;
  }

  public String getConsAdicionales() {
    return this.consAdicionales;
  }

  public String getCargosCreditos() {
    return this.cargosCreditos;
  }

  public String getSubtotal() {
    return this.subtotal;
  }

  public String getIvaPorcentaje() {
    return this.ivaPorcentaje;
  }

  public String getIvaMonto() {
    return this.ivaMonto;
  }

  public void setRentaPlanes(String rentaPlanes) {
    this.rentaPlanes = rentaPlanes;
  }

  public void setServOpcionales(String servOpcionales) {
    this.servOpcionales = servOpcionales;
  }

  public void setConsAdicionales(String consAdicionales) {
    this.consAdicionales = consAdicionales;
  }

  public void setCargosCreditos(String cargosCreditos) {
    this.cargosCreditos = cargosCreditos;
  }

  public void setSubtotal(String subtotal) {
    this.subtotal = subtotal;
  }

  public void setIvaPorcentaje(String ivaPorcentaje) {
    this.ivaPorcentaje = ivaPorcentaje;
  }

  public void setIvaMonto(String ivaMonto) {
    this.ivaMonto = ivaMonto;
  }

  public String getTotImpTerceros() {
    return this.totImpTerceros;
  }

  public void setTotImpTerceros(String totImpTerceros) {
    this.totImpTerceros = totImpTerceros;
  }

  public String getCargosCreditosCuenta() {
    return this.cargosCreditosCuenta;
  }

  public void setCargosCreditosCuenta(String cargosCreditosCuenta) {
    this.cargosCreditosCuenta = cargosCreditosCuenta;
  }

  /**
   * A static accessor for the serialization constant. It always returns 1L and reads no instance
   * state.
   */
  public static long getSerialversionuid() {
    return serialVersionUID;
  }
}
