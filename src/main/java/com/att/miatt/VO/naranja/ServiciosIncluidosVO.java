/*
 * Serializable bean of two strings that start null; each setter stores its argument unchanged,
 * with no checks and no link between the two fields.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class ServiciosIncluidosVO implements Serializable{

	private static final long serialVersionUID = 1L;
	private String sncode;
	private String servIncl;
	public String getServIncl() {
		return servIncl;
	}

	public String getSncode() {
		return sncode;
	}

	public void setServIncl(String servIncl) {
		this.servIncl = servIncl;
	}

	public void setSncode(String sncode) {
		this.sncode = sncode;
	}
}
