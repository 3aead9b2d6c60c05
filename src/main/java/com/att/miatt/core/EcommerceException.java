package com.att.miatt.core;

/**
 * Checked exception that keeps the text for the user (mensajeUsuario) apart from getMessage(), and
 * carries optional numeric codes idError and operation, both 0 unless set.
 */
public class EcommerceException extends Exception {

	private static final long serialVersionUID = 1L;

	private String mensajeUsuario;
	private int operation=0;
	/**
	 * Written only by setMessage. getMessage() still returns the message given to the constructor,
	 * not this field.
	 */
	private String message;

	public int getIdError() {
		return idError;
	}

	public void setIdError(int idError) {
		this.idError = idError;
	}

	private int idError;

	/**
	 * Constructor vacio.
	 */

	public EcommerceException() {
		super();
	}

	/**
	 * Constructor con un solo parametro que es el mensaje al usuario, que se usa
	 * tambien como mensaje de la excepcion.
	 * 
	 * @param mensajeUsuario
	 */
	public EcommerceException(String mensajeUsuario) {
		// The user text also becomes the exception message.
		super(mensajeUsuario);
		this.mensajeUsuario = mensajeUsuario;
	}

	/**
	 * The other constructors leave idError at 0.
	 */
	public EcommerceException(String mensajeUsuario, int  idError) {
		super(mensajeUsuario);
		this.mensajeUsuario = mensajeUsuario;
		this.idError=idError;
	}

	/**
	 * Constructor que tiene como parametros el mensaje al usuario y el mensaje de
	 * la excepcion.
	 * 
	 * @param mensajeUsuario
	 * @param msjException
	 */
	public EcommerceException(String mensajeUsuario, String msjException) {
		// getMessage() returns msjException, while the user text is kept apart.
		super(msjException);
		this.mensajeUsuario = mensajeUsuario;
	}

	/**
	 * Constructor que tiene como parametros el mensaje al usuario, el mensaje de
	 * la excepcion y el origen de la excepcion.
	 * 
	 * @param mensajeUsuario
	 * @param msjException
	 * @param throwable
	 */
	public EcommerceException(String mensajeUsuario, String msjException,
							  Throwable throwable) {
		super(msjException, throwable);
		this.mensajeUsuario = mensajeUsuario;
	}

	/**
	 * Constructor con el mensaje a mostrar al usuario y el origen de la excepcion
	 * original.
	 * 
	 * @param mensajeUsuario
	 * @param throwable
	 */
	public EcommerceException(String mensajeUsuario, Throwable throwable) {
		// With no message passed, getMessage() returns throwable.toString(), or null if throwable
		// is null.
		super(throwable);
		this.mensajeUsuario = mensajeUsuario;
	}

	public String getMensajeUsuario() {
		return mensajeUsuario;
	}

	public void setMensajeUsuario(String mensajeUsuario) {
		this.mensajeUsuario = mensajeUsuario;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public void setMessage(String mensaje) {
		this.message=mensaje;

	}
}
