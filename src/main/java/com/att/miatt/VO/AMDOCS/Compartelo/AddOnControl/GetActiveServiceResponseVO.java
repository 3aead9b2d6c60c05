/*
 * Holds one active-service result as six plain strings, each with a getter and setter, none
 * validated, so every value is null until set and any string, including an empty one, is accepted.
 */
package com.att.miatt.VO.AMDOCS.Compartelo.AddOnControl;

public class GetActiveServiceResponseVO {

	/**
	 * DN is named in upper case, so setDN can assign it without this.; the parameter dN differs
	 * from it only in case. ProductID works the same way.
	 */
	private String DN;
	private String customerId;
	private String ProductID;
	private String availableAction;
	private String productSpecContainmentID;
	private String serviceName;
	
	public String getDN() {
		return DN;
	}
	public void setDN(String dN) {
		DN = dN;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	/**
	 * This is free text here, while SuscriptorVO holds its states as
	 * WSGetActiveService.AvailableAction values.
	 */
	public String getAvailableAction() {
		return availableAction;
	}
	public void setAvailableAction(String availableAction) {
		this.availableAction = availableAction;
	}
	public String getProductSpecContainmentID() {
		return productSpecContainmentID;
	}
	public void setProductSpecContainmentID(String productSpecContainmentID) {
		this.productSpecContainmentID = productSpecContainmentID;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	
	
}
