/*
 * Binds the standalone picture style as one ImageView. Glide loads the component's image into a
 * custom target that writes each placeholder, result or error drawable straight into the view. A
 * tap opens the item through ActivityUtils.openMore.
 */
package com.drabetro.client.ui.news.item;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.StringUtils;

public class PictureProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_PICTURE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.picture_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        ImageView itemView = helper.getView(R.id.pictureItemView);
        // A null component or an empty imageUrl is handed to Glide as an empty string rather than
        // null.
        String imageUrl = item.component != null && !StringUtils.isEmpty(item.component.imageUrl) ? item.component.imageUrl : "";
        // RESOURCE keeps only the decoded image in the disk cache, not the downloaded source data.
        Glide.with(getContext()).load(imageUrl)
                .placeholder(R.mipmap.icon_default_17_4)
                .error(R.mipmap.icon_default_not_found_17_4)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomViewTarget<ImageView, Drawable>(itemView) {
                    @Override
                    protected void onResourceLoading(@Nullable Drawable placeholder) {
                        itemView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        itemView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        itemView.setImageDrawable(errorDrawable);
                    }

                    // Each callback sets the drawable by hand. This one restores the placeholder
                    // when the request is cleared, for example when a recycled view starts a new
                    // load, so an old picture is not left showing.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        itemView.setImageDrawable(placeholder);
                    }
                });
        // The listener is replaced on every bind, so a recycled view opens the item it currently
        // shows.
        itemView.setOnClickListener(view -> ActivityUtils.openMore(getContext(), item));
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
