/*
 * Binds a news row with one picture: title, formatted publish time, source, an optional tag of at
 * most six characters, and the first image of the list or a square default. A tap passes the News
 * to the listener given at construction; a null listener makes taps do nothing.
 */
package com.calbedor.wsapp.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 三排图文
 */

public class NewsIconViewProvider extends ItemViewProvider<News, NewsIconViewProvider.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public NewsIconViewProvider(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_icon, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        holder.tv_news_title.setText(news.getTitle());//标题
        holder.tv_news_date.setText(TimeUtil.format(news.getPtime()));//时间
        holder.tv_news_source.setText(news.getSource());//来源
        // Visibility is set in both branches so a reused holder never keeps the previous row's tag
        // state.
        if (TextUtils.isEmpty(news.getTag())) {
            holder.tv_news_tag.setVisibility(View.GONE);
        } else {
            String tag = news.getTag();
            // At six characters or more only the first six remain, so an eight-character tag loses
            // its last two.
            if (tag.length() >= 6) {
                tag = tag.substring(0, 6);
            }
            holder.tv_news_tag.setText(tag);
            holder.tv_news_tag.setVisibility(View.VISIBLE);
        }

        // Only the first image is shown; an empty list shows the default picture.
        if (news.getImages() != null && news.getImages().size() > 0) {
            ImageLoaderUtil.newInstance().loadImageRectangle(holder.itemView.getContext(), (String) news.getImages().get(0), holder.img_icon);
        } else {
            // Cancels a pending Glide load on this reused view before the default is set, so a
            // late result cannot replace it.
            Glide.with(holder.itemView.getContext()).clear(holder.img_icon);
            holder.img_icon.setImageResource(R.drawable.ic_default_square);
        }

        // Re-set on every bind so the tap reports the News now in this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(news);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        ImageView img_icon;
        @NonNull
        TextView tv_news_date;
        @NonNull
        TextView tv_news_source;
        @NonNull
        TextView tv_news_title;
        @NonNull
        TextView tv_news_tag;

        /**
         * Views are found once when the holder is created.
         */
        ViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            tv_news_date = itemView.findViewById(R.id.tv_news_date);
            tv_news_source = itemView.findViewById(R.id.tv_news_source);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_tag = itemView.findViewById(R.id.tv_news_tag);
        }
    }
}
