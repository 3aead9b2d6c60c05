/*
 * Collects a person's id, names, phone and two nested address objects, one setter at a time. With
 * no getters, the values leave the object only through its fields. TestProductsDetailsAMDOCS
 * carries an instance as its request field.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * Person data of a product-details request.
 */
public class Solicitud {
	private String personID;
	private String name;
	private String firstName;
	private String lastName;
	private String phone;
	private ElectronicAddresses electronicAddresses;
	private PostalAddress postalAddress;

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setElectronicAddresses(ElectronicAddresses electronicAddresses) {
		this.electronicAddresses = electronicAddresses;
	}

	public void setPostalAddress(PostalAddress postalAddress) {
		this.postalAddress = postalAddress;
	}
}
