/*
 * Binds one news item into a card of a two-column staggered grid. It sizes the thumbnail from half
 * the usable screen width and the item's style model, loads the image with Glide, and fills the
 * title, source, tag, shadow and avatar, partly through NewsItemStyle helpers. It then shows the
 * like state. The like icon and like count are registered as child click views, so taps on them
 * reach the adapter's child click listener instead of the item click.
 */
package com.drabetro.client.ui.staggeredgrid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;

public class StaggeredGridAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {

    public StaggeredGridAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.txtLikeCount);
        addChildClickViewIds(R.id.ivLike);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemEntity item) {
        LinearLayout llView = holder.getView(R.id.llView);
        ViewUtils.setBackground(getContext(), llView, 0, R.color.white, R.color.white, 7);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), llView, item);

        ImageView ivThumb = holder.getView(R.id.ivThumb);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
        // Column width is the screen width minus the qb_px_8 gap, halved; for example, a 1080 px
        // screen and a 24 px gap give 1056 / 2 = 528 px.
        int width = DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8);
        width = width / 2;
        int height;
        // Height uses integer math, multiplying before dividing. For width 528, "1+" gives 528 * 9
        // / 16 = 297, "1" and "3" give 396, "7" gives 132, and "1-" gives 528 * 309 / 174 = 937, a
        // card taller than it is wide. "0" and any unlisted model collapse the image to zero
        // height.
        switch (item.style.model) {
            case "0":
                //无图都不显示
                height = 0;
                break;
            case "1+"://16：9
                height = width * 9 / 16;
                break;
            case "1":
            case "3": //4:3
                height = width * 3 / 4;
                break;
            case "7": //窄图
                height = width * 1 / 4;
                break;
            case "1-": //单图宫格
                height = width * 309 / 174;
                break;
            default:
                height = 0;
                break;
        }

        layoutParams.height = height;
        ivThumb.setLayoutParams(layoutParams);
        // The title divider line shows only for the imageless "0" model, which is also the only
        // model that allows three title lines instead of two.
        holder.setVisible(R.id.tvTitleLine, "0".equals(item.style.model));

        Glide.with(getContext()).load(item.thumb)
                .placeholder(R.mipmap.icon_default_4_3)
                .error(R.mipmap.icon_default_not_found_4_3)
                .into(ivThumb);
        LinearLayout llVideoTimeShadow = holder.getView(R.id.llVideoTimeShadow);
        NewsItemStyle.setShadow(getContext(), llVideoTimeShadow, item);

        ImageView ivTagIcon = holder.getView(R.id.tvTagIcon);
        TextView tvTagText = holder.getView(R.id.tvTagText);
        NewsItemStyle.setTag(getContext(), ivTagIcon, tvTagText, item);

        tvTitle.setMaxLines("0".equals(item.style.model) ? 3 : 2);
        tvTitle.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), item.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
        // A null title becomes an empty string; any other title is trimmed of surrounding
        // whitespace.
        tvTitle.setText(item.title != null ? item.title.trim() : "");
        tvTitle.setLineSpacing(9.0f, 1f);
        ImageView ivUserAvatar = holder.getView(R.id.ivUserAvatar);
        NewsItemStyle.setAvatarBothAttention(getContext(), ivUserAvatar, item);
        TextView tvSource = holder.getView(R.id.tvSource);
        // sourceAlias takes precedence over source; when both are empty, the source view's text is
        // not written in this call.
        if (StringUtils.isEmpty(item.sourceAlias)) {
            if (!StringUtils.isEmpty(item.source)) {
                tvSource.setText(item.source);
            }
        } else {
            tvSource.setText(item.sourceAlias);
        }

        ImageView ivLike = holder.getView(R.id.ivLike);
        ivLike.setImageResource(item.isLiked ? R.mipmap.live_room_like_red : R.mipmap.staggered_item_gray);
        TextView txtLikeCount = holder.getView(R.id.txtLikeCount);


        //赞的数量显示
        if (item.likeCount > 0) {
            txtLikeCount.setText(Common.friendlyPv(item.likeCount));
            txtLikeCount.setTextColor(ContextCompat.getColor(getContext(), item.isLiked ? R.color.themeColor : R.color.fly_item_tx2));
            txtLikeCount.setVisibility(View.VISIBLE);
        } else {
            txtLikeCount.setVisibility(View.GONE);
        }

        // The card theme is applied once more as the last step, after the title and like colors
        // above have been set.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), llView, item);

    }
}
