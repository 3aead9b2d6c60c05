package com.att.miatt.VO.AMDOCS;

/**
 * External widget of a characteristic. The app reads none of its values.
 */
public class ExternalWidget {

}
