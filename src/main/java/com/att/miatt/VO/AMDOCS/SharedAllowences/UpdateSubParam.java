/*
 * One element of the updateSubParam array in SetSwitchOnOffVO. It names a subscriber by msisdn and
 * subscriberNo and adds an action and a parameter value. All four are plain strings with no
 * validation and start as null.
 */
package com.att.miatt.VO.AMDOCS.SharedAllowences;

public class UpdateSubParam {
    private String msisdn;
    private String paramValue;
    private String subscriberNo;
    private String actionToPeform;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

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

    public String getActionToPeform() {
        return actionToPeform;
    }

    public void setActionToPeform(String actionToPeform) {
        this.actionToPeform = actionToPeform;
    }
}
