/*
 * Binds a news row with a single picture and text: title, a publish time formatted by TimeUtil,
 * source, a tag trimmed to six characters or hidden, and the first image or a square default. One
 * context serves both image loading and clearing. A tap forwards the News to the listener given at
 * construction, if there is one.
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

import com.bumptech.glide.Glide;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 左图右文
 */

public class NewsImageTextViewProvider extends ItemViewProvider<News, NewsImageTextViewProvider.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public NewsImageTextViewProvider(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_image_text, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {

        // Read once and shared by the image load and the Glide clear below.
        Context context = holder.itemView.getContext();

        holder.tv_news_title.setText(news.getTitle());//标题
        holder.tv_news_date.setText(TimeUtil.format(news.getPtime()));//时间
        holder.tv_news_source.setText(news.getSource());//来源
        // Both branches set visibility, since a reused holder may carry the other state.
        if (TextUtils.isEmpty(news.getTag())) {
            holder.tv_news_tag.setVisibility(View.GONE);
        } else {
            String tag = news.getTag();
            // A length of six or more keeps the first six characters, so a ten-character tag shows
            // six and a five-character tag shows all five.
            if (tag.length() >= 6) {
                tag = tag.substring(0, 6);
            }
            holder.tv_news_tag.setText(tag);
            holder.tv_news_tag.setVisibility(View.VISIBLE);
        }

        // Only the first image fills the left picture; with none the default picture shows.
        if (news.getImages() != null && news.getImages().size() > 0) {
            // The first element is cast to String and loaded as a rectangle into the picture view.
            ImageLoaderUtil.newInstance().loadImageRectangle(context, (String) news.getImages().get(0), holder.img_news_image);
        } else {
            // Clearing first stops an earlier request on this reused holder from later overwriting
            // the default square.
            Glide.with(context).clear(holder.img_news_image);
            holder.img_news_image.setImageResource(R.drawable.ic_default_square);
        }

        // Bound fresh on every bind so a tap reports the current News; nothing happens when the
        // listener is null.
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
        TextView tv_news_title;
        @NonNull
        TextView tv_news_date;
        @NonNull
        TextView tv_news_source;
        @NonNull
        ImageView img_news_image;
        @NonNull
        TextView tv_news_tag;

        /**
         * Views are looked up once per holder and kept for later binds.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_date = itemView.findViewById(R.id.tv_news_date);
            tv_news_source = itemView.findViewById(R.id.tv_news_source);
            img_news_image = itemView.findViewById(R.id.img_news_image);
            tv_news_tag = itemView.findViewById(R.id.tv_news_tag);
        }
    }
}
