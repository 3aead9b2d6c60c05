package com.att.miatt.VO.AMDOCS;

/**
 * Paging data of a list reply. The app reads none of its values.
 */
public class PaginationInfoVO {

}
