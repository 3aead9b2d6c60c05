/*
 * Pairs a frequency unit with a frequency factor, both held as strings, so a factor such as "3"
 * must be parsed by the reader before any arithmetic.
 */
package com.att.miatt.VO.AMDOCS.DeviceInsurance;

public class RecurringChargeFrequencyVO {
	String frequencyUnit,frequencyFactor;

	public String getFrequencyUnit() {
		return frequencyUnit;
	}

	public void setFrequencyUnit(String frequencyUnit) {
		this.frequencyUnit = frequencyUnit;
	}

	public String getFrequencyFactor() {
		return frequencyFactor;
	}

	public void setFrequencyFactor(String frequencyFactor) {
		this.frequencyFactor = frequencyFactor;
	}
}
