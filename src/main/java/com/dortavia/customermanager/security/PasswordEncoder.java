/*
 * Turns a password into a fixed string of 64 lowercase hex characters; the same input always gives
 * the same output.
 */
package com.dortavia.customermanager.security;

import java.security.MessageDigest;

/**
 * Encodes a password before it leaves the app: the lowercase hex SHA-256 of its UTF-8 bytes.
 * Login and password change use the same encoding, so a changed password logs in next time.
 */
public class PasswordEncoder {

    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so each of the 32 digest bytes gives exactly two
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Wraps the checked exceptions from getInstance and getBytes. A null password also
            // ends here, as an IllegalStateException wrapping the NullPointerException.
            throw new IllegalStateException(e);
        }
    }
}
