/*
 * Describes one service by title, description and status date; description can be set but not read
 * back.
 */
package com.att.miatt.VO.naranja;

import java.util.Calendar;

public class ServicioVO {

	/**
	 * Calendar is mutable and is stored by reference, so changes the caller makes afterwards show
	 * up in this object.
	 */
	private Calendar actualStatusDate;
	private String description;
	private String title;

	public Calendar getActualStatusDate() {
		return actualStatusDate;
	}
	public void setActualStatusDate(Calendar actualStatusDate) {
		this.actualStatusDate = actualStatusDate;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
