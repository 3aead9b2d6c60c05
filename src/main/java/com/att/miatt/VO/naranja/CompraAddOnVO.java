/*
 * Carries the data of an add-on purchase: identifiers as strings, numeric amounts as boxed Double
 * and Integer, and a nested sale object.
 */
package com.att.miatt.VO.naranja;

public class CompraAddOnVO
{
	/**
	 * Fields have package access and no defaults, so each is null until set. The getters of the
	 * boxed numbers can therefore return null, and unboxing them into primitives would throw
	 * NullPointerException.
	 */
	String idSystem;
	String dn;
	String spCode;
	String snCode;
	Double period;
	Double unit;
	Integer unitType;
	SaleVO sale;
	String description;

	public String getIdSystem() {
		return idSystem;
	}

	public void setIdSystem(String idSystem) {
		this.idSystem = idSystem;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getSpCode() {
		return spCode;
	}

	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}

	public String getSnCode() {
		return snCode;
	}

	public void setSnCode(String snCode) {
		this.snCode = snCode;
	}

	public Double getPeriod() {
		return period;
	}

	public void setPeriod(Double period) {
		this.period = period;
	}

	public Double getUnit() {
		return unit;
	}

	public void setUnit(Double unit) {
		this.unit = unit;
	}

	public Integer getUnitType() {
		return unitType;
	}

	public void setUnitType(Integer unitType) {
		this.unitType = unitType;
	}

	public SaleVO getSale() {
		return sale;
	}

	public void setSale(SaleVO sale) {
		this.sale = sale;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
