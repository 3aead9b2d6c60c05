/*
 * Holds id, lo and sc for one request. Each has only a setter and stays null until set.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * Request values of getProductsAMDOCS.
 */
public class TestGetProductsAMDOCS {
	private String id;
	private String lo;
	private String sc;

	public void setId(String id) {
		this.id = id;
	}

	public void setLo(String lo) {
		this.lo = lo;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}
}
