/*
 * Wraps a list of PaymentProfileMethodsItem; the getter returns the stored list itself, which is
 * null until set.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

import java.util.ArrayList;

public class PaymentProfileMethods {
	ArrayList<PaymentProfileMethodsItem> item;

	public ArrayList<PaymentProfileMethodsItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<PaymentProfileMethodsItem> item) {
		this.item = item;
	}
	

}
