package com.att.miatt.VO.IusacellVO.WalletsDetalles;

import java.util.ArrayList;

/**
 * The list travels under the key "detalleConsumo" (see the fixed AMDOCS responses in the
 * Detalle* screens), so the field keeps that name behind getObjectResponseDetalle().
 */
public class ObjResponseDetalle {

	private ArrayList<ObjDetalleConsumo> detalleConsumo;

	public ArrayList<ObjDetalleConsumo> getObjectResponseDetalle() {
		return detalleConsumo;
	}
	public void setObjectResponseDetalle(ArrayList<ObjDetalleConsumo> detalleConsumo) {
		this.detalleConsumo = detalleConsumo;
	}
}
