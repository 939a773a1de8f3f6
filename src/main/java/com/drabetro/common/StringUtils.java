/*
 * Two static string checks that the rest of the code uses before parsing or comparing values.
 */
package com.drabetro.common;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    /** True for null, "" and the text "null" (what a missing JSON value prints as). */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /** True when both are null or both hold the same text. */
    public static boolean isEqual(String a, String b) {
        // For a null a, only a null b matches; otherwise equals decides, so the comparison is
        // case-sensitive.
        return a == null ? b == null : a.equals(b);
    }
}
