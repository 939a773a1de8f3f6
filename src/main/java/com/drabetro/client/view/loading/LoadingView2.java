/*
 * A lighter state layer for home pages that starts in the spinner state and otherwise shows either
 * nothing or one picture with a hint. Unlike LoadingView it keeps no type and has no retry label.
 * Its tap listener therefore gets no argument, and both types share the same picture, differing
 * only in the hint text.
 */
package com.drabetro.client.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * The state layer of a home page (a blog or reporter): spinner, nothing, or an empty page or an
 * expired reporter; a tap on the state calls the load click listener.
 */
public class LoadingView2 extends FrameLayout {

    public enum Type {
        NO_CONTENT, REPORTER_OVERDUE
    }

    private final ProgressBar progressBar;
    private final LinearLayout llState;
    private final ImageView ivState;
    private final TextView tvHint;
    private OnLoadClickListener listener;

    public LoadingView2(Context context) {
        this(context, null);
    }

    public LoadingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        llState = new LinearLayout(context);
        llState.setOrientation(LinearLayout.VERTICAL);
        llState.setGravity(Gravity.CENTER_HORIZONTAL);
        ivState = new ImageView(context);
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_130);
        llState.addView(ivState, new LinearLayout.LayoutParams(size, size));
        tvHint = new TextView(context);
        tvHint.setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        llState.addView(tvHint, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(llState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Any tap on the state block is reported, whatever type is showing. During the spinner
        // state no tap can arrive, because the block is GONE then.
        llState.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLoadClick();
            }
        });
        // Because it starts with the spinner, a newly built layer covers the page until
        // setLoadSuccessLayout or setLoadViewStyle runs.
        setLoadingLayout();
    }

    public void setLoadingLayout() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        llState.setVisibility(GONE);
    }

    public void setLoadSuccessLayout() {
        setVisibility(GONE);
    }

    public void setLoadViewStyle(Type type) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        llState.setVisibility(VISIBLE);
        ivState.setImageResource(R.mipmap.icon_no_content);
        // REPORTER_OVERDUE gets its own hint; every other value falls to the empty-page hint.
        tvHint.setText(type == Type.REPORTER_OVERDUE ? R.string.loading_reporter_overdue : R.string.loading_no_content);
    }

    public void setLoadClickListener(OnLoadClickListener listener) {
        this.listener = listener;
    }

    public interface OnLoadClickListener {
        void onLoadClick();
    }
}
