/*
 * Binds a multi-image news row: title, formatted publish time, source, an optional short tag, and
 * up to three pictures taken from the images list in order. The whole bind sits in one try block,
 * so any exception stops the remaining steps and is only printed, leaving the row partly filled. A
 * tap passes the News to the listener given at construction, or does nothing if that listener is
 * null.
 */
package com.calbedor.wsapp.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.library.util.TimeUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 多图文
 */

public class NewsGalleryLinearViewProvider extends ItemViewProvider<News, NewsGalleryLinearViewProvider.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public NewsGalleryLinearViewProvider(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_gallery_linear, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        // Because everything is inside this try, a failure early on, for example in time
        // formatting, also skips the click listener and the image loads for this bind.
        try {
            Context context = holder.itemView.getContext();

            holder.tv_gallery_title.setText(news.getTitle());//标题
            holder.tv_gallery_time.setText(TimeUtil.format(news.getPtime()));//时间
            holder.tv_gallery_source.setText(news.getSource());
            // A null or empty tag hides the tag view.
            if (TextUtils.isEmpty(news.getTag())) {
                holder.tv_news_tag.setVisibility(View.GONE);
            } else {
                String tag = news.getTag();
                // Tags of six characters or more are cut to the first six, so a nine-character tag
                // shows only its first six; shorter tags show in full.
                if (tag.length() >= 6) {
                    tag = tag.substring(0, 6);
                }
                holder.tv_news_tag.setText(tag);
                // Made visible again because a reused holder may have hidden it for a row without
                // a tag.
                holder.tv_news_tag.setVisibility(View.VISIBLE);
            }
            // Set inside the try on every bind so the tap reports the News now in this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(news);
                    }
                }
            });


            // Slot n loads element n-1 only when the list has at least n entries, so a two-image
            // list fills the first two slots. Each element is cast to a String URL.
            if (news.getImages() != null && news.getImages().size() > 0) {
                ImageLoaderUtil.newInstance().loadImageRectangle(context, (String) news.getImages().get(0), holder.iv_gallery1);
            }
            if (news.getImages() != null && news.getImages().size() > 1) {
                ImageLoaderUtil.newInstance().loadImageRectangle(context, (String) news.getImages().get(1), holder.iv_gallery2);
            }
            if (news.getImages() != null && news.getImages().size() > 2) {
                ImageLoaderUtil.newInstance().loadImageRectangle(context, (String) news.getImages().get(2), holder.iv_gallery3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        TextView tv_gallery_title;
        @NonNull
        TextView tv_gallery_time;
        @NonNull
        TextView tv_gallery_source;
        @NonNull
        ImageView iv_gallery1;
        @NonNull
        ImageView iv_gallery2;
        @NonNull
        ImageView iv_gallery3;
        @NonNull
        TextView tv_news_tag;

        /**
         * Views are found once per holder and kept for every later bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tv_gallery_title = itemView.findViewById(R.id.tv_gallery_title);
            tv_gallery_time = itemView.findViewById(R.id.tv_gallery_time);
            tv_gallery_source = itemView.findViewById(R.id.tv_gallery_source);
            iv_gallery1 = itemView.findViewById(R.id.iv_gallery1);
            iv_gallery2 = itemView.findViewById(R.id.iv_gallery2);
            iv_gallery3 = itemView.findViewById(R.id.iv_gallery3);
            tv_news_tag = itemView.findViewById(R.id.tv_news_tag);
        }
    }
}
