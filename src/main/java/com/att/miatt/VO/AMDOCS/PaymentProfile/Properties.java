/*
 * Wraps a list of PropertiesItem; despite the shared name, this class is not java.util.Properties.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

import java.util.ArrayList;

public class Properties {
	ArrayList<PropertiesItem> item;

	public ArrayList<PropertiesItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<PropertiesItem> item) {
		this.item = item;
	}
	

}
