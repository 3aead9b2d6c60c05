package com.att.miatt.VO.AMDOCS;

/**
 * Attachment of a product. The app reads none of its values.
 */
public class Attachment {

}
