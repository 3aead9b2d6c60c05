package com.att.miatt.VO.AMDOCS.SharedAllowences;

/**
 * Result holder whose first four fields match those of UpdateSubParam, plus respuesta. All five
 * are strings that start as null, and nothing here converts between the two types.
 */
public class SwitchOnOffResponseVO {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * without going through the accessors.
     */
    String msisdn;
    String actionToPeform;
    String subscriberNo;
    String paramValue;
    String respuesta;


    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getSubscriberNo() {
        return subscriberNo;
    }

    public void setSubscriberNo(String subscriberNo) {
        this.subscriberNo = subscriberNo;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getActionToPeform() {
        return actionToPeform;
    }

    public void setActionToPeform(String actionToPeform) {
        this.actionToPeform = actionToPeform;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }
}
