/*
 * Renders a text-only News row in a MultiType list, showing the title, source, formatted publish
 * time and an optional tag cut to six characters. onBindViewHolder gives the title one line or two
 * by comparing its unwrapped width with the screen width. It also sets a click handler that passes
 * the bound News to the constructor's listener when that listener is not null.
 */
package com.calbedor.wsapp.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.myinterface.OnItemClickListener;

import me.drakeet.multitype.ItemViewProvider;

public class NewsTextViewProvider extends ItemViewProvider<News, NewsTextViewProvider.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public NewsTextViewProvider(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_text, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        holder.tv_news_title.setText(news.getTitle());
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth below returns the width the
        // title would need on a single line.
        holder.tv_news_title.measure(0, 0);
        // The context is cast to Activity, so the row must be inflated with an Activity context.
        // For example, if AppUtil.getWidth gives 1080 and dip2px for 22 gives 66, a title needing
        // more than 1014 gets two lines and any other title gets one.
        if (holder.tv_news_title.getMeasuredWidth() > AppUtil.getWidth((Activity) holder.itemView.getContext()) - AppUtil.dip2px(holder.itemView.getContext(), 22)) {
            holder.tv_news_title.setLines(2);
        } else {
            // Both branches set a line count because a recycled row may still carry the other one.
            holder.tv_news_title.setLines(1);
        }

        holder.tv_news_source.setText(news.getSource());
        holder.tv_news_date.setText(TimeUtil.format(news.getPtime()));

        if (TextUtils.isEmpty(news.getTag())){
            holder.tv_news_tag.setVisibility(View.GONE);
        }else {
            String summary = news.getTag();
            // Only the first six characters are kept; a shorter tag is shown in full.
            if (summary.length() >= 6) {
                summary = summary.substring(0, 6);
            }
            holder.tv_news_tag.setText(summary);
            holder.tv_news_tag.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsTextViewProvider.this.onItemClickListener != null){
                    NewsTextViewProvider.this.onItemClickListener.onItemClick(news);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        TextView tv_news_title;
        @NonNull
        TextView tv_news_source;
        @NonNull
        TextView tv_news_date;
        @NonNull
        TextView tv_news_tag;

        ViewHolder(View itemView) {
            super(itemView);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_source = itemView.findViewById(R.id.tv_news_source);
            tv_news_date = itemView.findViewById(R.id.tv_news_date);
            tv_news_tag = itemView.findViewById(R.id.tv_news_tag);
        }
    }
}
