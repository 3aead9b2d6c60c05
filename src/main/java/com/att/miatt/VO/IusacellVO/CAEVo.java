/*
 * Holds a location's description, address, hours, coordinates and pov heading, latitude,
 * longitude, pitch and zoom. All are Strings with getters only, so parsing alone fills them and
 * callers must convert the numbers themselves.
 */
package com.att.miatt.VO.IusacellVO;

import java.io.Serializable;

public class CAEVo implements Serializable {

	/**
	 * Fixed at 1L so serialized instances keep matching this class across compilations while its
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String descripcion;
	private String direccion;
	private String horario;
	private String latitud;
	private String longitud;
	private String povHeading;
	private String povLatitud;
	private String povLongitud;
	private String povPitch;
	private String povZoom;

	public String getDescripcion() {
		return descripcion;
	}
	public String getDireccion() {
		return direccion;
	}
	public String getHorario() {
		return horario;
	}
	public String getLatitud() {
		return latitud;
	}
	public String getLongitud() {
		return longitud;
	}
	public String getPovHeading() {
		return povHeading;
	}
	public String getPovLatitud() {
		return povLatitud;
	}
	public String getPovLongitud() {
		return povLongitud;
	}
	public String getPovPitch() {
		return povPitch;
	}
	public String getPovZoom() {
		return povZoom;
	}
}
