/*
 * Wraps one Properties instance from this package, null until set, with plain accessors.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class ProfileContext {
	Properties properties;

	public Properties getProperties() {
		return properties;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}
	

}
