/*
 * Hashes a string with MD5; the local Backend checks request signs with it.
 */
package com.callenia.serviceproviderdemo.base.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * @return the MD5 of the string's UTF-8 bytes as 32 lower-case hex digits
     */
    public static String getMD5ofStr(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the 16 bytes as unsigned and drops leading zeros,
            // which %032x pads back, e.g. a digest starting 0x0a still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
