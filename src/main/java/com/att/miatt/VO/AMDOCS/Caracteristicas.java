package com.att.miatt.VO.AMDOCS;

/**
 * Characteristic of a details group. The app reads none of its values.
 */
public class Caracteristicas {

}
