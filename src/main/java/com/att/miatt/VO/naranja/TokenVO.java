/*
 * Read-only holder of a single token string, never assigned here.
 */
package com.att.miatt.VO.naranja;

public class TokenVO {

	private String token;

	public String getToken() {
		return token;
	}
}
