/*
 * Reply envelope with a status code, a message code and a WalletNavegacionOR payload; no setters,
 * so the fields stay null unless set by reflection.
 */
package com.att.miatt.VO.IusacellVO;

public class ObtieneWalletsNavegacionMobileVO {

	private String code;
	private String messageCode;
	private WalletNavegacionOR objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public WalletNavegacionOR getObjectResponse() {
		return objectResponse;
	}
}
