/*
 * Describes the charges for one line or device: plan rent with its prorated and full parts,
 * optional data, third-party services, extra usage, credits and the total amount, plus contract
 * and technology codes and identifiers. Amounts are Strings and are never parsed or validated.
 * Instances are serializable under a fixed version id.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class CargoEquipoVO implements Serializable
{
  /**
   * Serialized instances remain compatible only while this stays 1L.
   */
  private static final long serialVersionUID = 1L;
  private String cargosCreditos;
  private String consAdicionales;
  /**
   * Both int fields default to 0 when never set, so an unset value reads the same as an explicit
   * zero.
   */
  private int contractType;
  private String radio;
  private String telefono;
  /**
   * rentaPlan is stored on its own and is not computed from rentaPlanProrrateo and rentaPlanRenta.
   * A caller that changes one of those must update it separately.
   */
  private String rentaPlan;
  private String rentaPlanProrrateo;
  private String rentaPlanRenta;
  private String serviciosOpcDatos;
  private String serviciosTerceros;
  private String importe;
  private int technology;
  private String idContrato;
  private String tmcode;
  /**
   * This is the only field given an initial value. Until it is set, getTipoProrrateo returns ""
   * rather than null, although setTipoProrrateo(null) can still store null.
   */
  private String tipoProrrateo = "";

  public String getRadio()
  {
    return this.radio;
  }

  public String getTelefono() {
    return this.telefono;
  }

  public String getRentaPlan() {
    return this.rentaPlan;
  }

  public String getServiciosOpcDatos() {
    return this.serviciosOpcDatos;
  }

  public String getConsAdicionales() {
    return this.consAdicionales;
  }

  public String getCargosCreditos() {
    return this.cargosCreditos;
  }

  public String getImporte() {
    return this.importe;
  }

  public void setRadio(String radio) {
    this.radio = radio;
  }

  public void setTelefono(String telefono) {
    this.telefono = telefono;
  }

  public void setRentaPlan(String rentaPlan) {
    this.rentaPlan = rentaPlan;
  }

  public void setServiciosOpcDatos(String serviciosOpcDatos) {
    this.serviciosOpcDatos = serviciosOpcDatos;
  }

  public void setConsAdicionales(String consAdicionales) {
    this.consAdicionales = consAdicionales;
  }

  public void setCargosCreditos(String cargosCreditos) {
    this.cargosCreditos = cargosCreditos;
  }

  public void setImporte(String importe) {
    this.importe = importe;
  }

  public String getIdContrato() {
    return this.idContrato;
  }

  public void setIdContrato(String idContrato) {
    this.idContrato = idContrato;
  }

  public String getTmcode() {
    return this.tmcode;
  }

  public void setTmcode(String tmcode) {
    this.tmcode = tmcode;
  }

  public String getRentaPlanProrrateo() {
    return this.rentaPlanProrrateo;
  }

  public void setRentaPlanProrrateo(String rentaPlanProrrateo) {
    this.rentaPlanProrrateo = rentaPlanProrrateo;
  }

  public String getRentaPlanRenta() {
    return this.rentaPlanRenta;
  }

  public void setRentaPlanRenta(String rentaPlanRenta) {
    this.rentaPlanRenta = rentaPlanRenta;
  }

  public String getTipoProrrateo() {
    return this.tipoProrrateo;
  }

  public void setTipoProrrateo(String tipoProrrateo) {
    this.tipoProrrateo = tipoProrrateo;
  }

  public int getTechnology() {
    return this.technology;
  }

  public void setTechnology(int technology) {
    this.technology = technology;
  }

  public int getContractType() {
    return this.contractType;
  }

  public void setContractType(int contractType) {
    this.contractType = contractType;
  }

  public String getServiciosTerceros() {
    return this.serviciosTerceros;
  }

  public void setServiciosTerceros(String serviciosTerceros) {
    this.serviciosTerceros = serviciosTerceros;
  }

  /**
   * A static accessor for the serialization constant. It always returns 1L and does not depend on
   * any instance.
   */
  public static long getSerialversionuid() {
    return serialVersionUID;
  }
}
