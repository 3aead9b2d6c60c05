/*
 * Response holder that pairs a list of document entries with a list of cycle-control entries. Both
 * lists are kept as passed to the setters and stay null until set.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class LastInvoiceAMDOCSOR {
	List<DocListInfo> docListInfo;
	List<CycleControlInfo> cycleControlInfo;

	public LastInvoiceAMDOCSOR() {
	}

	public List<DocListInfo> getDocListInfo() {
		return docListInfo;
	}
	public void setDocListInfo(List<DocListInfo> docListInfo) {
		this.docListInfo = docListInfo;
	}
	public List<CycleControlInfo> getCycleControlInfo() {
		return cycleControlInfo;
	}
	public void setCycleControlInfo(List<CycleControlInfo> cycleControlInfo) {
		this.cycleControlInfo = cycleControlInfo;
	}
	
	

}
