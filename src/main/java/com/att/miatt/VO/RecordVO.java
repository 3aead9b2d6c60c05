package com.att.miatt.VO;

import java.io.Serializable;

/**
 * What is kept on file (IusacellConstantes.RECORD_VO) after a login: the reply code, the customer
 * and the branding id.
 */
public class RecordVO implements Serializable {
	private String code;
	private CustomerVO customerVO;
	private int idBranding;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public CustomerVO getCustomerVO() {
		return customerVO;
	}

	public void setCustomerVO(CustomerVO customerVO) {
		this.customerVO = customerVO;
	}

	public int getIdBranding() {
		return idBranding;
	}

	public void setIdBranding(int idBranding) {
		this.idBranding = idBranding;
	}
}
