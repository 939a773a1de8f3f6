/*
 * Serializable bean whose only value is the check token; setCheck fills it and getCheck reads it
 * back.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Answer of a verification-code check: the check token the next step sends on.
 */
public class CheckCodeEntity implements Serializable {
    private String check;

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
