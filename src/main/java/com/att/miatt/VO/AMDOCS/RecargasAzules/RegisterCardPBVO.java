package com.att.miatt.VO.AMDOCS.RecargasAzules;

/**
 * Reply payload of registerCardPB, registerPaymentProfilePB and downCardPB.
 */
public class RegisterCardPBVO {
    private String description;

    public String getDescription() {
        return description;
    }
}
