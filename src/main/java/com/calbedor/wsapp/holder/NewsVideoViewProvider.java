/*
 * Renders a News item as a video row in a MultiType list, showing the title, formatted publish
 * time, source, an optional tag and a thumbnail. onCreateViewHolder inflates the row once and
 * caches its five views, and onBindViewHolder refills all of them on each bind. It resets tag
 * visibility and the thumbnail so nothing lingers on a recycled row, and routes a tap with the
 * bound News to the listener given at construction.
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

public class NewsVideoViewProvider extends ItemViewProvider<News, NewsVideoViewProvider.ViewHolder> {

    /**
     * Null is allowed; taps then have no effect.
     */
    private OnItemClickListener onItemClickListener;

    public NewsVideoViewProvider(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row to parent itself.
        View root = inflater.inflate(R.layout.item_news_video, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        holder.tv_news_title.setText(news.getTitle());
        holder.tv_news_date.setText(TimeUtil.format(news.getPtime()));
        holder.tv_news_source.setText(news.getSource());
        // A null or empty tag hides the view; a non-empty tag makes it visible again, in case a
        // recycled row had it hidden.
        if (TextUtils.isEmpty(news.getTag())){
            holder.tv_news_tag.setVisibility(View.GONE);
        }else {
            String summary = news.getTag();
            // At most six characters remain: a nine-character tag shows its first six, while a
            // four-character tag is shown in full.
            if (summary.length() >= 6) {
                summary = summary.substring(0, 6);
            }
            holder.tv_news_tag.setText(summary);
            holder.tv_news_tag.setVisibility(View.VISIBLE);
        }

        // Without images any pending load is cancelled and the default thumbnail shown, so a
        // recycled row shows no earlier picture.
        if (news.getImages() != null && news.getImages().size() > 0) {
            ImageLoaderUtil.newInstance().loadImageRectangle(holder.itemView.getContext(), news.getImages().get(0), holder.img_icon);
        } else {
            // The clear runs first so that a request still pending for the row's previous item
            // cannot finish over the default.
            Glide.with(holder.itemView.getContext()).clear(holder.img_icon);
            holder.img_icon.setImageResource(R.drawable.ic_default_rectangle);
        }

        // A new handler on each bind captures this news, so a tap reports the item currently
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsVideoViewProvider.this.onItemClickListener != null){
                    NewsVideoViewProvider.this.onItemClickListener.onItemClick(news);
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
