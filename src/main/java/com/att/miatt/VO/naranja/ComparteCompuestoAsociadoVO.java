/*
 * Pairs one parent record with the child records associated with it, storing and returning both
 * references as they were passed in.
 */
package com.att.miatt.VO.naranja;

import java.util.List;

public class ComparteCompuestoAsociadoVO {

  private CompartePadreVO padreAsociado;
  /**
   * Stays null until setListaAsociados is called, so callers that iterate it must check for null
   * first.
   */
  private List<ComparteHijoVO> listaAsociados;

  public CompartePadreVO getPadreAsociado() {
    return padreAsociado;
  }

  public void setPadreAsociado(CompartePadreVO padreAsociado) {
    this.padreAsociado = padreAsociado;
  }

  public List<ComparteHijoVO> getListaAsociados() {
    return listaAsociados;
  }

  public void setListaAsociados(List<ComparteHijoVO> listaAsociados) {
    this.listaAsociados = listaAsociados;
  }
}
