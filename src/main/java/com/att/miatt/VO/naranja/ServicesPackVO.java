/*
 * Read-only description of one service package: an add-on, a configuration id, cost, region, type,
 * names and codes. No field is assigned inside the class.
 */
package com.att.miatt.VO.naranja;

public class ServicesPackVO {

	private AddOnVO addOnVO;
	private double comConfigId;
	/**
	 * cost is kept as a string, so any arithmetic on it needs parsing first.
	 */
	private String cost;
	private String packageRegion;
	private String packageType;
	private String serviceDesc;
	private String serviceName;
	private String servicePackageName;
	/**
	 * These three codes are boxed Doubles and may be null, whereas comConfigId is a primitive
	 * double defaulting to 0.0.
	 */
	private Double servicePackageTypeId;
	private Double snCode;
	private Double spCode;

	public AddOnVO getAddOnVO() {
		return addOnVO;
	}
	public double getComConfigId() {
		return comConfigId;
	}
	public String getCost() {
		return cost;
	}
	public String getPackageRegion() {
		return packageRegion;
	}
	public String getPackageType() {
		return packageType;
	}
	public String getServiceDesc() {
		return serviceDesc;
	}
	public String getServiceName() {
		return serviceName;
	}
	public String getServicePackageName() {
		return servicePackageName;
	}
	public Double getServicePackageTypeId() {
		return servicePackageTypeId;
	}
	public Double getSnCode() {
		return snCode;
	}
	public Double getSpCode() {
		return spCode;
	}
}
