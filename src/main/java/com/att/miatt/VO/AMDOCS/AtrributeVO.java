package com.att.miatt.VO.AMDOCS;

/**
 * One attribute of a pockets-limit reply. The app reads none of its values.
 */
public class AtrributeVO {

}
