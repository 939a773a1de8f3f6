/*
 * Serializable event that carries one flag, isCancel; it is set once in the constructor and read
 * directly as a public field.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Posted on the event bus once the account has been cancelled.
 */
public class CancelAccountEntity implements Serializable {
    public boolean isCancel;

    public CancelAccountEntity(boolean isCancel) {
        this.isCancel = isCancel;
    }
}
