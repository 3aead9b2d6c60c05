/*
 * Holds a customer's lock status for recovery and validation: who blocked each, the last dates as
 * strings, and attempt counts.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class ConsultaBloqueoVO implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable across builds as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String custCode;
	private String lastRecoveryDate;
	private String recoveryBlockedBy;
	private String lastValidationDate;
	private String validationBlockedBy;
	/**
	 * The blocked flag is a string, not a boolean, so callers must compare its text.
	 */
	private String isValidationBlocked;
	/**
	 * Neither attempt count has a getter or setter, so no method of this class reads or writes
	 * them.
	 */
	private Double validationAttempts;
	private Double recoveryAttempts;
	
	public String getCustCode() {
		return custCode;
	}
	
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	
	public String getLastRecoveryDate() {
		return lastRecoveryDate;
	}
	
	public void setLastRecoveryDate(String lastRecoveryDate) {
		this.lastRecoveryDate = lastRecoveryDate;
	}
	
	public String getRecoveryBlockedBy() {
		return recoveryBlockedBy;
	}
	
	public void setRecoveryBlockedBy(String recoveryBlockedBy) {
		this.recoveryBlockedBy = recoveryBlockedBy;
	}
	
	public String getLastValidationDate() {
		return lastValidationDate;
	}
	
	public void setLastValidationDate(String lastValidationDate) {
		this.lastValidationDate = lastValidationDate;
	}
	
	public String getValidationBlockedBy() {
		return validationBlockedBy;
	}
	
	public void setValidationBlockedBy(String validationBlockedBy) {
		this.validationBlockedBy = validationBlockedBy;
	}
	
	public String getIsValidationBlocked() {
		return isValidationBlocked;
	}
	
	public void setIsValidationBlocked(String isValidationBlocked) {
		this.isValidationBlocked = isValidationBlocked;
	}
	
}
