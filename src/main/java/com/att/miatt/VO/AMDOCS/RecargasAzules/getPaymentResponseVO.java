/*
 * Holds one int paymentMethod, which reads as 0 until setPaymentMethod is called.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

public class getPaymentResponseVO {
    int paymentMethod;

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
