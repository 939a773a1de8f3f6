/*
 * Template for the older cloud screens: onCreate fixes the call order, and each subclass supplies
 * the layout id and the three init steps. The activity and Glide fields are set before any hook
 * runs, so every hook can use them. Because the class implements View.OnClickListener, a screen
 * can pass itself as the listener for its views.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cmstopcloud.librarys.utils.ToastUtils;

/**
 * Base of the older cloud screens: sets the layout of getLayoutId(), then runs initData (intent
 * extras), initView (views and listeners) and afterViewInit (first load) in that order. Each screen
 * handles its own clicks in onClick.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Activity activity;
    /**
     * Loads the pictures of this screen; its requests follow the screen's lifecycle.
     */
    protected RequestManager imageLoader;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterViewInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are assigned before setContentView and the hooks, so initData and the later
        // steps can already use activity and load pictures.
        activity = this;
        imageLoader = Glide.with(this);
        setContentView(getLayoutId());
        // initData runs after the layout is set but before initView, so values read from the
        // extras are ready when the views are filled.
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    protected void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Closes the given screen; type 1 lets it slide out to the right, any other type closes it
     * without an animation.
     */
    public void finishActi(Activity activity, int type) {
        activity.finish();
        if (type == 1) {
            // The enter animation is 0 because only the leaving screen moves, and the transition
            // is set right after finish so that it applies to this close.
            activity.overridePendingTransition(0, android.R.anim.slide_out_right);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }
}
