package com.att.miatt.Utilerias;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * AES cipher in the default mode that Utils.encrypt uses. Creating it fails when the device
 * offers no AES; the change-of-plan screen creates it before sending the password.
 */
public class AlgoritmoAes {

    Cipher cipher;

    public AlgoritmoAes() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES");
    }
}
