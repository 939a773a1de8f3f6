/*
 * Supplies the first-run ViewPager pages: one centre-cropped, full-size ImageView per resource id
 * in SplashActivity.slideImages.
 */
package com.drabetro.client.ui.start;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The first-run slides: one full-screen picture per entry of SplashActivity.slideImages.
 */
public class StartSlideAdapter extends PagerAdapter {
    private final Context context;

    public StartSlideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from the shared list each time, so if that list changes,
        // notifyDataSetChanged must follow, as PagerAdapter requires.
        return SplashActivity.slideImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(SplashActivity.slideImages.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view itself, so removing it from the container is all the cleanup a page
        // needs.
        container.removeView((View) object);
    }
}
