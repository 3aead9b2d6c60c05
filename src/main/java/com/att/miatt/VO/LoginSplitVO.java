package com.att.miatt.VO;

import com.att.miatt.VO.AMDOCS.ContingencyVO;

import java.util.List;

/**
 * Reply of validateLoginSplitMobile: the usual envelope with the customer as objectResponse, plus
 * the list of active contingencies.
 */
public class LoginSplitVO {
	private String code;
	private String messageCode;
	private List<ContingencyVO> msgContingencias;
	private CustomerVO objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public List<ContingencyVO> getMsgContingencias() {
		return msgContingencias;
	}

	public CustomerVO getObjectResponse() {
		return objectResponse;
	}
}
