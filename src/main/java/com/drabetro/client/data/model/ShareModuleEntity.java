/*
 * Wraps one int type per share button; the one-argument constructor sets it, and the empty
 * constructor leaves it 0.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * One button of the share panel; type names the target (WeChat, moments, poster, copy link, ...).
 */
public class ShareModuleEntity implements Serializable {
    public int type;

    public ShareModuleEntity() {
    }

    public ShareModuleEntity(int type) {
        this.type = type;
    }
}
