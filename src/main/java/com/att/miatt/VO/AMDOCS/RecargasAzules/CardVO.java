/*
 * Holds one card's id, cvv2, charge amount, operation id, fingerprint and IP address. Only
 * chargeAmount can be read back; the other fields have setters only. chargeAmount is a boxed
 * Double, so it can be null, and a field never set stays null.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

/**
 * The card of a payment or top-up request (executePayPB, enhancedTopUpRS), sent with Gson as "card".
 */
public class CardVO {
    private String cardId;
    private String cvv2;
    private Double chargeAmount;
    private String operationId;
    private String fingerPrint;
    private String ipAddress;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public Double getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(Double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
