package com.att.miatt.VO.AMDOCS;

/**
 * Payload of validateMasterPinQuestionsAMDOCS. The app reads none of its values.
 */
public class ValidateMasterPinQuestionsAMDOCSOR {

}
