/*
 * Builds the recommended-accounts card from the item's account list: the item title, then one
 * inflated row per account showing name, follow label and avatar. A row's tap opens that account's
 * page by uid. The container is emptied and rebuilt on every bind, so the follow labels reflect
 * the item data at that moment. The dark theme is applied to the whole item view after the rows
 * are added.
 */
package com.drabetro.client.ui.news.item.oa;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.MpAccountEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Renders view type 34 (mp_account), the recommended media accounts: one row per account with
 * its followed state (the list keeps it up to date); a tapped row opens the account's page.
 */
public class OaRecommendAccountItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_OA_RECOMMEND_ACCOUNT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_list_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        helper.setText(R.id.tvTitle, item.title);
        LinearLayout llAccounts = helper.getView(R.id.llAccounts);
        // Needed because the holder is recycled; without it the new rows would be appended under
        // the previous item's rows.
        llAccounts.removeAllViews();
        // A null list shows just the title; an empty list leaves the container empty.
        if (item.mpAccountList != null) {
            for (MpAccountEntity account : item.mpAccountList) {
                // Inflated against the container without attaching, so it gets the right layout
                // params before addView.
                View row = LayoutInflater.from(getContext()).inflate(R.layout.account_item_view, llAccounts, false);
                BaseViewHolder rowHolder = new BaseViewHolder(row);
                rowHolder.setText(R.id.tvName, account.name);
                // Chooses the followed or not-followed string resource from isFollow, read at bind
                // time.
                rowHolder.setText(R.id.tvFollow, account.isFollow ? R.string.oa_followed : R.string.oa_not_followed);
                Glide.with(getContext()).load(account.avatar).placeholder(R.mipmap.icon_default_4_3).into((ImageView) rowHolder.getView(R.id.ivAvatar));
                // The lambda captures this account, so each row opens its own uid.
                row.setOnClickListener(v -> ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), account.uid));
                llAccounts.addView(row);
            }
        }
        // Applied to the whole item view as the last step, after all rows are in the container.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), helper.itemView, item);
    }
}
