/*
 * Renders a News item as a subject row in a MultiType list, with a title, an optional short tag
 * and a picture. onCreateViewHolder inflates the row and caches three views in ViewHolder, and
 * onBindViewHolder fills them for each bound item, resetting tag visibility and the picture so
 * nothing carries over on a recycled row. A tap on the row passes the bound News to the listener
 * given to the constructor.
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
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import me.drakeet.multitype.ItemViewProvider;

public class NewsSubjectViewProvider extends ItemViewProvider<News, NewsSubjectViewProvider.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public NewsSubjectViewProvider(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_subject, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        holder.tv_news_title.setText(news.getTitle());

        // An empty or null tag hides the tag view; otherwise the view is made visible again, since
        // a recycled row may have hidden it.
        if (TextUtils.isEmpty(news.getTag())){
            holder.tv_news_tag.setVisibility(View.GONE);
        }else {
            String summary = news.getTag();
            // Tags are cut to at most six characters: "ABCDEFGH" shows as "ABCDEF", while a tag of
            // six or fewer characters is shown unchanged.
            if (summary.length() >= 6) {
                summary = summary.substring(0, 6);
            }
            holder.tv_news_tag.setText(summary);
            holder.tv_news_tag.setVisibility(View.VISIBLE);
        }

        // With no images any pending load is cancelled and the default picture shown, so a
        // recycled row does not keep an older picture.
        if (news.getImages() != null && news.getImages().size() > 0) {
            ImageLoaderUtil.newInstance().loadImageRectangle(holder.itemView.getContext(), news.getImages().get(0), holder.img_icon);
        } else {
            // The clear runs before the default is set, so a late result for the previous item
            // cannot overwrite it.
            Glide.with(holder.itemView.getContext()).clear(holder.img_icon);
            holder.img_icon.setImageResource(R.drawable.ic_default_rectangle);
        }

        // A new handler on each bind captures this item's news; with a null listener the tap is
        // ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsSubjectViewProvider.this.onItemClickListener != null){
                    NewsSubjectViewProvider.this.onItemClickListener.onItemClick(news);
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

        ViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_tag = itemView.findViewById(R.id.tv_news_tag);
        }
    }
}
