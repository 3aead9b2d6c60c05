/*
 * Reply envelope whose payload is a list of Servicio entries. The list is null, not empty, when
 * never set.
 */
package com.att.miatt.VO.IusacellVO.ServiciosAdicionales;

import java.util.List;

public class JsonReturnServicesVO {

	private String code;
	private String messageCode;
	private List<Servicio> objectResponse;

	public String getCode() {
		return code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public List<Servicio> getObjectResponse() {
		return objectResponse;
	}
}
