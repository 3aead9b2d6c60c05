/*
 * Declares an empty class with no fields or methods, so it has no behaviour.
 */
package com.att.miatt.ws.wsAMDOCS.WSmasterPin;

public class WSgetMasterPinQuestionsAMDOCS {
}
