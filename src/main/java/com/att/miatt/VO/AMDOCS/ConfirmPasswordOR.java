package com.att.miatt.VO.AMDOCS;

import java.util.ArrayList;

/**
 * Reply of confirmPassword: the envelope with a boolean objectResponse (true when the password is
 * right) and the list of active contingencies.
 */
public class ConfirmPasswordOR {
	private String code;
	private String messageCode;
	private boolean objectResponse;
	private ArrayList<ContingencyVO> msgContingencias;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public boolean isObjectResponse() {
		return objectResponse;
	}

	public ArrayList<ContingencyVO> getMsgContingencias() {
		return msgContingencias;
	}
}
