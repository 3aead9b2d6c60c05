/*
 * Wraps a reply's code, messageCode and a rojo.DetalleSaldoVO payload, all with getters only.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.DetalleSaldoVO;

public class DellaeSaldoOR {

	private String code;
	private String messageCode;
	private DetalleSaldoVO objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public DetalleSaldoVO getObjectResponse() {
		return objectResponse;
	}
}
