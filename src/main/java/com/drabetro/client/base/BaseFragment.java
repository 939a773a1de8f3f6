/*
 * Fragment base that runs initData once per instance and sets up each new view. onCreateView
 * inflates the binding found by BaseActivity.bindingClass, using the three-argument inflate.
 * onViewCreated then clears child fragments that have lost their container, runs initView and
 * afterInitView, and marks the view loaded. mViewLoaded is cleared in onDestroyView, so it tells
 * whether a current, set-up view exists. The tab and refresh hooks are empty, for pages to
 * override.
 */
package com.drabetro.client.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.data.model.MenuEntity;

import java.lang.reflect.Method;

/**
 * Base of the pages. initData runs once, when the fragment is created (arguments "mournStyle" and
 * "menuEntity" are read before it); each time the view is made, the binding named by the type
 * argument is inflated and initView and afterInitView run on it.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected FragmentActivity activity;
    protected VB viewBinding;
    protected MenuEntity menuEntity;
    protected int mournStyle;
    /** Read by the main screen to pick the status bar font for this page. */
    public boolean isDarkFont;
    /** True once initView and afterInitView have run on the current view. */
    protected boolean mViewLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before initData so that subclasses can use it there.
        activity = requireActivity();
        // Without arguments, mournStyle stays 0 and menuEntity stays null.
        if (getArguments() != null) {
            mournStyle = getArguments().getInt("mournStyle", 0);
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
        }
        initData();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            Method inflate = BaseActivity.bindingClass(getClass())
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // attachToParent is false because the fragment manager adds the root to the container
            // itself.
            viewBinding = (VB) inflate.invoke(null, inflater, container, false);
        } catch (Exception e) {
            throw new IllegalStateException("cannot inflate the view binding of " + getClass().getName(), e);
        }
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Child pages kept from the last view (the page was left and is shown again) whose pager
        // this view lacks, as a pager made in code with a new id, go; afterInitView makes them again.
        FragmentTransaction gone = getChildFragmentManager().beginTransaction();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            // Id 0 marks a child with no container, which is never removed here. A child in
            // container 5 stays only if this new view has a view with id 5.
            if (child.getId() != 0 && view.findViewById(child.getId()) == null) {
                gone.remove(child);
            }
        }
        // Committed at once so the removal is finished before afterInitView adds children again.
        gone.commitNowAllowingStateLoss();
        initView();
        afterInitView();
        // Set only after both hooks, so code that checks it while they run still sees false.
        mViewLoaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewLoaded = false;
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void afterInitView() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked: a wrong T throws ClassCastException at the caller. Returns null
        // when no view has the id.
        return (T) viewBinding.getRoot().findViewById(id);
    }

    /** Called when this page's tab is shown. */
    public void onTabResumeFragment() {
    }

    /** Called when this page's tab is left. */
    public void onTabPauseFragment() {
    }

    public void onRefresh() {
    }

    public void onRefreshNoAnimation() {
    }
}
