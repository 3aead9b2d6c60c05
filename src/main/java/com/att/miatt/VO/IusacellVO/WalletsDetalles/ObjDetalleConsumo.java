/*
 * Groups the ObjDetalle rows under one fecha. getDetalle returns the stored list itself, so
 * changes made to it show up in this object.
 */
package com.att.miatt.VO.IusacellVO.WalletsDetalles;

import java.util.ArrayList;

public class ObjDetalleConsumo {

	private ArrayList<ObjDetalle> detalle;
	private String fecha;

	public ArrayList<ObjDetalle> getDetalle() {
		return detalle;
	}
	public void setDetalle(ArrayList<ObjDetalle> detalle) {
		this.detalle = detalle;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
}
