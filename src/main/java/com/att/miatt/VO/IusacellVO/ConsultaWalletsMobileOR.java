/*
 * Wraps a reply's code, messageCode and a list of ConsultaWalletsMobileVO. The getter returns the
 * list itself, which stays null unless parsing fills it.
 */
package com.att.miatt.VO.IusacellVO;

import java.util.ArrayList;

public class ConsultaWalletsMobileOR {

	private String code;
	private String messageCode;
	private ArrayList<ConsultaWalletsMobileVO> objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public ArrayList<ConsultaWalletsMobileVO> getObjectResponse() {
		return objectResponse;
	}
}
