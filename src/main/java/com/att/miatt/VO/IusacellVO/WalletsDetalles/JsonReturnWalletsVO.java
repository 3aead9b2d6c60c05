/*
 * Reply envelope for consumption details, whose payload is an ObjResponseDetalle. Unlike the other
 * envelopes, the payload can be replaced through setObjectResponse, and code and messageCode stay
 * read-only.
 */
package com.att.miatt.VO.IusacellVO.WalletsDetalles;

public class JsonReturnWalletsVO {

	private String code;
	private String messageCode;
	private ObjResponseDetalle objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public ObjResponseDetalle getObjectResponse() {
		return objectResponse;
	}
	public void setObjectResponse(ObjResponseDetalle objectResponse) {
		this.objectResponse = objectResponse;
	}
}
