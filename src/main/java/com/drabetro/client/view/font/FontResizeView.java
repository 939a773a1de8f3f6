/*
 * A seek bar with one step per entry of SIZES, so its progress is an index into that array. A drag
 * by the user reports SIZES[progress] to the listener. setFontSize only moves the thumb, and the
 * listener does not hear it, because only changes with fromUser set are passed on.
 */
package com.drabetro.client.view.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The font size slider of the share panel: four steps, 15 to 24 (text size in sp for a body of
 * 18 at scale 1); the listener hears the chosen size.
 */
public class FontResizeView extends AppCompatSeekBar {

    private static final float[] SIZES = {15f, 18f, 21f, 24f};
    private OnFontChangeListener listener;

    public FontResizeView(Context context) {
        this(context, null);
    }

    public FontResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A max of 3 gives the four positions 0 to 3, one for each size.
        setMax(SIZES.length - 1);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls to setProgress from code arrive with fromUser false and are ignored here.
                if (fromUser && listener != null) {
                    listener.onFontChange(SIZES[progress]);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Puts the slider on the step nearest to size.
     */
    public void setFontSize(float size) {
        // Because the comparison is strict, a tie keeps the earlier, smaller step. For example,
        // 19.5 lies 1.5 from both 18 and 21 and lands on 18, index 1, while 16 lands on 15, index
        // 0.
        int best = 0;
        for (int i = 1; i < SIZES.length; i++) {
            if (Math.abs(SIZES[i] - size) < Math.abs(SIZES[best] - size)) {
                best = i;
            }
        }
        setProgress(best);
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFontChangeListener {
        void onFontChange(float size);
    }
}
