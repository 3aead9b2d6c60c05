/*
 * Wraps a list of EventoVO; the field is typed ArrayList, so callers must pass an ArrayList rather
 * than any List.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.ArrayList;

public class DetalleConsumosVO  {
	
	ArrayList<EventoVO>Eventos;

	public ArrayList<EventoVO> getEventos() {
		return Eventos;
	}

	public void setEventos(ArrayList<EventoVO> eventos) {
		this.Eventos = eventos;
	}
}
