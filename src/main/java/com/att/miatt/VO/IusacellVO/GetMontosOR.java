/*
 * Wraps a reply's code, messageCode and a list of MontoVO amounts. Unlike the read-only envelopes,
 * it has setters, so callers can build or change one. The list is stored and returned by
 * reference.
 */
package com.att.miatt.VO.IusacellVO;

import java.util.ArrayList;

public class GetMontosOR {

	private String code;
	private String messageCode;
	private ArrayList<MontoVO> objectResponse;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public ArrayList<MontoVO> getObjectResponse() {
		return objectResponse;
	}
	public void setObjectResponse(ArrayList<MontoVO> objectResponse) {
		this.objectResponse = objectResponse;
	}
}
