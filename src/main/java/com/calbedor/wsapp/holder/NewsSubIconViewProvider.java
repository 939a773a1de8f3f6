/*
 * Renders a News item as an image-only row in a MultiType list: onCreateViewHolder inflates the
 * row and caches its single ImageView, and onBindViewHolder shows the item's first image or a
 * default picture and sets a click handler on the row.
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

public class NewsSubIconViewProvider extends ItemViewProvider<News, NewsSubIconViewProvider.ViewHolder> {

    /**
     * Set once at construction; it may be null.
     */
    private OnItemClickListener onItemClickListener;

    public NewsSubIconViewProvider(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that the RecyclerView, not the inflater, attaches the row to
        // parent.
        View root = inflater.inflate(R.layout.item_news_subicon, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        // With no images the icon is reset, so a recycled row does not keep the image of the item
        // bound before.
        if (news.getImages() != null && news.getImages().size() > 0) {
            ImageLoaderUtil.newInstance().loadImageRectangle(holder.itemView.getContext(), news.getImages().get(0), holder.img_icon);
        } else {
            // Clearing first stops a load still pending for the previous item from landing after
            // the default is set.
            Glide.with(holder.itemView.getContext()).clear(holder.img_icon);
            holder.img_icon.setImageResource(R.drawable.ic_default_rectangle);
        }
        // TODO: 点击跳转链接

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsSubIconViewProvider.this.onItemClickListener != null){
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
