package com.att.miatt.VO.AMDOCS;

/**
 * Filter facet of a browsing category. The app reads none of its values.
 */
public class FilterFacet {

}
