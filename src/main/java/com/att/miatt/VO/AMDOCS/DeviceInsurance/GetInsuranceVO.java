/*
 * Describes one insurance offer with strings for containment id, compatibility status and service
 * name, a TotalRecurringCalculatedPriceVO price and a list of AllowedActionVO entries.
 */
package com.att.miatt.VO.AMDOCS.DeviceInsurance;

import java.util.ArrayList;

public class GetInsuranceVO {
	String productSpecContainmentID,compatibilityStatus,serviceName;
	TotalRecurringCalculatedPriceVO totalRecurringCalculatedPrice;
	/**
	 * The field is typed as ArrayList rather than List, so callers must pass an ArrayList. The
	 * list is stored and returned by reference and is null, not empty, until set.
	 */
	ArrayList<AllowedActionVO> allowedActions;
	
	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public TotalRecurringCalculatedPriceVO getTotalRecurringCalculatedPrice() {
		return totalRecurringCalculatedPrice;
	}
	public void setTotalRecurringCalculatedPrice(
			TotalRecurringCalculatedPriceVO totalRecurringCalculatedPrice) {
		this.totalRecurringCalculatedPrice = totalRecurringCalculatedPrice;
	}
	public ArrayList<AllowedActionVO> getAllowedActions() {
		return allowedActions;
	}
	public void setAllowedActions(ArrayList<AllowedActionVO> allowedActions) {
		this.allowedActions = allowedActions;
	}
	public String getProductSpecContainmentID() {
		return productSpecContainmentID;
	}
	public void setProductSpecContainmentID(String productSpecContainmentID) {
		this.productSpecContainmentID = productSpecContainmentID;
	}
	public String getCompatibilityStatus() {
		return compatibilityStatus;
	}
	public void setCompatibilityStatus(String compatibilityStatus) {
		this.compatibilityStatus = compatibilityStatus;
	}
	

}
