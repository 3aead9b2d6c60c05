/*
 * Extends CarouselVO with the data of one service package: identifiers, region and market, a
 * package price and two IVA-named prices, unit and validity figures, and optional add-on
 * structures. Three boolean flags sit beside the add-on fields, but the code never links them, so
 * storing an add-on does not change its flag; the two are set separately. createView is overridden
 * to return null, so this subclass builds no view of its own. Each flag has both a get- and an
 * is-prefixed reader over the same field.
 */
package com.att.miatt.VO.naranja;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ServiceContCarouselVO extends CarouselVO{

	/**
	 * A fixed version id lets serialized instances keep deserializing while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These ids are double, while idDesc and idCont below are long; doubles that are never set
	 * read 0.0.
	 */
	private double idPaquete;
	private double comConfigId;
	private String region;
	private String descripcion;
	private String id;
	private String idPlataforma;
	private String idMercado;
	private String tipo;
	private long idDesc;
	private long idCont;
	/**
	 * precioPaquete is a boxed Double, so unlike the primitive prices below it stays null until it
	 * is set.
	 */
	private Double precioPaquete;
	private boolean tieneVOPeriodo;
	private boolean tieneVOUnidad;
	private boolean tieneVOPeriodoMultiservicio;
	/**
	 * The two unit add-ons are arrays and the param, period and multiservice-period add-ons are
	 * single objects; all start null, and the arrays are kept by reference.
	 */
	private AddOnUnidadMultiservicioVO addOnUnidadMultiservicioVO[];
	private AddOnParamVO addOnParamVO;
	private AddOnPeriodoVO addOnPeriodoVO;
	private AddOnUnidadVO addOnUnidadVO[];
	private AddOnPeriodoMultiservicioVO addOnPeriodoMultiservicioVO;
	
	/**
	 * servicePackageTypeId is boxed and can be null, while serviceTypeId below is a primitive that
	 * defaults to 0.0.
	 */
	private Double servicePackageTypeId;
	private String descripcionElemento;
	private double precioIVA11;
	private double precioIVA16;
	/**
	 * snCode and spCode are Strings here, whereas PackageVO keeps fields of the same names as
	 * double, so moving values between the two needs a conversion.
	 */
	private String snCode;
	private String spCode;
	private String tipoUnidad;
	private double unidad;
	private double vigencia;
	private double serviceTypeId;
	private String name;
	
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public Double getPrecioPaquete() {
		return precioPaquete;
	}
	public void setPrecioPaquete(Double precioPaquete) {
		this.precioPaquete = precioPaquete;
	}
	public AddOnUnidadMultiservicioVO[] getAddOnUnidadMultiservicioVO() {
		return addOnUnidadMultiservicioVO;
	}
	public void setAddOnUnidadMultiservicioVO(
			AddOnUnidadMultiservicioVO[] addOnUnidadMultiservicioVO) {
		this.addOnUnidadMultiservicioVO = addOnUnidadMultiservicioVO;
	}
	public AddOnParamVO getAddOnParamVO() {
		return addOnParamVO;
	}
	public void setAddOnParamVO(AddOnParamVO addOnParamVO) {
		this.addOnParamVO = addOnParamVO;
	}
	public AddOnPeriodoVO getAddOnPeriodoVO() {
		return addOnPeriodoVO;
	}
	public void setAddOnPeriodoVO(AddOnPeriodoVO addOnPeriodoVO) {
		this.addOnPeriodoVO = addOnPeriodoVO;
	}
	public AddOnUnidadVO[] getAddOnUnidadVO() {
		return addOnUnidadVO;
	}
	public void setAddOnUnidadVO(AddOnUnidadVO[] addOnUnidadVO) {
		this.addOnUnidadVO = addOnUnidadVO;
	}
	public AddOnPeriodoMultiservicioVO getAddOnPeriodoMultiservicioVO() {
		return addOnPeriodoMultiservicioVO;
	}
	public void setAddOnPeriodoMultiservicioVO(
			AddOnPeriodoMultiservicioVO addOnPeriodoMultiservicioVO) {
		this.addOnPeriodoMultiservicioVO = addOnPeriodoMultiservicioVO;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIdMercado() {
		return idMercado;
	}
	public void setIdMercado(String idMercado) {
		this.idMercado = idMercado;
	}
	public String getIdPlataforma() {
		return idPlataforma;
	}
	public void setIdPlataforma(String idPlataforma) {
		this.idPlataforma = idPlataforma;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public long getIdDesc() {
		return idDesc;
	}
	public void setIdDesc(long idDesc) {
		this.idDesc = idDesc;
	}
	public long getIdCont() {
		return idCont;
	}
	public void setIdCont(long idCont) {
		this.idCont = idCont;
	}
	/**
	 * These get-prefixed readers and the is-prefixed ones further down return the same fields, so
	 * callers may use either.
	 */
	public boolean getTieneVOPeriodo() {
		return tieneVOPeriodo;
	}
	public void setTieneVOPeriodo(boolean tieneVOPeriodo) {
		this.tieneVOPeriodo = tieneVOPeriodo;
	}
	public boolean getTieneVOUnidad() {
		return tieneVOUnidad;
	}
	public void setTieneVOUnidad(boolean tieneVOUnidad) {
		this.tieneVOUnidad = tieneVOUnidad;
	}
	public boolean getTieneVOPeriodoMultiservicio() {
		return tieneVOPeriodoMultiservicio;
	}
	public void setTieneVOPeriodoMultiservicio(boolean tieneVOPeriodoMultiservicio) {
		this.tieneVOPeriodoMultiservicio = tieneVOPeriodoMultiservicio;
	}
	public Double getServicePackageTypeId() {
		return servicePackageTypeId;
	}
	public void setServicePackageTypeId(Double servicePackageTypeId) {
		this.servicePackageTypeId = servicePackageTypeId;
	}
	public String getDescripcionElemento() {
		return descripcionElemento;
	}
	public void setDescripcionElemento(String descripcionElemento) {
		this.descripcionElemento = descripcionElemento;
	}
	public double getPrecioIVA11() {
		return precioIVA11;
	}
	public void setPrecioIVA11(double precioIVA11) {
		this.precioIVA11 = precioIVA11;
	}
	public double getPrecioIVA16() {
		return precioIVA16;
	}
	public void setPrecioIVA16(double precioIVA16) {
		this.precioIVA16 = precioIVA16;
	}
	public String getSnCode() {
		return snCode;
	}
	public void setSnCode(String snCode) {
		this.snCode = snCode;
	}
	public String getSpCode() {
		return spCode;
	}
	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}
	public String getTipoUnidad() {
		return tipoUnidad;
	}
	public void setTipoUnidad(String tipoUnidad) {
		this.tipoUnidad = tipoUnidad;
	}
	public double getUnidad() {
		return unidad;
	}
	public void setUnidad(double unidad) {
		this.unidad = unidad;
	}
	public double getVigencia() {
		return vigencia;
	}
	public void setVigencia(double vigencia) {
		this.vigencia = vigencia;
	}
	
	/**
	 * Returns null instead of inflating a layout, so a caller gets no view for this item and must
	 * handle the null itself.
	 */
	@Override
	public View createView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		return null;
	}
	public double getIdPaquete() {
		return idPaquete;
	}
	public void setIdPaquete(double idPaquete) {
		this.idPaquete = idPaquete;
	}
	public double getComConfigId() {
		return comConfigId;
	}
	public void setComConfigId(double comConfigId) {
		this.comConfigId = comConfigId;
	}
	/**
	 * The readers here match getTieneVOPeriodo and its siblings field for field; the values are
	 * changed only through the setTieneVO setters above.
	 */
	public boolean isTieneVOPeriodo() {
		return tieneVOPeriodo;
	}
	public boolean isTieneVOUnidad() {
		return tieneVOUnidad;
	}
	public boolean isTieneVOPeriodoMultiservicio() {
		return tieneVOPeriodoMultiservicio;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
