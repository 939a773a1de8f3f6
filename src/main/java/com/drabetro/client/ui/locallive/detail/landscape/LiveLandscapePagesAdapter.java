/*
 * Creates one fragment per MenuEntity, picking the chat or posts page by the column type, and
 * passes the entity and the gray flag as arguments. The item id joins the column id and the
 * position, so two columns with id 7 at positions 0 and 1 still get "7_0" and "7_1".
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabetro.client.base.LazyFragmentPagerAdapter;
import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

/**
 * The tabs of the landscape live room, one per column of the room: "live_chat_interactions" is
 * the chat, any other column the host's posts. Each page gets its column as "menuEntity".
 */
public class LiveLandscapePagesAdapter extends LazyFragmentPagerAdapter {
    private final List<MenuEntity> tabList;

    public LiveLandscapePagesAdapter(Context context, FragmentManager fm, List<MenuEntity> tabList) {
        super(fm);
        this.tabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        MenuEntity menuEntity = tabList.get(position);
        Fragment fragment = "live_chat_interactions".equals(menuEntity.type) ? new LiveChatFragment() : new LiveRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuEntity", menuEntity);
        // mournStyle 1 turns the gray style on; any other value leaves it off.
        bundle.putBoolean("isGrayStyle", menuEntity.mournStyle == 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getItemId(int position) {
        return tabList.get(position).id + "_" + position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A view belongs to a page when it is that fragment's own root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).name;
    }
}
