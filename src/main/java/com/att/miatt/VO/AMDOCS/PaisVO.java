package com.att.miatt.VO.AMDOCS;

/**
 * A country of the card-address form (getCountriesPB).
 */
public class PaisVO {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
