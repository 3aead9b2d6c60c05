package com.att.miatt.VO.AMDOCS;

/**
 * Document entry of the last invoice. The app reads none of its values.
 */
public class DocListInfo {

}
