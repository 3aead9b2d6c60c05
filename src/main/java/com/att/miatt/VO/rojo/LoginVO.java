package com.att.miatt.VO.rojo;

/**
 * Target of the objectResponse that the dead ws.IusacellServiceClient maps in
 * obtieneNumeroFacturas and the obtieneWallets* operations. No member of it is read anywhere.
 */
public class LoginVO {
}
