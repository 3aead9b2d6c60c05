/*
 * Serializable holder for the result of a pay execution, made of five string fields, each with a
 * plain getter and setter. No field depends on another, and the fields are declared after their
 * accessors rather than at the top.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

import java.io.Serializable;

public class ExecutePayResponseVO implements Serializable {

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    private String approvalCode;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    private String authorizationCode;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    /**
     * card is initialised, so getCard does not return null unless setCard(null) is called; the
     * other four fields start as null.
     */
    String card = "";

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    /**
     * monto is kept as a String, so any numeric parsing or formatting is left to the code that
     * reads it.
     */
    String monto;

    public String getEnrollmentCandidate() {
        return enrollmentCandidate;
    }

    public void setEnrollmentCandidate(String enrollmentCandidate) {
        this.enrollmentCandidate = enrollmentCandidate;
    }

    String enrollmentCandidate;
}
