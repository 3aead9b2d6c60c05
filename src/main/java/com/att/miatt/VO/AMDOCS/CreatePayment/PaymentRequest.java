package com.att.miatt.VO.AMDOCS.CreatePayment;

/**
 * Payment request of a payment. The app reads none of its values.
 */
public class PaymentRequest {

}
