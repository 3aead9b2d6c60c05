package com.att.miatt.VO.AMDOCS.RecargasAzules;

/**
 * One entry linking parentMdn with frequentMdn, plus a label and createUser. All String fields
 * stay null until set, and none is validated here.
 */
public class PostHandlerNumberRSResponseVO {

    private String label;
    private String createUser;
    /**
     * This is a primitive int, so an unset frequentId reads 0 rather than null. Callers cannot
     * tell unset from an id of zero.
     */
    private int frequentId;
    private String parentMdn;
    private String frequentMdn;


    /**
     * @return the frequentId
     */
    public int getFrequentId() {
        return frequentId;
    }

    /**
     * @param frequentId the frequentId to set
     */
    public void setFrequentId(int frequentId) {
        this.frequentId = frequentId;
    }

    /**
     * @return the parentMdn
     */
    public String getParentMdn() {
        return parentMdn;
    }

    /**
     * @param parentMdn the parentMdn to set
     */
    public void setParentMdn(String parentMdn) {
        this.parentMdn = parentMdn;
    }

    /**
     * @return the frequentMdn
     */
    public String getFrequentMdn() {
        return frequentMdn;
    }

    /**
     * @param frequentMdn the frequentMdn to set
     */
    public void setFrequentMdn(String frequentMdn) {
        this.frequentMdn = frequentMdn;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return the createUser
     */
    public String getCreateUser() {
        return createUser;
    }

    /**
     * @param createUser the createUser to set
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
}
