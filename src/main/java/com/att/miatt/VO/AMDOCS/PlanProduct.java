package com.att.miatt.VO.AMDOCS;

/**
 * Plan of a product. The app reads none of its values.
 */
public class PlanProduct {

}
