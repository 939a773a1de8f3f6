/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.SaveCallback), which no registry serves: told on
 * the main thread how a call run in the background ended (e is null on success).
 */
package com.avos.avoscloud;

public abstract class SaveCallback {

    public abstract void done(AVException e);
}
