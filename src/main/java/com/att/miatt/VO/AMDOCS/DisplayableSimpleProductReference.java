package com.att.miatt.VO.AMDOCS;

/**
 * Product reference of a displayable item. The app reads none of its values.
 */
public class DisplayableSimpleProductReference {

}
