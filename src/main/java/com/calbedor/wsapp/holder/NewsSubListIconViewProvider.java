/*
 * Renders a News item as an icon row in a MultiType list: onCreateViewHolder inflates the row once
 * and caches its ImageView, and onBindViewHolder runs on each bind, including on recycled rows, to
 * show the first image or a default picture and to route a tap on the row, with the bound News, to
 * the listener.
 */
package com.calbedor.wsapp.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import me.drakeet.multitype.ItemViewProvider;

public class NewsSubListIconViewProvider extends ItemViewProvider<News, NewsSubListIconViewProvider.ViewHolder> {

    /**
     * Optional; a null listener makes taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public NewsSubListIconViewProvider(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to parent itself.
        View root = inflater.inflate(R.layout.item_news_sublisticon, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        // Only the first image is loaded; an empty or null list shows the default picture rather
        // than, on a recycled row, the previous item's image.
        if (news.getImages() != null && news.getImages().size() > 0) {
            ImageLoaderUtil.newInstance().loadImageRectangle(holder.itemView.getContext(), news.getImages().get(0), holder.img_icon);
        } else {
            // The clear comes before setImageResource so that no pending request for the row's
            // previous item can replace the default afterward.
            Glide.with(holder.itemView.getContext()).clear(holder.img_icon);
            holder.img_icon.setImageResource(R.drawable.ic_default_rectangle);
        }

        // A new handler is set on each bind, and the anonymous class captures the final news
        // parameter, so a tap always reports the item bound at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsSubListIconViewProvider.this.onItemClickListener != null){
                    NewsSubListIconViewProvider.this.onItemClickListener.onItemClick(news);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        ImageView img_icon;

        ViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
        }
    }
}
