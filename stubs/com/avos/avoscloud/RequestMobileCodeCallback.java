/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.RequestMobileCodeCallback), which no registry
 * serves: told on the main thread how a request for an SMS code ended (e is null on success).
 */
package com.avos.avoscloud;

public abstract class RequestMobileCodeCallback {
    public abstract void done(AVException e);
}
