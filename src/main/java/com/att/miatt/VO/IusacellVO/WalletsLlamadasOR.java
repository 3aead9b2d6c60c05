/*
 * Single-field wrapper for a DetalleTotalesLlamadas, used as the objectResponse type of
 * ObtieneWalletsLlamadasMobileVO. The field is null until set.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.DetalleTotalesLlamadas;

public class WalletsLlamadasOR {
	
	DetalleTotalesLlamadas totalesLlamadasVo;

	public DetalleTotalesLlamadas getTotalesLlamadasVo() {
		return totalesLlamadasVo;
	}

	public void setTotalesLlamadasVo(DetalleTotalesLlamadas totalesLlamadasVo) {
		this.totalesLlamadasVo = totalesLlamadasVo;
	}
	
	

}
