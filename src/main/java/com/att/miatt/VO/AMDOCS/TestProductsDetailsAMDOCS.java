/*
 * Holds id, lo, sc, productId, an allParams flag and a nested Solicitud, all through setters only.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * Request values of getProductsDetailsAMDOCS.
 */
public class TestProductsDetailsAMDOCS {
	private String id;
	private String lo;
	private String sc;
	private String productId;
	/**
	 * allParams is a primitive boolean, so it is false until set and never null, unlike the String
	 * fields.
	 */
	private boolean allParams;
	private Solicitud request;

	public void setId(String id) {
		this.id = id;
	}

	public void setLo(String lo) {
		this.lo = lo;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setAllParams(boolean allParams) {
		this.allParams = allParams;
	}

	public void setRequest(Solicitud request) {
		this.request = request;
	}
}
