/*
 * Request holder with five String fields for identification, locale and sales channel, plus a list
 * of PreguntaVO entries. Setters and getters pass values through unchanged, with no validation.
 */
package com.att.miatt.VO.AMDOCS;

import com.att.miatt.VO.naranja.PreguntaVO;

import java.util.ArrayList;

public class RequestValidateMasterPinQuestionsVO {
	
	String dn;
	
	String customerID;
	
	String localeFormat;
	
	String localeResource;
	
	String salesChannel;
	
	/**
	 * Declared as ArrayList rather than List, so setList accepts only an ArrayList. The stored
	 * reference is the caller's own list, so later edits to it show through getList, and it stays
	 * null until set.
	 */
	ArrayList<PreguntaVO> list;

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getLocaleFormat() {
		return localeFormat;
	}

	public void setLocaleFormat(String localeFormat) {
		this.localeFormat = localeFormat;
	}

	public String getLocaleResource() {
		return localeResource;
	}

	public void setLocaleResource(String localeResource) {
		this.localeResource = localeResource;
	}

	public String getSalesChannel() {
		return salesChannel;
	}

	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}

	public ArrayList<PreguntaVO> getList() {
		return list;
	}

	public void setList(ArrayList<PreguntaVO> list) {
		this.list = list;
	}
	
	
	

}
