/*
 * Shows paper pages in a list. Each row loads its page bitmap through Glide into a BitmapTarget.
 * When the bitmap arrives, the target hides the placeholder and resets the AreaView. It then adds
 * one clickable polygon per sub-item from that sub-item's point string and hands the bitmap over.
 * A polygon tap opens PaperDetailActivity with its sub-item. The previous target is stored as a
 * tag on the AreaView and cleared before a new one is bound.
 */
package com.calbedor.wsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.PaperDetailActivity;
import com.calbedor.wsapp.entity.PaperItem;
import com.calbedor.wsapp.view.AreaView;

import java.util.List;

public class PaperAdapter extends CommonAdapter<PaperItem> {

    public PaperAdapter(Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void setItemData(ViewHolder holder, PaperItem item, int position) {
        AreaView iv = (AreaView) holder.getView(R.id.area_view);
        ImageView iv_holder = (ImageView) holder.getView(R.id.iv_holder);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Tag keyed by the view id; clearing the old target stops a slower load for an earlier
        // item from drawing into a reused row.
        Object previous = iv.getTag(R.id.area_view);
        if (previous instanceof BitmapTarget) {
            Glide.with(holder.itemView.getContext()).clear((BitmapTarget) previous);
        }
        // A new target per bind carries this row's item, so polygons always match the loaded page.
        BitmapTarget target = new BitmapTarget(item, iv, iv_holder);
        iv.setTag(R.id.area_view, target);
        Glide.with(holder.itemView.getContext()).asBitmap().load(item.getImagesUrl()).into(target);

    }


    static class BitmapTarget extends SimpleTarget<Bitmap> {
        private AreaView areaView;
        private PaperItem item;
        private ImageView holder;

        public BitmapTarget(PaperItem item, AreaView areaView, ImageView holder) {
            this.item = item;
            this.areaView = areaView;
            this.holder = holder;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
            holder.setVisibility(View.GONE);
            // Reset before adding shapes so a reused AreaView drops the previous page's areas.
            areaView.reset();
            for (final PaperItem paperItem : item.getItems()) {
                String p = paperItem.getPoints();
                areaView.addPoly(getPoints(p), new AreaView.OnAreaViewClickListener() {
                    @Override
                    public void onAreaViewClick(AreaView.Shape shape) {
                        // The placeholder ImageView's context starts the activity.
                        Intent intent = new Intent(holder.getContext(), PaperDetailActivity.class);
                        intent.putExtra("item", paperItem);
                        holder.getContext().startActivity(intent);
                    }
                });
            }
            // The bitmap is handed over only after every polygon has been added.
            areaView.TransFormImage(resource);
        }

        /**
         * Parses comma-separated floats, e.g. "10,20,30,20" gives {10,20,30,20}. Any part that
         * does not parse, including the single empty part from "", replaces the whole result with
         * {0,0}. A null s throws before the try, from split.
         */
        private float[] getPoints(String s) {
            String[] split = s.split(",");
            float[] ps = new float[split.length];
            try {
                for (int i = 0; i < split.length; i++) {
                    ps[i] = Float.parseFloat(split[i]);
                }
            } catch (Exception e) {
                ps = new float[]{0, 0};
                e.printStackTrace();
            }
            return ps;
        }
    }
}
