/*
 * Commercial configuration for a line that combines ids (config, payment, service type,
 * technology, channel, contract type, service) with the line number and payment name. commConfig
 * hands this same instance to CustomerBusiness.populateCommConfiguration together with an event
 * number.
 */
package com.att.miatt.VO.naranja;

import com.att.miatt.business.CustomerBusiness;

public class CommercialConfigurationVO {

	/**
	 * commercialConfigId and paymentId have getters but no setters, while channelId,
	 * contractTypeId and serviceId have setters but no getters. All the ids are primitives, so any
	 * that are never set read as 0.
	 */
	private long commercialConfigId;
	private String dn;
	private String paymName;
	private int paymentId;
	private long serviceTypeId;
	private long technologyTypeId;
	private long channelId;
	private long contractTypeId;
	private long serviceId;

	public long getCommercialConfigId() {
		return commercialConfigId;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getPaymName() {
		return paymName;
	}
	public void setPaymName(String paymName) {
		this.paymName = paymName;
	}
	public int getPaymentId() {
		return paymentId;
	}
	public long getServiceTypeId() {
		return serviceTypeId;
	}
	public void setServiceTypeId(long serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}
	public long getTechnologyTypeId() {
		return technologyTypeId;
	}
	public void setTechnologyTypeId(long technologyTypeId) {
		this.technologyTypeId = technologyTypeId;
	}
	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}
	public void setContractTypeId(long contractTypeId) {
		this.contractTypeId = contractTypeId;
	}
	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Fills the configuration for the given event, as CustomerBusiness.populateCommConfiguration does.
	 */
	public void commConfig(int events) {
		// Passes this object itself, not a copy, so any change the helper makes to it is seen by
		// the caller.
		CustomerBusiness.populateCommConfiguration(this, events);
	}
}
