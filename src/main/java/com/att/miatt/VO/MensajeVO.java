package com.att.miatt.VO;

/**
 * Title and HTML message of the notice shown at login.
 */
public class MensajeVO {
	private String title;
	private String message;

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
