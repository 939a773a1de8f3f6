/*
 * Shows a poster entry as one image loaded through Glide. A tap first records the poster as seen
 * in shared preferences and then opens its detail page. Only the image and its tap are bound; no
 * card theme is applied here.
 */
package com.drabetro.client.ui.news.item;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.SharedPreferencesHelper;

/**
 * Renders view type 7, a poster (ad) placed in the list: its picture with the ad mark. A tap
 * opens the poster and marks it as seen (posterId + "isRed", as the list reads it).
 */
public class PosterProvider extends BaseItemProvider<NewsItemEntity> {

    /** listTopic: the list's channel; posters are shown alike in every list. */
    public PosterProvider(String listTopic) {
    }

    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_AD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.poster_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        ImageView ivPoster = helper.getView(R.id.ivPoster);
        // RESOURCE keeps the decoded image in the disk cache rather than the downloaded source;
        // the placeholder shows until the load finishes.
        Glide.with(getContext()).load(item.poster.url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_17_4).into(ivPoster);
        // Set on every bind, so a recycled view drops the listener of the poster it showed before.
        ivPoster.setOnClickListener(v -> {
            // Saved before the page opens; the key is posterId followed by "isRed", so posterId 42
            // gives "42isRed".
            SharedPreferencesHelper.getInstance(getContext()).saveKey(item.poster.posterId + "isRed", true);
            ActivityUtils.openAdDetail(getContext(), item.poster);
        });
    }
}
