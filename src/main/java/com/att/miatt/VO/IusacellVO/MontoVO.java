/*
 * Holds one amount as the String cantidad, readable and writable.
 */
package com.att.miatt.VO.IusacellVO;

public class MontoVO {

	private String cantidad;

	public String getCantidad() {
		return cantidad;
	}
	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}
}
