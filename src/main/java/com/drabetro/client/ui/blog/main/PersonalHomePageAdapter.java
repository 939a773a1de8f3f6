/*
 * Builds one PersonalHomePageFragment per menu entry, passing the entry's id as firstTabId and the
 * account id as blogId, and titles each tab with the entry's name. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the tab on screen is resumed.
 */
package com.drabetro.client.ui.blog.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

/**
 * Tabs of the personal home page: one works list per tab, told apart by the tab id (firstTabId).
 */
public class PersonalHomePageAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; getCount, getItem and getPageTitle read it on every call.
     */
    private final List<MenuEntity> list;
    private final String blogId;

    public PersonalHomePageAdapter(FragmentManager fm, List<MenuEntity> list, String blogId) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
        this.blogId = blogId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PersonalHomePageFragment fragment = new PersonalHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstTabId", list.get(position).id);
        // A null blogId is passed as "", the same as an empty id, so the fragment never gets null.
        bundle.putString("blogId", blogId == null ? "" : blogId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).name;
    }
}
