/*
 * Plain data holder for a named action: five String fields plus a list of ReferenciasVO links,
 * each exposed through a getter and setter that store and return the reference as given.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ActionDisplay {
	/**
	 * enabled is kept as text rather than as a boolean, so callers compare its string value; like
	 * every field here it is null until set.
	 */
	String enabled;
	String function;
	String functionActionType;
	String functionParameters; 
	String name; 
	/**
	 * The setter keeps the caller's list object itself, so later changes to that list show through
	 * getLink.
	 */
	List<ReferenciasVO> link ;
	
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getEnabled() {
		return enabled;
	}
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	public String getFunction() {
		return function;
	}
	public void setFunction(String function) {
		this.function = function;
	}
	public String getFunctionActionType() {
		return functionActionType;
	}
	public void setFunctionActionType(String functionActionType) {
		this.functionActionType = functionActionType;
	}
	public String getFunctionParameters() {
		return functionParameters;
	}
	public void setFunctionParameters(String functionParameters) {
		this.functionParameters = functionParameters;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
