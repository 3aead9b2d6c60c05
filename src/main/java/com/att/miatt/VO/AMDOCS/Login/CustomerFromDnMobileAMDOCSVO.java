package com.att.miatt.VO.AMDOCS.Login;

/**
 * Customer data of a number (getCustomerFromDnMobileAMDOCS, Login): the general information block.
 */
public class CustomerFromDnMobileAMDOCSVO {
	private InfGen01VO infGen01;

	public InfGen01VO getInfGen01() {
		return infGen01;
	}
}
