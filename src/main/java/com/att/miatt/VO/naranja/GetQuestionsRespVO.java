/*
 * Reply envelope whose payload is an ArrayList of PreguntaVO. The list is null when never set.
 */
package com.att.miatt.VO.naranja;

import java.util.ArrayList;

public class GetQuestionsRespVO {

	private String code;
	private String messageCode;
	private ArrayList<PreguntaVO> objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public ArrayList<PreguntaVO> getObjectResponse() {
		return objectResponse;
	}
}
