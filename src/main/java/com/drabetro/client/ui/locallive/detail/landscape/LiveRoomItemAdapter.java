/*
 * Binds each post's name and content, shows the pinned and new-line markers by their flags, then
 * rebuilds the media row on every bind. Each media item gets a square ImageView that Glide loads
 * from its thumbnail, or from its url when there is none. A tap on the image posts
 * ImageViewPreViewEvent with that item.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.RoomMessage;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.event.ImageViewPreViewEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The host's posts of a live room: pinned mark, text, and a row of its pictures and videos; a
 * tapped picture asks the room for a preview. The gray style (a day of mourning) shows the
 * pictures without colour.
 */
public class LiveRoomItemAdapter extends BaseQuickAdapter<RoomMessageExtra, BaseViewHolder> {
    private final boolean isGrayStyle;

    public LiveRoomItemAdapter(int layoutResId, boolean isGrayStyle) {
        super(layoutResId);
        this.isGrayStyle = isGrayStyle;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomMessageExtra item) {
        holder.setText(R.id.tvName, item.name);
        holder.setText(R.id.tvContent, item.content);
        holder.setGone(R.id.tvTop, !item.isTop);
        holder.setGone(R.id.newLine, !item.showNewLine);
        LinearLayout images = holder.getView(R.id.llImages);
        // Clears the thumbnails left from the post this recycled holder showed before; without
        // this they would pile up.
        images.removeAllViews();
        // One square size for every thumbnail; the right margin is a tenth of it by integer
        // division, so a 95 px size gives a 9 px gap.
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_89);
        for (RoomMessage message : item.roomMessageImgVideoList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 10;
            images.addView(imageView, params);
            if (isGrayStyle) {
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 renders grey; the filter is set before loading, so it applies to
                // whatever Glide puts in.
                matrix.setSaturation(0);
                imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
            Glide.with(getContext()).load(message.thumb != null ? message.thumb : message.url).into(imageView);
            imageView.setOnClickListener(v -> EventBus.getDefault().post(new ImageViewPreViewEvent(message)));
        }
        // A post with no media hides the row entirely; the list is iterated above, so it must not
        // be null.
        images.setVisibility(item.roomMessageImgVideoList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
