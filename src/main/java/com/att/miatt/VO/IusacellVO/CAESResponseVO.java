/*
 * Serializable response holder that pairs a code and a message with a VersionCaes payload.
 * toString joins all three values into one line.
 */
package com.att.miatt.VO.IusacellVO;

import java.io.Serializable;

public class CAESResponseVO implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * These defaults hold until a setter runs. An instance that is never filled still reports code
	 * -1 with the unavailable-system message rather than null.
	 */
	private String code = "-1";
	private String messageCode = "Sistema no disponible, intente m\u00e1s tarde";

	private VersionCaes objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public VersionCaes getObjectResponse() {
		return objectResponse;
	}

	public void setObjectResponse(VersionCaes objectResponse) {
		this.objectResponse = objectResponse;
	}

	@Override
	public String toString() {
		return "code: " + code + " messageCode: " + messageCode + " ObjectResponse: "
				+ objectResponse;
	}

}
