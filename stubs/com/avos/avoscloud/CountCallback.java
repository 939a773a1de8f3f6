/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.CountCallback), which no registry serves: told on
 * the main thread how a call run in the background ended (e is null on success).
 */
package com.avos.avoscloud;

public abstract class CountCallback {

    public abstract void done(int count, AVException e);
}
