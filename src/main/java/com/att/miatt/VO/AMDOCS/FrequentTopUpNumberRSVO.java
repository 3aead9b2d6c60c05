package com.att.miatt.VO.AMDOCS;

/**
 * A frequent top-up number and its label (getHandleFrequentTopUpNumberRS).
 */
public class FrequentTopUpNumberRSVO {
	private String frequentMdn;
	private String label;

	public String getFrequentMdn() {
		return frequentMdn;
	}

	public String getLabel() {
		return label;
	}
}
