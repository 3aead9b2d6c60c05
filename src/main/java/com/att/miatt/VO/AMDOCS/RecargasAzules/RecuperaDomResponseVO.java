/*
 * Carries a list of DomicilioVO entries as one response object, with no logic beyond storing and
 * returning it.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

import com.att.miatt.VO.DomicilioVO;

import java.util.ArrayList;

public class RecuperaDomResponseVO {

    private ArrayList<DomicilioVO> domicilios;


    /**
     * @return the domicilios
     */
    public ArrayList<DomicilioVO> getDomicilios() {
        // Null until setDomicilios runs; the stored list instance is returned, not a copy.
        return domicilios;
    }

    /**
     * @param domicilios the domicilios to set
     */
    public void setDomicilios(ArrayList<DomicilioVO> domicilios) {
        this.domicilios = domicilios;
    }


}
