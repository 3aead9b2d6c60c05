/*
 * Holds an untyped data array with a getter only; nothing here assigns it.
 */
package com.att.miatt.VO.naranja;

public class ObjectResponseAddCustomerVO {

	private Object[] data;

	public Object[] getData() {
		return data;
	}
}
