/*
 * Serializable result wrapper that pairs a status code and a message code with a payload of any
 * type.
 */
package com.att.miatt.VO.naranja;

import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import java.io.Serializable;

public class ResponseVO implements Serializable
{
	/**
	 * These defaults make an untouched response read as code "-1" with the generic error message,
	 * so success has to be set explicitly.
	 */
	private String code="-1";
	private String messageCode= IusacellConstantes.ERROR_GENERICO;
	private Object objectResponse;
	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public Object getObjectResponse() {
		return objectResponse;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public void setObjectResponse(Object objectResponse) {
		this.objectResponse = objectResponse;
	}
	
	public String toString(){
		return "code: "+code+" "+
				"messageCode: "+messageCode+" "+
				"ObjectResponse: "+objectResponse;
	}
}
