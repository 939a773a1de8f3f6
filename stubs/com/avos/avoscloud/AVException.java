/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.AVException), which no registry serves: why a
 * call to the store failed, with the SDK's error code.
 */
package com.avos.avoscloud;

public class AVException extends Exception {

    /** An error the SDK gives no other code (here: a service absent from this build). */
    public static final int OTHER_CAUSE = -1;
    /** Not found: no object matches (a query's first result, a stored pointer). */
    public static final int OBJECT_NOT_FOUND = 101;
    /** A user may be changed only by the session logged in as that user. */
    public static final int SESSION_MISSING = 206;
    public static final int USERNAME_PASSWORD_MISMATCH = 210;
    public static final int USER_DOESNOT_EXIST = 211;

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
