/*
 * Wraps exactly one Item, null until set, beneath PaymentProfile.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class PaymentProfiles {
	Item item;

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}
	

}
