/*
 * Serializable balance summary that splits BalanceVO entries into five categories: benefits,
 * bought, gift, included and promotion.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;
import java.util.List;

public class BalanceInquiryVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each list is null when never set. Only balancesBought and balancesIncluded have setters, and
	 * the getters return the stored lists themselves. Serializing works only if each list
	 * implementation and every BalanceVO in it are Serializable.
	 */
	private List<BalanceVO> balancesBenefits;
	private List<BalanceVO> balancesBought;
	private List<BalanceVO> balancesGift;
	private List<BalanceVO> balancesIncluded;
	private List<BalanceVO> balancesPromotion;

	public List<BalanceVO> getBalancesBenefits() {
		return balancesBenefits;
	}
	public List<BalanceVO> getBalancesBought() {
		return balancesBought;
	}
	public void setBalancesBought(List<BalanceVO> balancesBought) {
		this.balancesBought = balancesBought;
	}
	public List<BalanceVO> getBalancesGift() {
		return balancesGift;
	}
	public List<BalanceVO> getBalancesIncluded() {
		return balancesIncluded;
	}
	public void setBalancesIncluded(List<BalanceVO> balancesIncluded) {
		this.balancesIncluded = balancesIncluded;
	}
	public List<BalanceVO> getBalancesPromotion() {
		return balancesPromotion;
	}
}
