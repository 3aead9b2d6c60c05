/*
 * Wraps one reply: a code, a messageCode and an AbonoTiempoAireVO payload. All three have getters
 * only, so parsing alone fills them.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.AbonoTiempoAireVO;

public class AbonoTAOR {

	private String code;
	private String messageCode;
	private AbonoTiempoAireVO objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public AbonoTiempoAireVO getObjectResponse() {
		return objectResponse;
	}
}
