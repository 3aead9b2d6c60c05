/*
 * Holds one activity charge as shown in the ordering flow: the originating ActivityCharge, its ID,
 * its catalog links and a one-time calculated price. Nothing is computed or checked here; each
 * field stays null until its setter runs. DisplayableItem and DisplayableItems each hold a list of
 * these.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 * Displayable Activity Charge
 */
public class DisplayableActivityCharge {

    /**
     * Object related to the originating Product Specification Activity Charge.
     */
    ActivityCharge activityCharge;

    /**
     * under Creation, it represents the Activity Charge.
     */
    String activityChargeID;

    /**
     * Link to the specification catalog
     */
    List<ReferenciasVO> link;

    /**
     * Package-private like the other fields, so code in this package can read or replace it
     * without going through the accessors.
     */
    OneTimeCalculatedPrice oneTimeCalculatedPrice;

    public List<ReferenciasVO> getLink() {
        return link;
    }

    public void setLink(List<ReferenciasVO> link) {
        this.link = link;
    }

    public String getActivityChargeID() {
        return activityChargeID;
    }

    public void setActivityChargeID(String activityChargeID) {
        this.activityChargeID = activityChargeID;
    }

    public ActivityCharge getActivityCharge() {
        return activityCharge;
    }

    public void setActivityCharge(ActivityCharge activityCharge) {
        this.activityCharge = activityCharge;
    }

    public OneTimeCalculatedPrice getOneTimeCalculatedPrice() {
        return oneTimeCalculatedPrice;
    }

    public void setOneTimeCalculatedPrice(OneTimeCalculatedPrice oneTimeCalculatedPrice) {
        this.oneTimeCalculatedPrice = oneTimeCalculatedPrice;
    }
}
