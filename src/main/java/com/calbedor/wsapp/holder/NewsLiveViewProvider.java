/*
 * Renders a News item as a live-broadcast row in a MultiType list. onCreateViewHolder inflates the
 * row once and caches its child views in ViewHolder, and onBindViewHolder fills them each time an
 * item is bound, including on a recycled row. Binding sets the title, shows the first image or a
 * default picture, routes a tap with the bound News to the constructor's listener, and picks a
 * status badge from the item's live status string.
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

public class NewsLiveViewProvider extends ItemViewProvider<News, NewsLiveViewProvider.ViewHolder> {

    /**
     * May be null; taps are then ignored, since the handler checks it before each call.
     */
    private OnItemClickListener onItemClickListener;

    public NewsLiveViewProvider(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row to parent itself; the
        // layout must contain every id that ViewHolder looks up.
        View root = inflater.inflate(R.layout.item_news_live, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final News news) {
        holder.tv_news_title.setText(news.getTitle());
        // Only the first image is used; with no images the default picture is shown, so a recycled
        // row does not keep the previous item's picture.
        if (news.getImages() != null && news.getImages().size() > 0) {
            ImageLoaderUtil.newInstance().loadImageRectangle(holder.itemView.getContext(), news.getImages().get(0), holder.img_icon);
        } else {
            // The clear has to come before the default is set: otherwise a request still pending
            // for the previous item could finish later and replace it.
            Glide.with(holder.itemView.getContext()).clear(holder.img_icon);
            holder.img_icon.setImageResource(R.drawable.ic_default_rectangle);
        }

        // A new listener is set on every bind so the row reports the News bound now, not one it
        // showed before it was recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsLiveViewProvider.this.onItemClickListener != null){
                    NewsLiveViewProvider.this.onItemClickListener.onItemClick(news);
                }
            }
        });

        String status = news.getLiveStatus();

        int status_int = 0;

        try {
            // A null or non-numeric status throws here, and the catch leaves status_int at 0, so
            // such an item shows the ended badge.
            status_int = Integer.valueOf(status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each of 0, 1 and 2 picks one badge, and all three hide img_live_reserve.
        if (status_int == 0) {
            holder.img_live_status.setImageResource(R.drawable.ic_live_state_end);
            holder.img_live_reserve.setVisibility(View.GONE);
        } else if (status_int == 1) {
            holder.img_live_status.setImageResource(R.drawable.ic_live_state_living);
            holder.img_live_reserve.setVisibility(View.GONE);
        } else if (status_int == 2) {
            holder.img_live_status.setImageResource(R.drawable.ic_live_state_not_start);
            holder.img_live_reserve.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        ImageView img_icon;
        @NonNull
        ImageView img_live_reserve;
        @NonNull
        ImageView img_live_status;
        @NonNull
        TextView tv_news_num;
        @NonNull
        TextView tv_news_title;

        ViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            img_live_reserve = itemView.findViewById(R.id.img_live_reserve);
            img_live_status = itemView.findViewById(R.id.img_live_status);
            tv_news_num = itemView.findViewById(R.id.tv_news_num);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);

        }
    }
}
