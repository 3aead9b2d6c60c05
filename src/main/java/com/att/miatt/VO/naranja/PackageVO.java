/*
 * Holds one package's cost, name, description and numeric identifiers as a plain mutable bean.
 * Nothing is computed or checked, so each getter returns exactly what its setter stored.
 */
package com.att.miatt.VO.naranja;

public class PackageVO
{
	private double cost;
	/**
	 * The ids and codes are kept as double, not integer types, so callers that need whole numbers
	 * must cast; any field never set reads 0.0.
	 */
	private double comConfigId;
	private double serviceTypeId;
	private String desc;
	private String name;
	private double snCode;
	private double spCode;
	public double getComConfigId() {
		return comConfigId;
	}
	public void setComConfigId(double comConfigId) {
		this.comConfigId = comConfigId;
	}
	public double getCost() {
		return cost;
	}
	public void setCost(double cost) {
		this.cost = cost;
	}
	public double getServiceTypeId() {
		return serviceTypeId;
	}
	public void setServiceTypeId(double serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	
	
}
