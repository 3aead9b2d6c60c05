/*
 * Response envelope with code and messageCode strings and a WalletsLlamadasOR payload. Unlike
 * CAESResponseVO it sets no defaults, so an unfilled instance has all three values null.
 */
package com.att.miatt.VO.IusacellVO;

public class ObtieneWalletsLlamadasMobileVO {
	String code;
	String messageCode;
	WalletsLlamadasOR objectResponse;
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public WalletsLlamadasOR getObjectResponse() {
		return objectResponse;
	}
	public void setObjectResponse(WalletsLlamadasOR objectResponse) {
		this.objectResponse = objectResponse;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}	

	

}
