/*
 * Binds a grouped row. convert empties llGroups, then creates one NewsModuleView per entry of
 * groupList, binds that group to it and stacks the views in list order. The card theme goes on the
 * container last.
 */
package com.drabetro.client.ui.news.item;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.hot.NewsModuleView;

/**
 * Renders view type 60, GROUP_LIST_TYPE2 (group_list2): one headed list per group of the item (groupList), one under
 * the other.
 */
public class GroupingTabProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.GROUP_LIST_TYPE2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grouping_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        LinearLayout llGroups = helper.getView(R.id.llGroups);
        // Emptied first because the holder is recycled; without this, the groups of earlier items
        // would stay above the new ones.
        llGroups.removeAllViews();
        // A null groupList leaves the container empty but still themed. Each group is itself a
        // NewsItemEntity, bound like a whole module.
        if (item.groupList != null) {
            for (NewsItemEntity group : item.groupList) {
                // A new view is created per group on every bind; none are reused between binds.
                NewsModuleView view = new NewsModuleView(getContext());
                view.bindData(group);
                llGroups.addView(view);
            }
        }
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), llGroups, item);
    }
}
