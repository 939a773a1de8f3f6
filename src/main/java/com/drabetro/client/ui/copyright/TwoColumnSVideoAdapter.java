/*
 * Binds news items into a two-column grid of short-video cards. Each card is sized to half the
 * screen width minus a gap, at a 3:4 width-to-height ratio. It shows the first style entry's
 * thumbnail through Glide, sets the title, and finally applies the black card theme.
 */
package com.drabetro.client.ui.copyright;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.common.DeviceUtils;

/**
 * 双列短视频适配器
 */

public class TwoColumnSVideoAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {

    public TwoColumnSVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItemEntity item) {
        ImageView ivThumb = helper.getView(R.id.ivThumb);

        //调整尺寸 半屏宽，宽高比3:4
        RelativeLayout rlVideo = helper.getView(R.id.rlVideo);
        // The cast only works while rlVideo's layout params come from a GridLayoutManager, which
        // means rlVideo must be the item's root view.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rlVideo.getLayoutParams();
        // The gap is subtracted once and split across both columns: with a 1080 px screen and a 16
        // px gap, the width is (1080 - 16) / 2 = 532.
        layoutParams.width = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8)) / 2;
        // Division runs before multiplication, so 532 gives 177 * 4 = 708 rather than 709.
        layoutParams.height = (layoutParams.width / 3) * 4;

        String thumb = "";
        // Only the first style entry supplies the thumbnail; any later entries are ignored.
        if (item.style.data != null && item.style.data.size() > 0) {
            thumb = item.style.data.get(0).thumb;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(thumb)
                .placeholder(R.mipmap.icon_default_4_3)
                .error(R.mipmap.icon_default_not_found_4_3);
        requestBuilder.into(ivThumb);

        helper.setText(R.id.txtTitle, item.title);

        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), helper.getView(R.id.rlVideo), item);
    }

}
