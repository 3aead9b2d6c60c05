/*
 * Bundles an attribute list with pagination info; both are plain references, null until set.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.ArrayList;

public class PocketsLimitMobileAmdocsOR {
	
	ArrayList<AtrributeVO> attributeList;
	PaginationInfoVO paginationInfo;
	/**
	 * Returns the stored list itself, so callers that modify it change this object.
	 */
	public ArrayList<AtrributeVO> getAttributeList() {
		return attributeList;
	}
	public void setAttributeList(ArrayList<AtrributeVO> attributeList) {
		this.attributeList = attributeList;
	}
	public PaginationInfoVO getPaginationInfo() {
		return paginationInfo;
	}
	public void setPaginationInfo(PaginationInfoVO paginationInfo) {
		this.paginationInfo = paginationInfo;
	}

}
