/*
 * Fills ListView rows with each item's title and a Glide-loaded thumbnail, recycling row views
 * through a holder stored as the view's tag.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbedor.wsapp.R;
import com.drabetro.client.data.model.NewsItemEntity;

import java.util.List;

/**
 * Cards of the card form of the more-news list: each item's title over its wide picture.
 */
public class NewsListViewAdapter extends NewsBaseAdapter {

    private final ListView listView;

    public NewsListViewAdapter(Context context, List<NewsItemEntity> newsList, ListView listView) {
        super(context, newsList);
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against the ListView and its two child views are looked up once; a
        // recycled row brings them back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cloud_item_news_card, listView, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.cloud_news_title);
            holder.thumb = convertView.findViewById(R.id.cloud_news_thumb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsItemEntity item = getItem(position);
        holder.title.setText(item.title);
        // Glide replaces any load still pending for a recycled ImageView, so a late image does not
        // land in the wrong row.
        Glide.with(context).load(item.thumb).into(holder.thumb);
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        ImageView thumb;
    }
}
