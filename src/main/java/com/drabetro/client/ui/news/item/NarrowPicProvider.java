/*
 * Binds the narrow-picture card style: the layout's NarrowPicItemView receives the entity, and
 * then the shared card black theme is applied to that same view.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.NarrowPicItemView;

public class NarrowPicProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_NARROW_PIC;
    }

    @Override
    public int getLayoutId() {
        return R.layout.narrow_pic_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        NarrowPicItemView itemView = helper.getView(R.id.narrowPicItemView);
        // The theme step runs after bindData, so it acts on a view that already shows this item.
        itemView.bindData(item);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
