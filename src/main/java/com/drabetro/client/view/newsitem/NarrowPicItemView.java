/*
 * Shows a news item as a thumbnail with tag and shadow overlays, sizing the image from the screen
 * width each time data is bound. bindData depends on the binding that initView creates, so
 * initView must run first.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.NarrowPicItemViewBinding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.common.DeviceUtils;

public class NarrowPicItemView extends BaseNewsItemView<NewsItemEntity> {

    private NarrowPicItemViewBinding binding;
    public NarrowPicItemView(Context context) {
        this(context,null);
    }
    public NarrowPicItemView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void initView(Context context) {
        binding = NarrowPicItemViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity newsItemEntity) {
        ImageView ivThumb = binding.ivThumb;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
        // A quarter of the screen width after subtracting the qb_px_20 dimension, with integer
        // division: a 1080px screen and a 40px dimension give (1080 - 40) / 4 = 260px. Only the
        // height is set here, and the width comes from the layout.
        int itemThumbWidth = (DeviceUtils.getScreenWidth(getContext())-getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_20))/4;
        layoutParams.height = itemThumbWidth;
        Glide.with(getContext())
                .load(newsItemEntity.thumb)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_17_4)
                .error(R.mipmap.icon_default_not_found_17_4)
                .into(ivThumb);
        NewsItemStyle.setTag(getContext(),binding.tvTagIcon,binding.tvTagText,newsItemEntity);
        NewsItemStyle.setShadow(getContext(),binding.llVideoTimeShadow,newsItemEntity);
    }
}
