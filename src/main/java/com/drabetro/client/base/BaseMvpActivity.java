/*
 * Adds a presenter to BaseActivity. The activity field and the presenter are set before
 * super.onCreate runs the hooks.
 */
package com.drabetro.client.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A screen with a presenter. The presenter is created and attached to this screen before any hook
 * runs, and detached when the screen is destroyed, so late replies find no view.
 */
public abstract class BaseMvpActivity<VB extends ViewBinding, P extends IBasePresenter> extends BaseActivity<VB> {

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activity = this;
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The screen must implement IBaseView, or this cast throws ClassCastException. A null
            // presenter skips attaching and detaching.
            mPresenter.attachView((IBaseView) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The screen is passed as the LifecycleOwner.
            mPresenter.detachView(this);
        }
    }
}
