/*
 * Pager adapter with one news list page per channel, in list order. Each page is a new
 * NewsListFragment given that channel's url, and the tab text comes from the same list, so page
 * and title always match by position. FragmentStatePagerAdapter keeps only the pages near the
 * current one and rebuilds the rest as needed.
 */
package com.calbedor.wsapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.calbedor.wsapp.entity.Channel;
import com.calbedor.wsapp.fragment.news.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目标签页：每个栏目一页新闻列表（地址为栏目的 url），标签文字为栏目名
 */
public class NewsTabAdapter extends FragmentStatePagerAdapter {
    private final List<Channel> mChannels = new ArrayList<>();

    public NewsTabAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    /**
     * Neither this nor addAll notifies the pager; changes appear only after notifyDataSetChanged
     * is called.
     */
    public void clear() {
        mChannels.clear();
    }

    public void addAll(List<Channel> channels) {
        mChannels.addAll(channels);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment per call, so nothing from an older channel at this position carries over.
        NewsListFragment fragment = new NewsListFragment();
        fragment.setUrl(mChannels.get(position).getUrl());
        return fragment;
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getTitle();
    }

    /**
     * 栏目增删或排序后各页重建
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as gone after notifyDataSetChanged, so, for
        // example, after channels 0 and 1 swap, page 0 is rebuilt with channel 1's url.
        return PagerAdapter.POSITION_NONE;
    }
}
