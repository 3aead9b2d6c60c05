/*
 * Message template with subject description, subject id and message text, written through setters
 * only. id_asunto is a Long and can be null.
 */
package com.att.miatt.VO.naranja;

public class FormatoMensajeVO {

	private String desc_asunto;
	private Long id_asunto;
	private String mensaje;

	public void setDesc_asunto(String desc_asunto) {
		this.desc_asunto = desc_asunto;
	}
	public void setId_asunto(Long id_asunto) {
		this.id_asunto = id_asunto;
	}
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
}
