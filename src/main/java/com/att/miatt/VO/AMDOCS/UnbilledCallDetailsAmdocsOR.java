/*
 * Pairs a list of AtributeListVO entries with one PaginationInfoVO, each stored and returned
 * unchanged through plain accessors; both start null, and nothing checks the list against the
 * pagination data.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class UnbilledCallDetailsAmdocsOR {

	List<AtributeListVO> attributeList;
	PaginationInfoVO paginationInfo;
	
	public List<AtributeListVO> getAttributeList() {
		return attributeList;
	}
	public void setAttributeList(List<AtributeListVO> attributeList) {
		this.attributeList = attributeList;
	}
	public PaginationInfoVO getPaginationInfo() {
		return paginationInfo;
	}
	public void setPaginationInfo(PaginationInfoVO paginationInfo) {
		this.paginationInfo = paginationInfo;
	}
	
	
}
