/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.LogInCallback), which no registry serves: told on
 * the main thread how a call run in the background ended (e is null on success).
 */
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {

    public abstract void done(T user, AVException e);
}
