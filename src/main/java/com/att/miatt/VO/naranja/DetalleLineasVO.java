/*
 * Serializable holder of four scalar values and a list of ServiciosIncluidosVO, read and written
 * through plain get/set pairs.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing the
 * class can stop older serialized copies from being read.
 */
public class DetalleLineasVO implements Serializable {

	 private String dn; 
	 private String plan;
	 private String deviceModel;
	 private double monthlyAmount;
	 private List<ServiciosIncluidosVO> services ;

	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public double getMonthlyAmount() {
		return monthlyAmount;
	}
	public void setMonthlyAmount(double monthlyAmount) {
		this.monthlyAmount = monthlyAmount;
	}
	public List<ServiciosIncluidosVO> getServices() {
		return services;
	}
	/**
	 * Keeps the caller's list itself without copying, so later edits to it show through
	 * getServices; serializing needs the list and its elements to be serializable.
	 */
	public void setServices(List<ServiciosIncluidosVO> services) {
		this.services = services;
	}

}
