package com.att.miatt.VO.AMDOCS;

import java.io.Serializable;

/**
 * Reply payload of getOfferAndColor: the carrier colour (BLUE, RED, ORANGE, YELLOW, GREEN) and the
 * subscription type ("1" or "2"). Serializable because CustomerVO, which is written to file, holds one.
 */
public class GetOfferAndColorVO implements Serializable {
	private String color;
	private String subscriptionTypeId;

	public String getColor() {
		return color;
	}

	public String getSubscriptionTypeId() {
		return subscriptionTypeId;
	}
}
