/*
 * Stand-in for the CMStop library (com.cmstopcloud.librarys.utils.StringUtils), a private module no
 * registry serves.
 */
package com.cmstopcloud.librarys.utils;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
