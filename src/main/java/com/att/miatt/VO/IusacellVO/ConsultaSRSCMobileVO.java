/*
 * Holds a single reply code, which has a getter but no setter.
 */
package com.att.miatt.VO.IusacellVO;

public class ConsultaSRSCMobileVO {

	private String code;

	public String getCode() {
		return code;
	}
}
