package com.att.miatt.Utilerias;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.kobjects.base64.Base64;

/**
 * AES with a key given by the caller (the token of the payment service), in the same form as
 * Utils.encrypt / Utils.decrypt: default AES mode, Base64 text.
 */
public class SecurityUtils {

    /**
     * Encrypts value with key. Returns null if it fails (e.g. a key that is not 16, 24 or 32
     * bytes long).
     */
    public static String getCrypt(String value, String key) {
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            return Base64.encode(cipher.doFinal(value.getBytes("UTF-8")));
        } catch (Exception e) {
            Utils.AttLOG(e);
            return null;
        }
    }

    /**
     * Decrypts value with key. Returns value unchanged if it fails.
     */
    public static String getDecrypt(String value, String key) {
        return Utils.decrypt(key, value);
    }
}
