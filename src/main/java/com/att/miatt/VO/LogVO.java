/*
 * Serializable holder for one log entry: device number, web service name, message code and date.
 * All four are strings with no defaults or checks.
 */
package com.att.miatt.VO;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape.
 */
public class LogVO implements Serializable{

	
    String dn;
	String wsNombre;
	String messageCode;
	String fecha;

	public String getDn() {
		return dn;
	}


	public void setDn(String dn) {
		this.dn = dn;
	}


	public String getWsNombre() {
		return wsNombre;
	}


	public void setWsNombre(String wsNombre) {
		this.wsNombre = wsNombre;
	}


	public String getMessageCode() {
		return messageCode;
	}


	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}


	public String getFecha() {
		return fecha;
	}


	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	
	


	
}
