package com.att.miatt.VO.rojo;

/**
 * Target of the objectResponse that the dead ws.IusacellServiceClient maps in
 * enviarCorreoFacturaDetalle and enviarCorreoSMS. No member of it is read anywhere.
 */
public class MensajeMailVO {
}
