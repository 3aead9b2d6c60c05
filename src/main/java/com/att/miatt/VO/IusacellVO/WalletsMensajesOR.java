/*
 * Wraps one Mensajes object and serves as the objectResponse type of
 * ObtieneWalletsMensajesMobileVO.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.Mensajes;

public class WalletsMensajesOR {
	
	Mensajes mensajesVo;

	public Mensajes getMensajesVo() {
		return mensajesVo;
	}

	public void setMensajesVo(Mensajes mensajesVo) {
		this.mensajesVo = mensajesVo;
	}
	
	

}
