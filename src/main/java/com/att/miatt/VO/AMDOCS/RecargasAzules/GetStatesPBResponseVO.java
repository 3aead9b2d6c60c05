/*
 * Wraps one list of StateVO entries; getStates returns null until setStates runs, and returns the
 * same list instance.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

import java.util.ArrayList;

public class GetStatesPBResponseVO {
    private ArrayList<StateVO> states;

    public ArrayList<StateVO> getStates() {
        return states;
    }

    public void setStates(ArrayList<StateVO> states) {
        this.states = states;
    }
}
