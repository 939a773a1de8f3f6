/*
 * Creates every NewsFragment up front in the constructor, one per MenuEntity, and passes the
 * entity and its position as the "menuEntity" and "index" arguments. Before each entity is
 * serialized, it is changed in place: contentType takes the menu id and postId takes the reporter
 * uuid. As a result, the caller's list objects are modified. Titles and the page count are read
 * from the same list.
 */
package com.drabetro.client.ui.report.homepage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.news.NewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the reporter home page: each is a news list whose menu names the list (news, reports,
 * @-mentions) as its content type and carries the reporter's uuid as its postId. The pages are
 * made once, so getItem returns the page that is shown and can be refreshed.
 */
public class ReporterHomePageAdapter extends FragmentStatePagerAdapter {

    private final List<MenuEntity> list;
    private final List<NewsFragment> fragments = new ArrayList<>();

    public ReporterHomePageAdapter(FragmentManager fm, List<MenuEntity> list, String uuid) {
        // Only the visible page is moved to resumed; the other pages stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            MenuEntity menuEntity = list.get(i);
            // These writes change the caller's MenuEntity objects, not copies.
            menuEntity.contentType = menuEntity.id;
            menuEntity.postId = uuid;
            NewsFragment fragment = new NewsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("menuEntity", menuEntity);
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @NonNull
    @Override
    public NewsFragment getItem(int position) {
        // position must be below the list size; fragments were filled in the same loop, so both
        // have the same length.
        return fragments.get(position);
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
