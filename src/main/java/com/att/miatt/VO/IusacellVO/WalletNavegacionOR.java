/*
 * Wraps one Navegacion object under navegacionvo, the same single-payload shape as
 * WalletsLlamadasOR and WalletsMensajesOR.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.Navegacion;

public class WalletNavegacionOR {
	
	Navegacion navegacionvo;

	public Navegacion getNavegacionvo() {
		return navegacionvo;
	}

	public void setNavegacionvo(Navegacion navegacionvo) {
		this.navegacionvo = navegacionvo;
	}

}
