/*
 * Fills a card with one row per entry of item.topics, reusing the account list layouts. Each row
 * shows the topic wrapped in '#' and hides the avatar. A tap starts ReportTopicHomeActivity with
 * the bare topic as the extra.
 */
package com.drabetro.client.ui.news.item.report;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.report.topic.ReportTopicHomeActivity;

/**
 * Renders view type 62 (report_hot_topic), the hot topics of the reports: one row per topic; a
 * tapped one opens the topic's page ("topicName").
 */
public class ReportTopicProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.REPORT_HOT_TOPIC_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_list_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        helper.setText(R.id.tvTitle, R.string.report_hot_topics);
        LinearLayout llAccounts = helper.getView(R.id.llAccounts);
        // Rows are cleared first because the holder is recycled; without this, the rows of the
        // item bound before would stay above this item's topics.
        llAccounts.removeAllViews();
        if (item.topics != null) {
            for (String topic : item.topics) {
                // Inflated with attachToRoot false so the addView below adds it exactly once; a
                // null topics list leaves a card with only the title.
                View row = LayoutInflater.from(getContext()).inflate(R.layout.account_item_view, llAccounts, false);
                BaseViewHolder rowHolder = new BaseViewHolder(row);
                rowHolder.setText(R.id.tvName, "#" + topic + "#");
                rowHolder.setGone(R.id.ivAvatar, true);
                // The lambda captures this pass's topic, so the extra carries the plain name, e.g.
                // "rain" rather than "#rain#".
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), ReportTopicHomeActivity.class);
                    intent.putExtra("topicName", topic);
                    getContext().startActivity(intent);
                });
                llAccounts.addView(row);
            }
        }
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), helper.itemView, item);
    }
}
