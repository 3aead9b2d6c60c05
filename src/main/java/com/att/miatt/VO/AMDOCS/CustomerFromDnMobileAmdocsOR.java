package com.att.miatt.VO.AMDOCS;

/**
 * Customer id, email and subscription id of a number (getCustomerFromDnMobileAMDOCS).
 */
public class CustomerFromDnMobileAmdocsOR {
	private String customerId;
	private String email;
	private String subscriptionId;

	public String getCustomerId() {
		return customerId;
	}

	public String getEmail() {
		return email;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}
}
