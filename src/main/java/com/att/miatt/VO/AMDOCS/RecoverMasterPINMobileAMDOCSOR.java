/*
 * Carries one password string through a plain getter and setter; the field bears the imported
 * FortifyNotPassword annotation.
 */
package com.att.miatt.VO.AMDOCS;

import com.renriza.annotations.FortifyNotPassword;

public class RecoverMasterPINMobileAMDOCSOR {
    @FortifyNotPassword
    String password ;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
