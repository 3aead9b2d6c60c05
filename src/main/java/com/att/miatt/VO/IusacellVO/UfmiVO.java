/*
 * Holds a single ufmi value with a getter and no setter.
 */
package com.att.miatt.VO.IusacellVO;

public class UfmiVO {

	private String ufmi;

	public String getUfmi() {
		return ufmi;
	}
}
