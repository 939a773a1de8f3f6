/*
 * Binds a form or lottery row by handing the whole item to the SinglePicItemView from
 * cloud_form_provider, then applying the card theme. The provider registers no tap handler of its
 * own.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.SinglePicItemView;

/**
 * Renders view type 27, a form or a lottery, shown as a post with one picture; a tap opens its page.
 */
public class CloudFormProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_CLOUD_FORM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cloud_form_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        SinglePicItemView itemView = helper.getView(R.id.cloudFormItemView);
        // The item view reads the title and the picture from the item itself.
        itemView.bindData(item);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
