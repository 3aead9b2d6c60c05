/*
 * Serializable class with only its serialVersionUID; it carries no data.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class CargoOCCVO implements Serializable {

	private static final long serialVersionUID = 1L;
}
