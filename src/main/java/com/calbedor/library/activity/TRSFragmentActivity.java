/*
 * Base activity that pages extend: RxJava subscriptions added to the shared composite are all
 * cancelled in onDestroy, so pending requests cannot call back into a finished activity.
 */
package com.calbedor.library.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import rx.subscriptions.CompositeSubscription;

/**
 * 框架基础Activity：持有订阅集合（销毁时统一取消），提供按id查找View与返回按钮的处理
 */
public class TRSFragmentActivity extends FragmentActivity {
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment, and an unknown id returns null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    /**
     * 布局中返回按钮的 android:onClick
     */
    public void onBtnBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
