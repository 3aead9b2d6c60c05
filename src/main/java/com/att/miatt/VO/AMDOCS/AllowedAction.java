/*
 * Holds a boolean allowed flag, false until set, and a list of ReferenciasVO that the setter
 * stores by reference without copying.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class AllowedAction {
	boolean allowed;
	List<ReferenciasVO> link;
	

	
	
	public List<ReferenciasVO> getLink() {
		return link;
	}

	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}

	public boolean isAllowed() {
		return allowed;
	}

	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}
	
}
