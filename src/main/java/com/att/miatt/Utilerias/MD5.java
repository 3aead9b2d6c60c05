/*
 * Hashes a string with MD5 and returns the digest as 32 upper-case hex digits.
 */
package com.att.miatt.Utilerias;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MD5 {
    public static String getMD5(String input)
    {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on platforms whose defaults differ.
            byte[] messageDigest = md.digest(input.getBytes());
            // Signum 1 makes the digest read as a positive number. toString(16) then drops leading
            // zero digits, which the loop below pads back to 32.
            BigInteger number = new BigInteger(1, messageDigest);
            String md5 = number.toString(16);

            while (md5.length() < 32)
                md5 = "0" + md5;
            return md5.toUpperCase(Locale.ENGLISH);
        }

        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
