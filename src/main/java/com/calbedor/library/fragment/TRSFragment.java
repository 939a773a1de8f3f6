/*
 * Base fragment: subscriptions collected in the composite are cancelled in onDestroy, and setUrl
 * stores the address the page loads, as TRSViewFactory sets it.
 */
package com.calbedor.library.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import rx.subscriptions.CompositeSubscription;

/**
 * 框架基础Fragment：持有订阅集合（销毁时统一取消）、数据地址，提供按id查找View
 */
public class TRSFragment extends Fragment {
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private String mUrl;

    /**
     * getView() is null before onCreateView returns and after the view is destroyed, so $ works
     * only while the view exists.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) getView().findViewById(id);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
