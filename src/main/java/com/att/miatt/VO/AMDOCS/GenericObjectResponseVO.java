package com.att.miatt.VO.AMDOCS;

/**
 * The reply envelope shared by most services: code ("00" is success), messageCode and the
 * payload of type T in objectResponse.
 */
public class GenericObjectResponseVO<T> {
	private String code;
	private String messageCode;
	private T objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public T getObjectResponse() {
		return objectResponse;
	}

	public void setObjectResponse(T objectResponse) {
		this.objectResponse = objectResponse;
	}
}
