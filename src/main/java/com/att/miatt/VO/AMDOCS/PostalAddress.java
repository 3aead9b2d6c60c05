/*
 * Write-only: the caller sets the id, the links and each address part one at a time. There is no
 * getter and no check, so any part left unset stays null.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 * Postal address of a product-details request.
 */
public class PostalAddress {
	private String id;
	/**
	 * setLink keeps the list passed in rather than a copy, so later changes to that list show in
	 * this address.
	 */
	private List<ReferenciasVO> link;
	/**
	 * apartmentAndStreet and addressLine2 are two separate free-text lines; nothing here splits or
	 * joins them.
	 */
	private String apartmentAndStreet;
	private String addressLine2;
	private String poboxNo;
	private String city;
	private String state;
	private String postCode;
	private String country;

	public void setId(String id) {
		this.id = id;
	}

	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}

	public void setApartmentAndStreet(String apartmentAndStreet) {
		this.apartmentAndStreet = apartmentAndStreet;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public void setPoboxNo(String poboxNo) {
		this.poboxNo = poboxNo;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
