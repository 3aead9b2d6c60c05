/*
 * The address parts have getters only, so their values come from outside the class's methods.
 * addressLines has only a setter, so the caller fills the free lines and this class never reads
 * them back.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The customer's address. Serializable because CustomerVO, which is written to file, and Address
 * hold one.
 */
public class UnfieldedAddress implements Serializable {
	private String street;
	private String neighbourhood;
	private String county;
	private String city;
	private String state;
	private String postalCode;
	private String country;
	/**
	 * setAddressLines stores the list it is given rather than a copy, so a later change to that
	 * list shows up here.
	 */
	private ArrayList<String> addressLines;

	public String getStreet() {
		return street;
	}

	public String getNeighbourhood() {
		return neighbourhood;
	}

	public String getCounty() {
		return county;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getCountry() {
		return country;
	}

	public void setAddressLines(ArrayList<String> addressLines) {
		this.addressLines = addressLines;
	}
}
