/*
 * Fragment version of BaseMvpActivity: the presenter is made before super.onCreate runs initData.
 */
package com.drabetro.client.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A page with a presenter, attached to the page before initData and detached when the page is
 * destroyed.
 */
public abstract class BaseMvpFragment<VB extends ViewBinding, P extends IBasePresenter> extends BaseFragment<VB> {

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Throws ClassCastException unless the page implements IBaseView.
            mPresenter.attachView((IBaseView) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detached in onDestroy, not onDestroyView, so it stays attached while the page is
            // kept without a view.
            mPresenter.detachView(this);
        }
    }
}
