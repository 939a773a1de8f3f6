/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.FindCallback), which no registry serves: told on
 * the main thread how a call run in the background ended (e is null on success).
 */
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {

    public abstract void done(List<T> list, AVException e);
}
