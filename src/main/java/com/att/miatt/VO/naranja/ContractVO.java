/*
 * Serializable contract data with contract id, contract type, device, a tariff-sharing flag, tax
 * description, sale channel, technology, tariff code and its description.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class ContractVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * contractId, technologyId and tmcode are wrapper types that can be null, and unboxing a null
	 * one throws NullPointerException.
	 */
	private Long contractId;
	private String contractTypeId;
	private DeviceVO deviceVO;
	/**
	 * A primitive boolean, so it reads false when never set. Its getter is named getIsTMCODEShare.
	 */
	private boolean isTMCODEShare;
	private String ivaDesc;
	private String sellChannelId;
	private Integer technologyId;
	private Long tmcode;
	private String tmcodeDesc;

	public Long getContractId() {
		return contractId;
	}
	public String getContractTypeId() {
		return contractTypeId;
	}
	public void setContractTypeId(String contractTypeId) {
		this.contractTypeId = contractTypeId;
	}
	public DeviceVO getDeviceVO() {
		return deviceVO;
	}
	public boolean getIsTMCODEShare() {
		return isTMCODEShare;
	}
	public String getIvaDesc() {
		return ivaDesc;
	}
	public String getSellChannelId() {
		return sellChannelId;
	}
	public void setSellChannelId(String sellChannelId) {
		this.sellChannelId = sellChannelId;
	}
	public Integer getTechnologyId() {
		return technologyId;
	}
	public Long getTmcode() {
		return tmcode;
	}
	public String getTmcodeDesc() {
		return tmcodeDesc;
	}
	public void setTmcodeDesc(String tmcodeDesc) {
		this.tmcodeDesc = tmcodeDesc;
	}
}
