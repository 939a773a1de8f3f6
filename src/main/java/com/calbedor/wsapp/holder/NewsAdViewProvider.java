/*
 * Binds one advertisement row from a News item: its title and first image, with a rectangular
 * default picture when there is no image. Tapping the row passes the whole News to the listener
 * given at construction.
 */
package com.calbedor.wsapp.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 广告
 */

public class NewsAdViewProvider extends ItemViewProvider<News, NewsAdViewProvider.ViewHolder> {

    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public NewsAdViewProvider(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_ad, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        holder.tv_news_title.setText(news.getTitle());//标题
        // Only the first image is used; with no images the default picture is shown, since holders
        // are reused.
        if (news.getImages() != null && news.getImages().size() > 0) {
            // The images list is expected to hold URL strings, since the first element is cast to
            // String before loading.
            ImageLoaderUtil.newInstance().loadImageRectangle(holder.itemView.getContext(), (String) news.getImages().get(0), holder.img_icon);
        } else {
            // Cancels any load still pending for this reused view so that it cannot land on top of
            // the default picture set next.
            Glide.with(holder.itemView.getContext()).clear(holder.img_icon);
            holder.img_icon.setImageResource(R.drawable.ic_default_rectangle);
        }

        // Set again on each bind so the tap reports the News now shown in this holder.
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
        TextView tv_news_title;
        @NonNull
        TextView tv_news_tag;

        /**
         * The views are found once per holder and reused across binds.
         */
        ViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_tag = itemView.findViewById(R.id.tv_news_tag);
        }
    }
}
