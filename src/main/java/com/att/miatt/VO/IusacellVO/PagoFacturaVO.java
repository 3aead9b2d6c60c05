/*
 * Reply envelope with a status code, a message code and a PagoFacturaOR payload, exposed through
 * getters only.
 */
package com.att.miatt.VO.IusacellVO;

public class PagoFacturaVO {

	private String code;
	private String messageCode;
	private PagoFacturaOR objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public PagoFacturaOR getObjectResponse() {
		return objectResponse;
	}
}
