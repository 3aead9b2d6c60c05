/*
 * Serializable holder of device and line identifiers plus descriptive text. Codes and ids are
 * nullable Long wrappers and the rest are Strings, all behind plain get/set pairs with no call
 * order.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class DeviceVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * These eight fields are protected, so subclasses and same-package classes can read them
	 * without the getters; the last three fields are private.
	 */
	protected String areaid;
	protected String dn;
	/**
	 * Long wrappers start as null, not 0; unboxing one that was never set, as in long t =
	 * getTmCode(), throws NullPointerException.
	 */
	protected Long contractType;
	protected Long technology;
	protected Long tmCode;
	protected String system;
	protected Long coId;
	protected Long channelId;
	/**
	 * Kept apart from dn; neither setter fills the other.
	 */
	private String telephoneNum;
	private String equipmentDesc;
	private String radioId;

	public String getAreaid() {
		return areaid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public Long getContractType() {
		return contractType;
	}
	public void setContractType(Long contractType) {
		this.contractType = contractType;
	}
	public Long getTechnology() {
		return technology;
	}
	public void setTechnology(Long technology) {
		this.technology = technology;
	}
	public Long getTmCode() {
		return tmCode;
	}
	public void setTmCode(Long tmCode) {
		this.tmCode = tmCode;
	}
	public String getSystem() {
		return system;
	}
	public void setSystem(String system) {
		this.system = system;
	}
	public Long getCoId() {
		return coId;
	}
	public void setCoId(Long coId) {
		this.coId = coId;
	}
	public Long getChannelId() {
		return channelId;
	}
	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}
	public String getTelephoneNum() {
		return telephoneNum;
	}
	public void setTelephoneNum(String telephoneNum) {
		this.telephoneNum = telephoneNum;
	}

	public String getEquipmentDesc() {
		return equipmentDesc;
	}
	public void setEquipmentDesc(String equipmentDesc) {
		this.equipmentDesc = equipmentDesc;
	}
	public String getRadioId() {
		return radioId;
	}
	public void setRadioId(String radioId) {
		this.radioId = radioId;
	}
}
