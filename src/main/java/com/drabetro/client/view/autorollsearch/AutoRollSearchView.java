/*
 * Rolls hot search words through a view flipper as plain hint texts that are not clickable, and
 * lets the page recolour every shown word at once, white or in the theme colour, to suit the
 * header behind it. bindData rebuilds the texts each time and starts the three-second flip only
 * for two or more words.
 */
package com.drabetro.client.view.autorollsearch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;

import java.util.List;

/**
 * The search hint that rolls through the hot words, one every three seconds.
 */
public class AutoRollSearchView extends ViewFlipper {

    public AutoRollSearchView(Context context) {
        this(context, null);
    }

    public AutoRollSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, R.anim.slide_bottom_in);
        setOutAnimation(context, R.anim.alpha_leave);
        setFlipInterval(3000);
    }

    public void bindData(List<String> words) {
        // Stopping before the rebuild keeps the timer off the old children, and the flipper shows
        // the first new word.
        stopFlipping();
        removeAllViews();
        for (String word : words) {
            TextView textView = new TextView(getContext());
            textView.setText(word);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Children start in the tertiary text colour; a colour set by the two setters below
            // lasts only until the next bindData, which rebuilds the texts in this colour.
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tertiaryText));
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single word stays still, and an empty list leaves the hint blank.
        if (words.size() > 1) {
            startFlipping();
        }
    }

    public void setChildViewsTextWhite() {
        setChildrenTextColor(Color.WHITE);
    }

    public void setChildViewsTextThemeColor() {
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed.
        setChildrenTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
    }

    private void setChildrenTextColor(int color) {
        // Only TextView children are recoloured; bindData adds nothing else.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(color);
            }
        }
    }
}
