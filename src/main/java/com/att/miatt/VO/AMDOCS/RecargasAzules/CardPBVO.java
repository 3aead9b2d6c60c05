/*
 * Card record for the PB payment service. Some fields are both set and read, while address parts
 * such as county and postalCode are set only, ready to be sent. cardId, voltageCard, isAutopayPS
 * and comment have getters only, so their values come from outside the class's methods.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

import java.io.Serializable;

/**
 * A card registered through the PB payment service. Sent with Gson as "card", so the field names
 * are the JSON keys. Serializable because GetCardByPBResponseVO holds a list of them.
 */
public class CardPBVO implements Serializable {
    /**
     * cardId has no setter, so a card built here carries a null cardId. With Gson's default
     * settings a null field is left out of the JSON, so such a card is sent without a cardId key.
     */
    private String cardId;
    private String cardNumber;
    private String voltageCard;
    private String expirationDate;
    private String firstName;
    private String lastName;
    private String email;
    private String street;
    private String streetNumber;
    /**
     * Because field names are the JSON keys, renaming neighbordhood or any other field changes the
     * key that is sent and read.
     */
    private String neighbordhood;
    private String county;
    private String stateCode;
    private String postalCode;
    private String country;
    /**
     * provider, isAutopay and isAutopayPS are ints, so when unset they hold 0 and are still
     * written as 0. binNature is an Integer, so when unset it is null and is left out under Gson's
     * defaults.
     */
    private int provider;
    private Integer binNature;
    private int isAutopay;
    private int isAutopayPS;
    private String comment;

    public String getCardId() {
        return cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Stores the number as given, with no length or digit check.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getVoltageCard() {
        return voltageCard;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getNeighbordhood() {
        return neighbordhood;
    }

    public void setNeighbordhood(String neighbordhood) {
        this.neighbordhood = neighbordhood;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public Integer getBinNature() {
        return binNature;
    }

    public void setBinNature(Integer binNature) {
        this.binNature = binNature;
    }

    public void setIsAutopay(int isAutopay) {
        this.isAutopay = isAutopay;
    }

    public int getIsAutopayPS() {
        return isAutopayPS;
    }

    public String getComment() {
        return comment;
    }
}
