/*
 * Backs a ViewPager with one PhotoView per gallery entry; each view is created when the pager asks
 * for its page and removed when the pager drops it.
 */
package com.drabetro.client.ui.atlas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.drabetro.client.data.model.PayLoad;

import java.util.List;

/**
 * Pages of an atlas: one zoomable picture for each gallery item.
 */
public class PhotoViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<PayLoad> gallery;

    public PhotoViewPagerAdapter(Context context, List<PayLoad> gallery) {
        this.context = context;
        this.gallery = gallery;
    }

    @Override
    public int getCount() {
        // A null gallery yields an empty pager.
        return gallery == null ? 0 : gallery.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object, so identity is enough to match them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.enable();
        PayLoad payLoad = gallery.get(position);
        Glide.with(context).load(payLoad.url).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Returned as the page key, which matches isViewFromObject and the cast in destroyItem.
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view lets the pager discard off-screen pages; a new PhotoView is made if
        // the page comes back.
        container.removeView((View) object);
    }
}
