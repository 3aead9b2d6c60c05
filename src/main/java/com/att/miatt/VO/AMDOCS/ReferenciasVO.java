package com.att.miatt.VO.AMDOCS;

/**
 * A link (href and rel) of the catalog replies.
 */
public class ReferenciasVO {
	private String href;
	private String rel;

	public void setHref(String href) {
		this.href = href;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}
}
