package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 * Display flags are primitive booleans, so an unset flag reads false, never null. A missing
 * enabled or visible value cannot be told apart from an explicit false.
 */
public class OriginalCatalogDisplayInformation {
	/** LINK */
	List<ReferenciasVO> link;
	/** LIST<DYNAMICPROPERTIES> */
	List<DynamicProperties> dynamicProperties;
	/** ENABLED */
	boolean enabled;
	/** MANDATORY */
	boolean mandatory;
	/** MASK */
	String mask;
	/** NAME */
	String name;
	/** NUMBEROFLINES */
	Double numberOfLines;
	/** SHOWHELPTEXT */
	boolean showHelpText;
	/** VISIBLE */
	boolean visible;
	/** SHOWSTRUCTURE */
	boolean showStructure;
	
	
	/**
	 * @return the link
	 */
	public List<ReferenciasVO> getLink() {
		return link;
	}
	/**
	 * @param link the link to set
	 */
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	/**
	 * @return the dynamicProperties
	 */
	public List<DynamicProperties> getDynamicProperties() {
		return dynamicProperties;
	}
	/**
	 * @param dynamicProperties the dynamicProperties to set
	 */
	public void setDynamicProperties(List<DynamicProperties> dynamicProperties) {
		// Keeps the given list itself, without copying it.
		this.dynamicProperties = dynamicProperties;
	}
	/**
	 * @return the enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	/**
	 * @return the mandatory
	 */
	public boolean isMandatory() {
		return mandatory;
	}
	/**
	 * @param mandatory the mandatory to set
	 */
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}
	/**
	 * @return the mask
	 */
	public String getMask() {
		return mask;
	}
	/**
	 * @param mask the mask to set
	 */
	public void setMask(String mask) {
		this.mask = mask;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the numberOfLines
	 */
	public Double getNumberOfLines() {
		// numberOfLines is a boxed Double and may be null, and unboxing a null to double throws
		// NullPointerException. Being floating point, a count of 3 comes back as 3.0.
		return numberOfLines;
	}
	/**
	 * @param numberOfLines the numberOfLines to set
	 */
	public void setNumberOfLines(Double numberOfLines) {
		this.numberOfLines = numberOfLines;
	}
	/**
	 * @return the showHelpText
	 */
	public boolean isShowHelpText() {
		return showHelpText;
	}
	/**
	 * @param showHelpText the showHelpText to set
	 */
	public void setShowHelpText(boolean showHelpText) {
		this.showHelpText = showHelpText;
	}
	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}
	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	/**
	 * @return the showStructure
	 */
	public boolean isShowStructure() {
		return showStructure;
	}
	/**
	 * @param showStructure the showStructure to set
	 */
	public void setShowStructure(boolean showStructure) {
		this.showStructure = showStructure;
	}
	
	

}
