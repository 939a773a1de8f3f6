/*
 * A FrameLayout tab holding a centred single-line text that fills it, an image pinned to the top
 * end corner and a 2 dp line along the bottom, with the image and line hidden at first. Selection
 * only switches the text between the two stored colours; the image and line are left to the caller
 * through their getters.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text tab: the text in the selected or the normal colour, an image (a mark beside the text,
 * hidden until set) and a line view (hidden until used).
 */
public class SimplePagerTitleView extends FrameLayout implements IPagerTitleView {

    private final TextView mTextView;
    private final ImageView mImageView;
    private final View mLineView;
    /**
     * Both colours start at 0, which is fully transparent, so set them before the navigator first
     * selects, which happens right after the adapter returns the tab.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setSingleLine();
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mTextView, textParams);
        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mLineView = new View(context);
        mLineView.setVisibility(GONE);
        // Truncated to whole pixels: at density 2.75 the line is 5 pixels tall.
        int lineHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight, Gravity.BOTTOM));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Each call overwrites any colour set through setTextColor.
        mTextView.setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mTextView.setTextColor(mNormalColor);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * Callers must make it visible themselves; selection never changes its visibility.
     */
    public View getMLineView() {
        return mLineView;
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        // Lasts only until the next selection change, which sets one of the two stored colours.
        mTextView.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        mTextView.setTypeface(typeface);
    }

    public void setTextSize(int unit, float size) {
        mTextView.setTextSize(unit, size);
    }

    public int getGravity() {
        return mTextView.getGravity();
    }

    /**
     * Acts on the text inside the tab, not on the tab's own frame.
     */
    public void setGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    public boolean getIncludeFontPadding() {
        return mTextView.getIncludeFontPadding();
    }

    public void setIncludeFontPadding(boolean includeFontPadding) {
        mTextView.setIncludeFontPadding(includeFontPadding);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // Read at the next selection change; the text colour does not change now.
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
