/*
 * Groups msisdn, customerID and dn strings with an array of UpdateSubParam entries, each carrying
 * its own msisdn, subscriber, action and parameter value.
 */
package com.att.miatt.VO.AMDOCS.SharedAllowences;

public class SetSwitchOnOffVO {
    private String msisdn;
    private String customerID;
    private String dn;
    private UpdateSubParam[] updateSubParam;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    /**
     * Returns the array itself, so element changes made by the caller alter this object; it stays
     * null until setUpdateSubParam runs.
     */
    public UpdateSubParam[] getUpdateSubParam() {
        return updateSubParam;
    }

    public void setUpdateSubParam(UpdateSubParam[] updateSubParam) {
        this.updateSubParam = updateSubParam;
    }
}
