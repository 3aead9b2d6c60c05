package com.att.miatt.VO.AMDOCS.PaymentProfile;

import java.io.Serializable;

/**
 * Day, month and year of a card expiry. Serializable because CreditCardData holds one.
 */
public class DateAMDOCS implements Serializable {
	private int day;
	private int month;
	private int year;

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
