/*
 * MD5 hashes the UTF-8 bytes of a string and writes each of the 16 digest bytes as two hex digits.
 * A null argument throws NullPointerException.
 */
package com.calbedor.tasdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（32 位小写十六进制）
 */
public class MD5Util {

    public static String get(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads single-digit values and prints negative bytes as their unsigned value,
                // so the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The platform is required to provide MD5, so this rethrows as unchecked instead of
            // making callers handle it.
            throw new IllegalStateException(e);
        }
    }
}
