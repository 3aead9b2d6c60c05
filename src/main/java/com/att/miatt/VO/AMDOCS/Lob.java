/*
 * A plain holder for one line of business entry: code, name, display identifier, two picture
 * fields plus a second small one, plans category ID, service ability, two boolean flags and a list
 * of ReferenciasVO links. All values pass straight through getters and setters, with no field
 * derived from another, so callers decide what each combination means.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class Lob {
	String bigPicture;
	String code;
	String displayIdentifier;
	/**
	 * Primitive flags such as this one and mandatoryConfigurationCheck default to false, so an
	 * instance read before being set reports both as off.
	 */
	boolean displaySPOName;
	String name;
	String plansCategoryStructureID;
	String smallPicture;
	String smallPicture2;
	String serviceAbility;
	boolean mandatoryConfigurationCheck;
	/**
	 * The setter keeps the caller's list object itself, so later changes to that list, or to the
	 * list returned by getLink, show up in both places. It stays null until set, and the class
	 * does not supply an empty list.
	 */
	List<ReferenciasVO> link;
	
	

	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getBigPicture() {
		return bigPicture;
	}
	public void setBigPicture(String bigPicture) {
		this.bigPicture = bigPicture;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDisplayIdentifier() {
		return displayIdentifier;
	}
	public void setDisplayIdentifier(String displayIdentifier) {
		this.displayIdentifier = displayIdentifier;
	}
	public boolean isDisplaySPOName() {
		return displaySPOName;
	}
	public void setDisplaySPOName(boolean displaySPOName) {
		this.displaySPOName = displaySPOName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPlansCategoryStructureID() {
		return plansCategoryStructureID;
	}
	public void setPlansCategoryStructureID(String plansCategoryStructureID) {
		this.plansCategoryStructureID = plansCategoryStructureID;
	}
	public String getSmallPicture() {
		return smallPicture;
	}
	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}
	public String getSmallPicture2() {
		return smallPicture2;
	}
	public void setSmallPicture2(String smallPicture2) {
		this.smallPicture2 = smallPicture2;
	}
	public String getServiceAbility() {
		return serviceAbility;
	}
	public void setServiceAbility(String serviceAbility) {
		this.serviceAbility = serviceAbility;
	}
	public boolean isMandatoryConfigurationCheck() {
		return mandatoryConfigurationCheck;
	}
	public void setMandatoryConfigurationCheck(boolean mandatoryConfigurationCheck) {
		this.mandatoryConfigurationCheck = mandatoryConfigurationCheck;
	}

	
}
