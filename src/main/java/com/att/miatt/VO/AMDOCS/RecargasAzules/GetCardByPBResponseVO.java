/*
 * Serializable response holder pairing a financial account and a payment profile with a card count
 * and a list of CardPBVO entries.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCardByPBResponseVO implements Serializable {
    private String financialAccount;
    private String paymentProfile;
    /**
     * This separate int is not kept in step with cards.size(), so the two can disagree; it
     * defaults to 0.
     */
    private int avaibleCards;
    private ArrayList<CardPBVO> cards;


    public String getFinancialAccount() {
        return financialAccount;
    }

    public void setFinancialAccount(String financialAccount) {
        this.financialAccount = financialAccount;
    }

    public String getPaymentProfile() {
        return paymentProfile;
    }

    public void setPaymentProfile(String paymentProfile) {
        this.paymentProfile = paymentProfile;
    }

    public int getAvaibleCards() {
        return avaibleCards;
    }

    public void setAvaibleCards(int avaibleCards) {
        this.avaibleCards = avaibleCards;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up here; null
     * until setCards runs.
     */
    public ArrayList<CardPBVO> getCards() {
        return cards;
    }

    public void setCards(ArrayList<CardPBVO> cards) {
        this.cards = cards;
    }


}
