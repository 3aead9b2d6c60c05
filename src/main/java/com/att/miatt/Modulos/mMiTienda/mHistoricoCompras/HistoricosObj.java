package com.att.miatt.Modulos.mMiTienda.mHistoricoCompras;

import java.util.Date;

/**
 * One purchase of the history screen: name, date, kind of purchase ("paquete", "servicio",
 * "tiempoaire") and amount in whole pesos.
 */
public class HistoricosObj {

	private String nombre;
	private Date fecha;
	private String tipo;
	private int monto;

	public HistoricosObj(String nombre, Date fecha, String tipo, int monto) {
		this.nombre = nombre;
		this.fecha = fecha;
		this.tipo = tipo;
		this.monto = monto;
	}

	public String getNombre() {
		return nombre;
	}
	public Date getFecha() {
		return fecha;
	}
	public int getMonto() {
		return monto;
	}
}
