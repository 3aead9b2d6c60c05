/*
 * Holds one service or package entry as a mutable, Serializable bean: string and numeric
 * identifiers, three boolean flags, and optional nested add-on, service and insurance objects.
 * Each getter and setter reads or writes only its own field. No method derives one value from
 * another or checks its input, so callers may fill the fields in any order and read them at any
 * time. Nothing keeps the flags in step with the nested objects they sit beside.
 */
package com.att.miatt.VO.naranja;

import com.att.miatt.VO.AMDOCS.DeviceInsurance.GetInsuranceVO;
import com.att.miatt.VO.AMDOCS.ServicioAMDOCSVO;

import java.io.Serializable;

public class ServiceDescCarouselVO implements Serializable{
	
	/**
	 * Java serialization compares this value when reading an object back; if it differs from the
	 * value in the stream, deserialization fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * String fields start null, and the setters accept any value, including null or empty, without
	 * checking.
	 */
	private String id;
	private String idMercado;
	private String idPlataforma;
	private String packageRegion;
	private String serviceName;
	private String servicePackageName;
	/**
	 * Cost is kept as text and never parsed here; it is separate from the numeric precioPaquete
	 * field below, and setting one does not change the other.
	 */
	private String cost;
	/**
	 * These identifiers and codes are primitive doubles, so an unset value reads as 0.0 rather
	 * than null. Whole numbers are held exactly only up to 2^53.
	 */
	private double servicePackageTypeId;
	private double idDesc;
	private String region;
	private double snCode;
	private double spCode;
	private double comConfigId;
	/**
	 * This is a primitive long, so it reads as 0 until it is set.
	 */
	private long idCont;
	/**
	 * The three flags start false and change only through their own setters; no code here ties
	 * them to whether the matching add-on object is present.
	 */
	private boolean tieneVOUnidad;
	private boolean tieneVOPeriodo;
	private boolean tieneVOPeriodoMultiservicio;
	private String descripcion;
	private ServicioAMDOCSVO servicioAMDOCS;
	private String tipo;
	
	/**
	 * Boxed Double, unlike the primitive codes above: it stays null until set, and unboxing a null
	 * into a double throws NullPointerException.
	 */
	private Double precioPaquete;
	/**
	 * Add-on, service and insurance references start null and are never created here, so callers
	 * must check them before use. When an instance is serialized, each non-null reference is
	 * written too, and its class must then be Serializable.
	 */
	private AddOnParamVO addOnParamVO;
	private AddOnPeriodoVO addOnPeriodoVO;
	private AddOnUnidadVO addOnUnidadVO;
	/**
	 * Array with the brackets on the field name; it is equivalent to AddOnUnidadMultiservicioVO[]
	 * addOnUnidadMultiservicioVO.
	 */
	private AddOnUnidadMultiservicioVO addOnUnidadMultiservicioVO[];
	private AddOnPeriodoMultiservicioVO addOnPeriodoMultiservicioVO;
	private GetInsuranceVO insuranceVO;
	
	
	public GetInsuranceVO getInsuranceVO() {
		return insuranceVO;
	}
	public void setInsuranceVO(GetInsuranceVO insuranceVO) {
		this.insuranceVO = insuranceVO;
	}
	public ServicioAMDOCSVO getServicioAMDOCS() {
		return servicioAMDOCS;
	}
	public void setServicioAMDOCS(ServicioAMDOCSVO servicioAMDOCS) {
		this.servicioAMDOCS = servicioAMDOCS;
	}
	public String getPackageRegion() {
		return packageRegion;
	}
	public void setPackageRegion(String packageRegion) {
		this.packageRegion = packageRegion;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getServicePackageName() {
		return servicePackageName;
	}
	public void setServicePackageName(String servicePackageName) {
		this.servicePackageName = servicePackageName;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public double getServicePackageTypeId() {
		return servicePackageTypeId;
	}
	public void setServicePackageTypeId(double servicePackageTypeId) {
		this.servicePackageTypeId = servicePackageTypeId;
	}
	public double getIdDesc() {
		return idDesc;
	}
	public void setIdDesc(double idDesc) {
		this.idDesc = idDesc;
	}
	
	public double getSnCode() {
		return snCode;
	}
	public void setSnCode(double snCode) {
		this.snCode = snCode;
	}
	public double getSpCode() {
		return spCode;
	}
	public void setSpCode(double spCode) {
		this.spCode = spCode;
	}
	public double getComConfigId() {
		return comConfigId;
	}
	public void setComConfigId(double comConfigId) {
		this.comConfigId = comConfigId;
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
	public AddOnUnidadVO getAddOnUnidadVO() {
		return addOnUnidadVO;
	}
	public void setAddOnUnidadVO(AddOnUnidadVO addOnUnidadVO) {
		this.addOnUnidadVO = addOnUnidadVO;
	}
	
	
	
	/**
	 * Returns the stored array itself, not a copy, so element changes made by a caller are seen
	 * here; it is null until the setter runs.
	 */
	public AddOnUnidadMultiservicioVO[] getAddOnUnidadMultiservicioVO() {
		return addOnUnidadMultiservicioVO;
	}
	public void setAddOnUnidadMultiservicioVO(
			AddOnUnidadMultiservicioVO[] addOnUnidadMultiservicioVO) {
		this.addOnUnidadMultiservicioVO = addOnUnidadMultiservicioVO;
	}
	public AddOnPeriodoMultiservicioVO getAddOnPeriodoMultiservicioVO() {
		return addOnPeriodoMultiservicioVO;
	}
	public void setAddOnPeriodoMultiservicioVO(
			AddOnPeriodoMultiservicioVO addOnPeriodoMultiservicioVO) {
		this.addOnPeriodoMultiservicioVO = addOnPeriodoMultiservicioVO;
	}
	public Double getPrecioPaquete() {
		return precioPaquete;
	}
	public void setPrecioPaquete(Double precioPaquete) {
		this.precioPaquete = precioPaquete;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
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
	public long getIdCont() {
		return idCont;
	}
	public void setIdCont(long idCont) {
		this.idCont = idCont;
	}
	public boolean isTieneVOPeriodo() {
		return tieneVOPeriodo;
	}
	public void setTieneVOPeriodo(boolean tieneVOPeriodo) {
		this.tieneVOPeriodo = tieneVOPeriodo;
	}
	public boolean isTieneVOUnidad() {
		return tieneVOUnidad;
	}
	public void setTieneVOUnidad(boolean tieneVOUnidad) {
		this.tieneVOUnidad = tieneVOUnidad;
	}
	public boolean isTieneVOPeriodoMultiservicio() {
		return tieneVOPeriodoMultiservicio;
	}
	public void setTieneVOPeriodoMultiservicio(boolean tieneVOPeriodoMultiservicio) {
		this.tieneVOPeriodoMultiservicio = tieneVOPeriodoMultiservicio;
	}
	/**
	 * Static accessor for the class constant; it always returns 1 and does not take part in
	 * serialization itself.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
