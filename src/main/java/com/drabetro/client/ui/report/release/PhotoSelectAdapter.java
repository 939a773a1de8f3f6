/*
 * Binds each LocalMedia into a grid cell with a thumbnail, a close button and a tag line. An item
 * with an empty MIME type is drawn as a fixed placeholder image with the close button hidden and
 * no tag. Videos show a thumbnail and a duration tag, and images show the file itself with an
 * empty tag.
 */
package com.drabetro.client.ui.report.release;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.william.widget.RoundImageView;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class PhotoSelectAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * The int is passed to BaseQuickAdapter as the item layout. Registering ivClose as a child
     * click view sends taps on it to the adapter's item-child click listener.
     */
    public PhotoSelectAdapter(int data) {
        super(data);
        addChildClickViewIds(R.id.ivClose);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        RoundImageView ivThumb = holder.getView(R.id.ivThumb);
        TextView tvTagText = holder.getView(R.id.tvTagText);
        ImageView ivClose = holder.getView(R.id.ivClose);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
        //占位图尺寸需固定
        layoutParams.height = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_66)) / 3;
        // An item with no MIME type is the placeholder entry. The tag is cleared because holders
        // are recycled and may still carry a previous item's duration.
        if (StringUtils.isEmpty(item.getMimeType())) {
            //占位图
            Glide.with(getContext()).load(R.mipmap.report_media_sel_camera).into(ivThumb);
            ivClose.setVisibility(View.GONE);
            tvTagText.setText("");
        } else {
            //显示关闭按钮
            ivClose.setVisibility(View.VISIBLE);
            // PictureMimeType decides between the video and image branches from the MIME string
            // alone.
            if (PictureMimeType.isHasVideo(item.getMimeType())) {
                //视频
                if (item.getVideoThumbnailPath() != null && item.getVideoThumbnailPath().startsWith("http")) {
                    //网络视频加载网络缩略图
                    Glide.with(getContext())
                            .load(item.getVideoThumbnailPath())
                            .placeholder(R.mipmap.icon_default_1_1)
                            .error(R.mipmap.icon_default_not_found_1_1)
                            .into(ivThumb);
                    tvTagText.setText(PlayerUtils.stringForTime((int) item.getDuration()));
                } else {
                    // Local videos, or videos with no http thumbnail, hand the real file path
                    // straight to Glide.
                    Glide.with(getContext())
                            .load(item.getRealPath())
                            .placeholder(R.mipmap.icon_default_1_1)
                            .error(R.mipmap.icon_default_not_found_1_1)
                            .into(ivThumb);
                }
                String time = Common.timeToStr(item.getDuration());
                // For both video branches, the tag shown is Common.timeToStr of the duration, with
                // "00:00" when that string is empty.
                tvTagText.setText(StringUtils.isEmpty(time) ? "00:00" : time);

            } else {
                //图片
                Glide.with(getContext())
                        .load(item.getRealPath())
                        .placeholder(R.mipmap.icon_default_1_1)
                        .error(R.mipmap.icon_default_not_found_1_1)
                        .into(ivThumb);
                // Images carry no tag, so any text left from a recycled video cell is cleared.
                tvTagText.setText("");
            }
        }

    }

}
