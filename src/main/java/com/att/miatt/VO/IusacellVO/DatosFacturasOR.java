/*
 * Wraps a single DatosFacturasVO. The field name is capitalized, so the setter assigns it without
 * needing this.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.DatosFacturasVO;

public class DatosFacturasOR {
	
	DatosFacturasVO DatosFacturas;

	public DatosFacturasVO getDatosFacturas() {
		return DatosFacturas;
	}

	public void setDatosFacturas(DatosFacturasVO datosFacturas) {
		DatosFacturas = datosFacturas;
	}

}
