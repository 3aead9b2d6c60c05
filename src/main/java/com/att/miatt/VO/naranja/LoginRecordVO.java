/*
 * Holds one login record as plain string fields plus a router flag, with a copy constructor for
 * duplicating a record. Only the name, mail, uid and password fields have getters. The category,
 * description, type, initials, old-password and router fields can be set but not read back through
 * this class.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class LoginRecordVO implements Serializable {

	/**
	 * Fixed serial version, so serialized records stay readable while the field set changes only
	 * in compatible ways.
	 */
	private static final long serialVersionUID = 1L;

	private String commonName;
	private String givenName;
	private String lastName;
	private String mail;
	private String uid;
	private String userPassword;
	private String businessCategory;
	private String description;
	private String employeeType;
	private String initials;
	private String oldPassword;
	/**
	 * Stays false when a record is built with the no-argument constructor and never set.
	 */
	private boolean router;

	/**
	 * Leaves every string field null and router false; callers fill the record through the
	 * setters.
	 */
	public LoginRecordVO() {
	}

	/**
	 * Copies every field of the given record, so the copy can be changed without touching the
	 * original.
	 */
	public LoginRecordVO(LoginRecordVO record) {
		// Fields are copied by reference, but Strings are immutable and router is copied by value,
		// so the copies share no mutable state; passing null throws NullPointerException at this
		// first field read.
		this.commonName = record.commonName;
		this.givenName = record.givenName;
		this.lastName = record.lastName;
		this.mail = record.mail;
		this.uid = record.uid;
		this.userPassword = record.userPassword;
		this.businessCategory = record.businessCategory;
		this.description = record.description;
		this.employeeType = record.employeeType;
		this.initials = record.initials;
		this.oldPassword = record.oldPassword;
		this.router = record.router;
	}

	public String getCommonName() {
		return commonName;
	}
	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}
	public String getGivenName() {
		return givenName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUserPassword() {
		return userPassword;
	}
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	public void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEmployeeType(String employeeType) {
		this.employeeType = employeeType;
	}
	public void setInitials(String initials) {
		this.initials = initials;
	}
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
	public void setRouter(boolean router) {
		this.router = router;
	}
}
