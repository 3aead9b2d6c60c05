/*
 * Carries a carrier id, a LoginVO and a dn string together as one parameter object. All three
 * default to null, and the LoginVO is kept by reference.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.LoginVO;

public class FocalizacionVO {
	
	private String carrierId;
	private LoginVO loginVO;
	private String dn;
	
	public String getCarrierId() {
		return carrierId;
	}
	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}
	public LoginVO getLoginVO() {
		return loginVO;
	}
	public void setLoginVO(LoginVO loginVO) {
		this.loginVO = loginVO;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	
	

}
