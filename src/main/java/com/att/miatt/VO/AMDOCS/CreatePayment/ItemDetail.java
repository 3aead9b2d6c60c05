/*
 * Bundles three ItemAmount values for one item: the amount, a discount and a tax. Each is set and
 * read on its own, and the class holds no sum and no check between them.
 */
package com.att.miatt.VO.AMDOCS.CreatePayment;

public class ItemDetail {
	/**
	 * All three are declared in one statement, and each starts null.
	 */
	ItemAmount itemAmount,discountAmount,taxAmount;

	public ItemAmount getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(ItemAmount taxAmount) {
		this.taxAmount = taxAmount;
	}

	public ItemAmount getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(ItemAmount discountAmount) {
		this.discountAmount = discountAmount;
	}

	public ItemAmount getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(ItemAmount itemAmount) {
		this.itemAmount = itemAmount;
	}


}
