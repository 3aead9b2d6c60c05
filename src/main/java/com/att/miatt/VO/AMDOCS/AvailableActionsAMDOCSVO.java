/*
 * Envelope pairing a String code and messagecode with an AvailableActionsAMDOCSOR payload; callers
 * reach the actions and their links through getObjectResponse, which returns null until
 * setObjectResponse has run.
 */
package com.att.miatt.VO.AMDOCS;

public class AvailableActionsAMDOCSVO {
	String code;
	String messagecode;
	AvailableActionsAMDOCSOR objectResponse;
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessagecode() {
		return messagecode;
	}
	public void setMessagecode(String messagecode) {
		this.messagecode = messagecode;
	}
	public AvailableActionsAMDOCSOR getObjectResponse() {
		return objectResponse;
	}
	public void setObjectResponse(AvailableActionsAMDOCSOR objectResponse) {
		this.objectResponse = objectResponse;
	}
	
}
