/*
 * Describes one line, keyed by the msisdn passed to its only constructor. It adds string readings,
 * an int index, a consulted flag and two WSGetActiveService.AvailableAction values, so a caller
 * can compare an initial state with a modified one. The class is Serializable, and serialization
 * succeeds only if every field's type is serializable too.
 */
package com.att.miatt.VO.AMDOCS.Compartelo;

import com.att.miatt.ws.wsAMDOCS.WSComparte.WSComparteAddOnControl.WSGetActiveService;

import java.io.Serializable;

/**
 * There is no no-arg constructor, so code that creates objects through one cannot build this
 * class; msisdn can still be replaced later through setMsisdn.
 */
public class SuscriptorVO implements Serializable{
	String msisdn;
	String subscriberId;
	String parameterValue;
	String consumed;
	String total_disponible;
	/**
	 * index defaults to 0 and hasConsulted to false until they are set, so an unset index cannot
	 * be told apart from a real index of 0.
	 */
	int index;
	/**
	 * initialState and modifiedState start null, so a comparison between them must check for null
	 * before reading either one.
	 */
	WSGetActiveService.AvailableAction initialState;
	WSGetActiveService.AvailableAction modifiedState;
	boolean hasConsulted;
	
	public SuscriptorVO(String msisdn) {
		super();
		this.msisdn = msisdn;
	}
	public String getSubscriberId() {
		return subscriberId;
	}
	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
	public String getParameterValue() {
		return parameterValue;
	}
	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getConsumed() {
		return consumed;
	}
	public void setConsumed(String consumed) {
		this.consumed = consumed;
	}
	public String getTotal_disponible() {
		return total_disponible;
	}
	public void setTotal_disponible(String total_disponible) {
		this.total_disponible = total_disponible;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public WSGetActiveService.AvailableAction getInitialState() {
		return initialState;
	}
	public void setInitialState(WSGetActiveService.AvailableAction initialState) {
		this.initialState = initialState;
	}
	public WSGetActiveService.AvailableAction getModifiedState() {
		return modifiedState;
	}
	public void setModifiedState(WSGetActiveService.AvailableAction modifiedState) {
		this.modifiedState = modifiedState;
	}
	public boolean isHasConsulted() {
		return hasConsulted;
	}
	public void setHasConsulted(boolean hasConsulted) {
		this.hasConsulted = hasConsulted;
	}
	
}
