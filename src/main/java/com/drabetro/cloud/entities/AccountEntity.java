/*
 * Serializable bean that holds only the member's mobile number, which its getter and setter read
 * and write.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * The member account of the older cloud API.
 */
public class AccountEntity implements Serializable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
