/*
 * Binds a course row: the CourseItemView from course_provider is filled from the item, then
 * NewsItemStyle applies the card theme to it.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.CourseItemView;

/**
 * Renders view type 58, a course.
 */
public class CourseProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.COURSE_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        CourseItemView itemView = helper.getView(R.id.courseItemView);
        // Binding comes before the theme call, the order every provider here keeps.
        itemView.bindData(item);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
