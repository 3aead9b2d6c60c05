/*
 * Serializable pair of a total string and a SuscriptorVO list, built only through its two
 * constructors, since there is no no-argument one.
 */
package com.att.miatt.VO.AMDOCS.SharedAllowences;

import com.att.miatt.VO.AMDOCS.Compartelo.SuscriptorVO;

import java.io.Serializable;
import java.util.ArrayList;

public class SuscriptorsDataVO implements Serializable {
    private String total_disponible;
    private ArrayList<SuscriptorVO> suscriptorVOS;

    /**
     * Shares the source's list instead of duplicating it. Because it reads the list through
     * getSuscriptorVOS, a null list in vo is first replaced by a new empty list, and both objects
     * then share it. A null vo throws NullPointerException.
     */
    public SuscriptorsDataVO(SuscriptorsDataVO vo){
        total_disponible = vo.getTotal_disponible();
        suscriptorVOS = vo.getSuscriptorVOS();
    }
    public SuscriptorsDataVO( String total, ArrayList<SuscriptorVO> list ){
        total_disponible = total;
        suscriptorVOS = list;
    }

    public String getTotal_disponible() {
        return total_disponible;
    }

    public void setTotal_disponible(String total_disponible) {
        this.total_disponible = total_disponible;
    }

    public ArrayList<SuscriptorVO> getSuscriptorVOS() {
        // Lazily creates an empty list on first read, so callers never get null and can add to the
        // result directly.
        if( suscriptorVOS == null )
            suscriptorVOS = new ArrayList<>();
        return suscriptorVOS;
    }

    public void setSuscriptorVOS(ArrayList<SuscriptorVO> suscriptorVOS) {
        this.suscriptorVOS = suscriptorVOS;
    }
}
