/*
 * A BaseQuickAdapter that binds each NewsItemEntity into the layout it is given, which must
 * contain tvTitle and ivThumb views. convert sets the title, colours it through IsReadUtil by the
 * post's read state, and loads the thumb with Glide behind a 4:3 placeholder.
 */
package com.drabetro.client.view.horizontal;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.IsReadUtil;

/**
 * Short-video cards of a horizontal strip: cover and title, the title in the read colour once
 * opened.
 */
public class HorizontalShotVideoAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {

    public HorizontalShotVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsItemEntity item) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.title);
        // The read state is looked up by postId on every bind, so a recycled row always shows the
        // current state.
        IsReadUtil.setTitleIsReadWhite(getContext(), IsReadUtil.isRead(getContext(), item.postId), tvTitle);
        ImageView ivThumb = holder.getView(R.id.ivThumb);
        Glide.with(getContext()).load(item.thumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_4_3).into(ivThumb);
    }
}
