/*
 * Describes one mail to send: message format, attachments, sender, and recipient and CC address
 * arrays; only the message format can be read back.
 */
package com.att.miatt.VO.naranja;

public class MailVO {

	private FormatoMensajeVO formMsj;
	/**
	 * The arrays are stored by reference, so the caller's array is shared, not copied.
	 */
	private AttachFileVO[] archivosAdjuntos;
	private String[] direccionDestino;
	private String direccionOrigen;
	private String[] direccionesCC;

	public FormatoMensajeVO getFormMsj() {
		return formMsj;
	}
	public void setFormMsj(FormatoMensajeVO formMsj) {
		this.formMsj = formMsj;
	}
	public void setArchivosAdjuntos(AttachFileVO[] archivosAdjuntos) {
		this.archivosAdjuntos = archivosAdjuntos;
	}
	public void setDireccionDestino(String[] direccionDestino) {
		this.direccionDestino = direccionDestino;
	}
	public void setDireccionOrigen(String direccionOrigen) {
		this.direccionOrigen = direccionOrigen;
	}
	public void setDireccionesCC(String[] direccionesCC) {
		this.direccionesCC = direccionesCC;
	}
}
