/*
 * Read-only service entry with sn and sp codes, a service id and a type id; nothing here assigns
 * them.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class ServiceWPVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String servSncode;
	private String servSpcode;
	/**
	 * serviceId is a primitive double, so an unfilled one reads 0.0.
	 */
	private double serviceId;
	private long serviceTypeId;

	public String getServSncode() {
		return servSncode;
	}
	public String getServSpcode() {
		return servSpcode;
	}
	public double getServiceId() {
		return serviceId;
	}
	public long getServiceTypeId() {
		return serviceTypeId;
	}
}
