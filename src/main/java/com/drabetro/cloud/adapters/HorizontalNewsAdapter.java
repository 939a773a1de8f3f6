/*
 * Binds news items, held in the base adapter's list, to rows of a RecyclerView, setting each row's
 * title text and loading its thumbnail URL with Glide.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbedor.wsapp.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.drabetro.client.data.model.NewsItemEntity;

/**
 * Rows of the more-news list: each item's thumbnail beside its title.
 */
public class HorizontalNewsAdapter extends BaseRecyclerViewAdapter<NewsItemEntity> {

    /**
     * Used as the parent when inflating rows, in place of the parent argument.
     */
    private final RecyclerView recyclerView;

    public HorizontalNewsAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    public NewsItemEntity getNewsItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row's layout params are resolved against the list without
        // adding the row to it; the RecyclerView adds it itself.
        return new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.cloud_item_horizontal_news, recyclerView, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, NewsItemEntity item) {
        NewsHolder newsHolder = (NewsHolder) holder;
        newsHolder.title.setText(item.title);
        // Glide ties the load to the ImageView, so a recycled row's earlier request is replaced
        // rather than left to finish into the wrong row.
        Glide.with(mContext).load(item.thumb).into(newsHolder.thumb);
    }

    private static class NewsHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView thumb;

        NewsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.cloud_news_title);
            thumb = itemView.findViewById(R.id.cloud_news_thumb);
        }
    }
}
