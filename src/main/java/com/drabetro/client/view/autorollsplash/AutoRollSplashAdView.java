/*
 * Builds one full-size, centre-cropped ImageView per picture URL of a StartAdEntity. When there is
 * more than one picture, it starts the ViewFlipper rolling through them with a fade in and fade
 * out. bindData is the only entry point and may be called again: it stops any rolling and drops
 * the old pictures before it builds the new ones.
 */
package com.drabetro.client.view.autorollsplash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.StartAdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a start-screen ad: all of showUrls (else showUrl), rolling one after another so
 * each is shown for an equal share of the ad's time.
 */
public class AutoRollSplashAdView extends ViewFlipper {

    public AutoRollSplashAdView(Context context) {
        this(context, null);
    }

    public AutoRollSplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, R.anim.alpha_enter);
        setOutAnimation(context, R.anim.alpha_leave);
    }

    public void bindData(StartAdEntity entity) {
        stopFlipping();
        removeAllViews();
        List<String> urls = new ArrayList<>();
        if (entity.showUrls != null && !entity.showUrls.isEmpty()) {
            urls.addAll(entity.showUrls);
        } else if (entity.showUrl != null) {
            urls.add(entity.showUrl);
        }
        for (String url : urls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With a single picture nothing flips, and with no URL at all the view stays empty.
        if (urls.size() > 1) {
            // A timeSize of zero or less gives each picture one second, because seconds then
            // becomes the picture count.
            int seconds = entity.timeSize > 0 ? entity.timeSize : urls.size();
            // Integer division, then a one-second floor. For example, timeSize 5 with 3 pictures
            // gives 5000 / 3 = 1666 ms each, while timeSize 2 with 3 pictures gives 666 ms, which
            // is raised to 1000.
            setFlipInterval(Math.max(1000, seconds * 1000 / urls.size()));
            startFlipping();
        }
    }
}
