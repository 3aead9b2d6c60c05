/*
 * Holds a customer's account data and an array of ContractVO, and finds one contract in that array
 * by id through getContractVO(String). Unlike the other value objects here it is not Serializable.
 * Apart from that lookup, each member is a plain get/set pair with no required call order, though
 * the lookup needs setContractVO to have been given a non-null array first.
 */
package com.att.miatt.VO.naranja;

import com.att.miatt.core.EcommerceUtils;

public class InfoClienteVO {
	private long customerId;
	private long tmCode;
	private String chReason;
	private String  chStatus;
	private double cscLimit;
	private String custCode;
	private String csFname;
	private String csLname;
	private ContractVO[] contractVO;
	private int csCustType;
	private String areaId;
	private String region;
	private String area;

	private String code;
	private String desIva;
	
	private String nextBillCycle;
	private String equipo;
	private String mail;
	/**
	 * Starts at 16 and stays there unless setIva changes it, while the other numeric fields start
	 * at zero.
	 */
	private int iva = 16;
	private String prgCode;
	
	public String getChReason() {
		return chReason;
	}
	public void setChReason(String chReason) {
		this.chReason = chReason;
	}
	public String getChStatus() {
		return chStatus;
	}
	public void setChStatus(String chStatus) {
		this.chStatus = chStatus;
	}
	
	public double getCscLimit() {
		return cscLimit;
	}
	public void setCscLimit(double cscLimit) {
		this.cscLimit = cscLimit;
	}
	public String getCustCode() {
		return custCode;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public long getCustomerId() {
		return customerId;
	}
	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}
	public String getCsFname() {
		return csFname;
	}
	public void setCsFname(String csFname) {
		this.csFname = csFname;
	}
	public String getCsLname() {
		return csLname;
	}
	public void setCsLname(String csLname) {
		this.csLname = csLname;
	}
	public ContractVO[] getContractVO() {
		return contractVO;
	}
	/**
	 * Stores the caller's array itself, so later changes to that array also change what both
	 * getContractVO methods see.
	 */
	public void setContractVO(ContractVO[] contractVO) {
		this.contractVO = contractVO;
	}
	/**
	 * Walks the array in order and returns the first contract whose id equals ctId after
	 * EcommerceUtils.concatPrefix and Long.parseLong. It returns null when nothing matches or the
	 * array is empty.
	 */
	public ContractVO getContractVO(String ctId) {
		// A null array, whether set or never set, makes this loop throw NullPointerException; a
		// converted id that is not a whole number makes parseLong throw NumberFormatException.
		for (ContractVO cont: contractVO) {
			if(cont.getContractId().longValue() == Long.parseLong(EcommerceUtils.concatPrefix(ctId))){
				return cont;
			}
		}		
		return null;
	}

	
	public String getAreaId() {
		return areaId;
	}	
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public long getTmCode() {
		return tmCode;
	}
	public void setTmCode(long tmCode) {
		this.tmCode = tmCode;
	}
	public int getCsCustType() {
		return csCustType;
	}
	public void setCsCustType(int csCustType) {
		this.csCustType = csCustType;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}

	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDesIva() {
		return desIva;
	}
	public void setDesIva(String desIva) {
		this.desIva = desIva;
	}

	public String getNextBillCycle() {
		return nextBillCycle;
	}
	public void setNextBillCycle(String nextBillCycle) {
		this.nextBillCycle = nextBillCycle;
	}
	public String getEquipo() {
		return equipo;
	}
	public void setEquipo(String equipo) {
		this.equipo = equipo;
	}
	
	public int getIva() {
		return iva;
	}
	public void setIva(int iva) {
		this.iva = iva;
	}
	public String getPrgCode() {
		return prgCode;
	}
	public void setPrgCode(String prgCode) {
		this.prgCode = prgCode;
	}

	
}
