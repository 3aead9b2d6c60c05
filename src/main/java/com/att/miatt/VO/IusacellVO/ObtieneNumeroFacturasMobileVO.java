/*
 * Reply envelope with a status code, a message code and a DatosFacturasOR payload; nothing in the
 * class assigns these fields.
 */
package com.att.miatt.VO.IusacellVO;

public class ObtieneNumeroFacturasMobileVO {

	private String code;
	private String messageCode;
	private DatosFacturasOR objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public DatosFacturasOR getObjectResponse() {
		return objectResponse;
	}
}
