/*
 * Wraps a list of PostHandlerNumberRSResponseVO results so that several entries travel as one
 * response object.
 */
package com.att.miatt.VO.AMDOCS.RecargasAzules;

import java.util.ArrayList;

public class PostHandlerArrayResponseVO {
    private ArrayList<PostHandlerNumberRSResponseVO> responseVOs;

    /**
     * @return the responseVOs
     */
    public ArrayList<PostHandlerNumberRSResponseVO> getResponseVOs() {
        // The same list instance is returned, so callers adding or removing entries change this
        // object; it is null until set.
        return responseVOs;
    }

    /**
     * @param responseVOs the responseVOs to set
     */
    public void setResponseVOs(ArrayList<PostHandlerNumberRSResponseVO> responseVOs) {
        this.responseVOs = responseVOs;
    }


}
