/*
 * Keeps the caller's list by reference and serves count, items and ids from it; appendData and
 * clearData change that list and tell the ListView to redraw.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import com.drabetro.client.data.model.NewsItemEntity;

import java.util.List;

/**
 * Base of the ListView adapters of the older news lists: holds the items, which pages append to
 * and a reload clears.
 */
public abstract class NewsBaseAdapter extends BaseAdapter {

    protected Context context;
    /**
     * Shared with whoever passed it in, so changes made outside also show after the next notify.
     */
    protected List<NewsItemEntity> newsList;

    public NewsBaseAdapter(Context context, List<NewsItemEntity> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void appendData(List<NewsItemEntity> list) {
        newsList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        newsList.clear();
        notifyDataSetChanged();
    }

    public List<NewsItemEntity> getNewsList() {
        return newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public NewsItemEntity getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after clearData or any insertion.
        return position;
    }
}
