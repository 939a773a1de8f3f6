/*
 * Builds the recommended-reporters card from the item's rank list: a fixed title, then one
 * inflated row per reporter with name, introduction and avatar. A row's tap starts the reporter
 * home page activity with the reporter's uuid as an extra. It reuses the account list and account
 * row layouts of the media-account cards, putting the introduction text where those show a follow
 * label. The container is rebuilt on every bind, and the dark theme is applied last.
 */
package com.drabetro.client.ui.news.item.report;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;

/**
 * Renders view type 63 (report_recommend_reporter), the recommended reporters (rank_list): one
 * row per reporter; a tapped one opens the reporter's page ("uuid").
 */
public class ReportRecommendReporterProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.REPORT_RECOMMEND_REPORTER_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_list_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        // A fixed string resource; the item's title is not used for this card.
        helper.setText(R.id.tvTitle, R.string.report_recommend_reporters);
        LinearLayout llAccounts = helper.getView(R.id.llAccounts);
        // Cleared first because the holder is recycled; otherwise old rows would remain above the
        // new ones.
        llAccounts.removeAllViews();
        // A null rank list leaves only the title; an empty one leaves no rows.
        if (item.rankList != null) {
            for (BlogEntity reporter : item.rankList) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.account_item_view, llAccounts, false);
                BaseViewHolder rowHolder = new BaseViewHolder(row);
                rowHolder.setText(R.id.tvName, reporter.name);
                // The introduction text fills the slot the account cards use for the follow label.
                rowHolder.setText(R.id.tvFollow, reporter.introduce);
                Glide.with(getContext()).load(reporter.avatar).placeholder(R.mipmap.icon_default_4_3).into((ImageView) rowHolder.getView(R.id.ivAvatar));
                // Each row captures its own reporter, so the tap passes that reporter's uuid.
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), ReporterHomePageActivity.class);
                    // The "uuid" key is the extra this intent carries; the reporter page must read
                    // the same key.
                    intent.putExtra("uuid", reporter.uuid);
                    getContext().startActivity(intent);
                });
                llAccounts.addView(row);
            }
        }
        // Applied to the whole item view after the rows are built, as the final step of the bind.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), helper.itemView, item);
    }
}
