/*
 * Groups an array of SuscriptorVO lines with three strings for included and available bucket
 * values and an expiry date. Each is nullable and set independently.
 */
package com.att.miatt.VO.AMDOCS.Compartelo;

public class BolsaComparteVO {
	/**
	 * The array is stored and returned by reference, so an element changed through either accessor
	 * is seen by every holder of this object.
	 */
	private SuscriptorVO[] adicLines;
	private String inclMgBucket;
	private String dispMgBucket;
	private String expDate;
	public SuscriptorVO[] getAdicLines() {
		return adicLines;
	}
	public void setAdicLines(SuscriptorVO[] adicLines) {
		this.adicLines = adicLines;
	}
	public String getInclMgBucket() {
		return inclMgBucket;
	}
	public void setInclMgBucket(String inclMgBucket) {
		this.inclMgBucket = inclMgBucket;
	}
	public String getDispMgBucket() {
		return dispMgBucket;
	}
	public void setDispMgBucket(String dispMgBucket) {
		this.dispMgBucket = dispMgBucket;
	}
	public String getExpDate() {
		return expDate;
	}
	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}
	
}
