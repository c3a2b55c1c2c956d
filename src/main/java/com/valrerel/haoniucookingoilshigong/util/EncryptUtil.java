/*
 * Hex-encodes the MD5 digest of a string.
 */
package com.valrerel.haoniucookingoilshigong.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /**
     * MD5 of the UTF-8 text, as 32 lowercase hex digits.
     */
    public static String encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns a signed byte such as -1 into 255, and %02x pads, so 10 becomes
                // "0a"; 16 digest bytes give 32 digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on every Java platform, so this is wrapped unchecked and
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
