/*
 * Client-package subclass that only passes the context to the media cloud CmsSubscriber.
 */
package com.drabetro.client.data;

import android.content.Context;

/**
 * The client's name for com.drabetro.ctmediacloud.base.CmsSubscriber; see that class.
 */
public abstract class CmsSubscriber<T> extends com.drabetro.ctmediacloud.base.CmsSubscriber<T> {

    public CmsSubscriber(Context context) {
        super(context);
    }
}
