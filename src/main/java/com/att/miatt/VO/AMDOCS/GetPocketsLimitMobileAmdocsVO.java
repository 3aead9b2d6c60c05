package com.att.miatt.VO.AMDOCS;

/**
 * Request of getPocketsLimitMobileAMDOCS. Nothing builds one.
 */
public class GetPocketsLimitMobileAmdocsVO {

}
