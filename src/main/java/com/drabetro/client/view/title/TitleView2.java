/*
 * Extends TitleView by showing its more button and inserting a voice button at the front of the
 * right group. The extra setters only route listeners to the voice, more and next views.
 * setThemeDark turns the bar black with a white title, texts and icons.
 */
package com.drabetro.client.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * The title bar of a detail page: TitleView with a voice (read aloud) button, a more (share)
 * button shown, and a dark look for dark pages.
 */
public class TitleView2 extends TitleView {

    private final ImageView ivVoice;

    public TitleView2(Context context) {
        this(context, null);
    }

    public TitleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        getMoreView().setVisibility(VISIBLE);
        ivVoice = new ImageView(context);
        ivVoice.setImageResource(R.mipmap.iv_voice);
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        // The lines below insert into the parent of the more view, TitleView's right LinearLayout;
        // index 0 places voice before every other right item, in the same square size.
        ivVoice.setPadding(pad, pad, pad, pad);
        ((android.view.ViewGroup) getMoreView().getParent()).addView(ivVoice, 0,
                new android.widget.LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_44),
                        getResources().getDimensionPixelSize(R.dimen.qb_px_44)));
    }

    public ImageView getIvVoiceView() {
        return ivVoice;
    }

    public void setOnVoiceClickListener(OnClickListener listener) {
        ivVoice.setOnClickListener(listener);
    }

    public void setOnMoreBtnClickListener(OnClickListener listener) {
        getMoreView().setOnClickListener(listener);
    }

    public void setOnNextClickListener(OnClickListener listener) {
        getNextView().setOnClickListener(listener);
    }

    public void setThemeDark() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        // ivVoice is not among the views setThemeColor changes, so its image keeps its own
        // colours.
        setThemeColor(R.color.white);
    }
}
