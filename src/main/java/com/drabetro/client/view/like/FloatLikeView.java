/*
 * Each call to clickLikeView adds a new heart ImageView at the bottom centre and runs a rise, a
 * sideways drift and a fade together for 1.5 s, then removes the heart. Rapid likes therefore
 * stack up independent hearts.
 */
package com.drabetro.client.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabetro.client.R;

import java.util.Random;

/**
 * The hearts that float up over a live video at each like.
 */
public class FloatLikeView extends FrameLayout {

    private final Random random = new Random();

    public FloatLikeView(Context context) {
        this(context, null);
    }

    public FloatLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One heart rises from the bottom, drifting sideways and fading.
     */
    public void clickLikeView() {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.float_like_heart);
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_34);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The rise is the view height minus one heart, with a minimum of four hearts. For example,
        // a height of 600 px with a 68 px heart gives -532, while a height of 200 gives -272,
        // which carries the heart past the top.
        float rise = -Math.max(getHeight() - size, size * 4);
        AnimatorSet set = new AnimatorSet();
        // The sideways end point is a random value within 1.5 heart widths either side of centre.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, (random.nextFloat() - 0.5f) * size * 3),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(1500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the heart at the end keeps finished hearts from piling up as children.
                // AnimatorListenerAdapter also calls onAnimationEnd when the set is cancelled.
                removeView(heart);
            }
        });
        set.start();
    }
}
