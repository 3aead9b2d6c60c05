/*
 * Reply envelope with a status code, a message code and a PreguntasVO payload.
 */
package com.att.miatt.VO.naranja;

public class GetAnswersRespVO {

	private String code;
	private String messageCode;
	private PreguntasVO objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public PreguntasVO getObjectResponse() {
		return objectResponse;
	}
}
