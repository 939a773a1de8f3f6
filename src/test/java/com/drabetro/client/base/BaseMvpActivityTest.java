/*
 * Checks BaseMvpActivity's creation sequence with a minimal screen. ScreenActivity supplies a
 * FrameLayout binding and a presenter that only remembers its view, and it records each hook as it
 * runs. The test expects the presenter to be attached and the binding's root to be in the content
 * before initData. It expects the hooks in the order initData, initStatusBar, initView,
 * afterInitView, the activity field set to the screen itself, and the presenter's view cleared on
 * destroy.
 */
package com.drabetro.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    /**
     * A binding whose root is a bare FrameLayout; no layout file is inflated.
     */
    public static class ScreenBinding implements ViewBinding {
        private final FrameLayout root;

        private ScreenBinding(FrameLayout root) {
            this.root = root;
        }

        public static ScreenBinding inflate(LayoutInflater inflater) {
            return new ScreenBinding(new FrameLayout(inflater.getContext()));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * Keeps the attached view so the test can see when attach and detach happen; detachView clears
     * it.
     */
    public static class ScreenPresenter implements IBasePresenter<IBaseView> {
        IBaseView view;

        @Override
        public void attachView(IBaseView view) {
            this.view = view;
        }

        @Override
        public void detachView(LifecycleOwner owner) {
            view = null;
        }
    }

    public static class ScreenActivity extends BaseMvpActivity<ScreenBinding, ScreenPresenter> implements IBaseView {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the AppCompat theme is in place while the base class
            // builds the content and runs the hooks.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected ScreenPresenter createPresenter() {
            return new ScreenPresenter();
        }

        @Override
        protected void initData() {
            // Records two facts at the moment initData runs: whether the presenter already holds
            // this screen, and whether the binding's root already has a parent in the window.
            calls.add("initData view=" + (mPresenter.view == this) + " content=" + (viewBinding.getRoot().getParent() != null));
        }

        @Override
        protected void initStatusBar() {
            // Keeps the base class's status-bar work and records the call after it.
            super.initStatusBar();
            calls.add("initStatusBar");
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        protected void afterInitView() {
            calls.add("afterInitView");
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public boolean isNetworkConnected() {
            return true;
        }
    }

    @Test
    public void presenterIsAttachedBeforeTheHooksAndDetachedOnDestroy() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).create();
        ScreenActivity screen = controller.get();

        assertEquals(Arrays.asList("initData view=true content=true", "initStatusBar", "initView", "afterInitView"), screen.calls);
        assertSame(screen, screen.activity);
        // Kept in a local so that the check after destroy reads this same presenter, whatever
        // happens to mPresenter.
        ScreenPresenter presenter = screen.mPresenter;

        controller.destroy();
        // A null view shows that detachView ran during destroy.
        assertNull(presenter.view);
    }
}
