/*
 * Reply envelope whose payload is a plain String instead of a nested object.
 */
package com.att.miatt.VO.IusacellVO;

public class SimpleJsonResponseVO {

	private String code;
	private String messageCode;
	private String objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public String getObjectResponse() {
		return objectResponse;
	}
}
