/*
 * Represents one question with its id, text and type, plus the customer it was posed to and that
 * user's answer.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class PreguntaVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String preguntaId;
	private String textoPregunta;
	/**
	 * tipo is a boxed Double and may be null, while customerId below is a primitive double
	 * defaulting to 0.0.
	 */
	private Double tipo;
	/**
	 * Has a getter but no setter, so it stays false unless filled from outside the class.
	 */
	private boolean esCorrecta;
	private String custcode;
	/**
	 * A double holds whole numbers exactly only up to 2^53, so larger customer ids lose precision.
	 */
	private double customerId;
	private String respuestaUs;

	public String getPreguntaId() {
		return preguntaId;
	}
	public void setPreguntaId(String preguntaId) {
		this.preguntaId = preguntaId;
	}
	public String getTextoPregunta() {
		return textoPregunta;
	}
	public void setTextoPregunta(String textoPregunta) {
		this.textoPregunta = textoPregunta;
	}
	public Double getTipo() {
		return tipo;
	}
	public void setTipo(Double tipo) {
		this.tipo = tipo;
	}
	public boolean isEsCorrecta() {
		return esCorrecta;
	}
	public void setCustcode(String custcode) {
		this.custcode = custcode;
	}
	public void setCustomerId(double customerId) {
		this.customerId = customerId;
	}
	public void setRespuestaUs(String respuestaUs) {
		this.respuestaUs = respuestaUs;
	}
}
