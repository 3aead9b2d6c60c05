/*
 * Operation result: a message text and a boolean outcome that reads false when never set.
 */
package com.att.miatt.VO.IusacellVO;

public class OperacionServicioPaqRespVO {

	private String mensaje;
	private boolean respuesta;

	public String getMensaje() {
		return mensaje;
	}
	public boolean isRespuesta() {
		return respuesta;
	}
}
