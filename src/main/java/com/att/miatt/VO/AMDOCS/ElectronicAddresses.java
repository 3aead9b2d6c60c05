/*
 * Write-only holder: the caller sets id, objld, value and the list of ReferenciasVO links, and no
 * getter reads them back, so an unset field stays null.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 * Electronic address of a product-details request.
 */
public class ElectronicAddresses {
	private String id;
	private List<ReferenciasVO> link;
	private String objld;
	private String value;

	public void setId(String id) {
		this.id = id;
	}

	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}

	public void setObjld(String objld) {
		this.objld = objld;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
