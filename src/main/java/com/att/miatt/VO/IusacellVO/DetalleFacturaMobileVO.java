/*
 * Wraps a reply's code, messageCode and a rojo.DetalleFacturaVO payload, all read-only, so parsing
 * alone fills them.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.DetalleFacturaVO;

public class DetalleFacturaMobileVO {

	private String code;
	private String messageCode;
	private DetalleFacturaVO objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public DetalleFacturaVO getObjectResponse() {
		return objectResponse;
	}
}
