/*
 * Abstract callback that a caller subclasses for each request. Its context is also what
 * CloudBlobRequest passes to the domain lookup when no base URL is given.
 */
package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * Callback of one CloudBlobRequest call, run on the main thread. With String.class, onSuccess gets
 * the whole response body ({"code":…,"message":…,"data":…}) and the caller tests the code; with an
 * entity class it gets the parsed "data". onFailure gets a message the screen can show.
 */
public abstract class CmsSubscriber<T> {
    /**
     * May be null; the domain lookup then gets a null context.
     */
    protected Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);
}
