/*
 * Holds five String values for a profile, each null until set, with plain accessors and no logic.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

import java.io.Serializable;

public class PaymentProfileItem implements Serializable{
	/**
	 * profileName is also declared in CreditCard and PaymentProfileMethodsItem. These copies are
	 * independent, and nothing here keeps them equal. Unlike the one in PaymentProfileMethodsItem,
	 * this one starts null rather than empty.
	 */
	String profileName;
	String sourceSystem;
	String sourceLocation;
	String profileUserID;
	String sourceUser;
	
	public String getSourceSystem() {
		return sourceSystem;
	}
	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}
	public String getSourceLocation() {
		return sourceLocation;
	}
	public void setSourceLocation(String sourceLocation) {
		this.sourceLocation = sourceLocation;
	}
	public String getProfileUserID() {
		return profileUserID;
	}
	public void setProfileUserID(String profileUserID) {
		this.profileUserID = profileUserID;
	}
	public String getSourceUser() {
		return sourceUser;
	}
	public void setSourceUser(String sourceUser) {
		this.sourceUser = sourceUser;
	}
	
	public String getProfileName() {
		return profileName;
	}
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
}
