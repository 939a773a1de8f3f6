/*
 * Presenter contract. detachView takes a LifecycleOwner, and the MVP bases pass themselves as that
 * owner.
 */
package com.drabetro.client.base;

import androidx.lifecycle.LifecycleOwner;

/**
 * A presenter holds its view between attachView and detachView. The MVP bases attach it before
 * the screen's hooks run and detach it when the screen is destroyed.
 */
public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView(LifecycleOwner owner);
}
