/*
 * Mutable holder for four bin attributes, filled through setters after the no-argument constructor
 * and read back through getters; nothing here validates or links the fields.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

public class BinInfoVO {
    /**
     * binNature and provider are Integer and stay null until set, while international is a
     * primitive that defaults to false.
     */
    Integer binNature;
    String bank;
    Integer provider;
    boolean international;

    public BinInfoVO(){}

    public Integer getBinNature() {
        return binNature;
    }

    public void setBinNature(Integer binNature) {
        this.binNature = binNature;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public Integer getProvider() {
        return provider;
    }

    public void setProvider(Integer provider) {
        this.provider = provider;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }
}
