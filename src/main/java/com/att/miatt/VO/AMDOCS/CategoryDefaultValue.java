package com.att.miatt.VO.AMDOCS;

/**
 * Category value of a resource spec. The app reads none of its values.
 */
public class CategoryDefaultValue {

}
