package com.att.miatt.VO.AMDOCS.RecargasAzules;

/**
 * A state of the card-address form (getStatesPB): code and name.
 */
public class StateVO {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
