/*
 * Base fragment that shows tabs over a ViewPager inside a status layout and loads the tab data
 * once through onLoad(). A subclass supplies the pager adapter, performs the load in onLoad, and
 * reports back through the ILoadingFragment callbacks. A non-empty result switches the tabs to
 * scrollable mode and is passed to notifyDataSetChanged. A null or empty result shows the empty
 * view, and an error shows the error view, whose retry calls onLoad again.
 */
package com.calbedor.library.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.library.R;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;

import java.util.List;

public abstract class TRSTabFragment extends TRSFragment implements ILoadingFragment {


    private TabLayout mTabLayout;
    private StatusViewLayout mStatusLayout;
    private ViewPager mViewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root view must be a StatusViewLayout, because onViewCreated casts getView()
        // to it.
        return inflater.inflate(getViewID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mStatusLayout = (StatusViewLayout) getView();
        mStatusLayout.setOnRetryListener(new StatusViewLayout.OnRetryListener() {
            @Override
            public void OnRetry() {
                loadData();
            }
        });
        mViewPager = getViewPager();
        mViewPager.setAdapter(getTabAdapter());
        mTabLayout = getTabLayout();
        // The adapter is set before setupWithViewPager so the tabs are built from it.
        mTabLayout.setupWithViewPager(mViewPager);
        loadData();
    }

    private void loadData() {
        onLoad();
    }

    protected int getViewID() {
        return R.layout.fragment_tab;
    }

    protected ViewPager getViewPager() {
        return $(R.id.viewPager);
    }

    protected TabLayout getTabLayout() {
        return $(R.id.tabs);
    }

    protected abstract PagerAdapter getTabAdapter();

    @Override
    public void onLoadError(Exception e) {
        mStatusLayout.showError();
    }

    @Override
    public void onLoadEmpty() {
        mStatusLayout.showEmpty();
    }

    @Override
    public final void onLoadSuccess(List d) {
        mStatusLayout.showContent();
        if (d == null || d.size() <= 0) {
            onLoadEmpty();
            return;
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        notifyDataSetChanged(d);
    }

    protected abstract void notifyDataSetChanged(List d);
}
