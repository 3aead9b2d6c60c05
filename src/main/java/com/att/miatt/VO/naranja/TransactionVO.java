/*
 * Holds a date twice, as a Calendar and as a separate preformatted string, along with order id,
 * amount and transaction text. The two date fields are independent, so setting one never updates
 * the other.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;
import java.util.Calendar;

public class TransactionVO implements Serializable{

	private Calendar fecha;
	private String orderId;
	private String monto;

	private String transaccion;
	
	/**
	 * Starts as an empty string rather than null, unlike the other fields, so reading it before it
	 * is set gives "".
	 */
	private String fechaString = "";
	
	public String getTransaccion() {
	    return transaccion;
	}


	public void setTransaccion(String transaccion) {
	    this.transaccion = transaccion;
	}


	/**
	 * Returns the stored Calendar itself; changes made through this reference show up in this
	 * object.
	 */
	public Calendar getFecha() {
	    return fecha;
	}


	public void setFecha(Calendar fecha) {
	    this.fecha = fecha;
	}


	public String getOrderId() {
	    return orderId;
	}


	public void setOrderId(String orderId) {
	    this.orderId = orderId;
	}


	public String getMonto() {
	    return monto;
	}


	public void setMonto(String monto) {
	    this.monto = monto;
	}


	public void setFechaString(String fechaString) {
		this.fechaString = fechaString;
	}


	public String getFechaString() {
		return fechaString;
	}



}
