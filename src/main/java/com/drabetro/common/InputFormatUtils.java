/*
 * Pattern checks that treat null as invalid, and a helper that masks numbers for display.
 */
package com.drabetro.common;

import java.util.regex.Pattern;

/**
 * Checks of what users type: phone numbers and passwords.
 */
public class InputFormatUtils {

    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A contact number: 11 digits starting with 1. */
    private static final Pattern MOBILE2 = Pattern.compile("^1\\d{10}$");
    /** 6 to 16 characters with at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{6,16}$");

    public static boolean isMobilPhone(String phone) {
        // matches() needs the whole string to fit the pattern, so spaces or a +86 prefix fail.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isMobilPhone2(String phone) {
        return phone != null && MOBILE2.matcher(phone).matches();
    }

    public static boolean checkPassword(String password) {
        // Other characters also count toward the length: "abc12!" passes with six characters.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** The number with its middle four digits hidden, e.g. 138****5678. */
    public static String getEncryptedPhoneNum(String phone) {
        // Null, or a number shorter than 11 characters, comes back unchanged and unmasked.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Characters 3 to 6 are replaced, and a longer input keeps everything from index 7 on.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
