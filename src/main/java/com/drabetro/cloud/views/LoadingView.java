/*
 * A FrameLayout that stacks a centred spinner and a centred message and switches between three
 * looks: the spinner (showLoading), a message (showEmpty, showFailed) or gone (showSuccess). Only
 * the failed look makes a tap call the retry listener, because the click handler checks the failed
 * flag. The view starts in the loading look as soon as it is made.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.wsapp.R;

/**
 * Covers a list while its first page loads, when it is empty or when loading failed (a tap then
 * retries through the OnFailedClickListener); on success it gets out of the way. The loading flag
 * is set by the screen when a request starts and cleared by each outcome.
 */
public class LoadingView extends FrameLayout {

    public interface OnFailedClickListener {
        void onFailedClick();
    }

    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnFailedClickListener failedClickListener;
    private boolean isLoading;
    private boolean failed;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cover is clickable, so it takes touches itself and the list under it does not get
        // them while it is shown.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setTextColor(getResources().getColor(R.color.color_999999));
        messageView.setTextSize(15);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in the loading or empty look do nothing, and no call is made when no
                // listener is set.
                if (failed && failedClickListener != null) {
                    failedClickListener.onFailedClick();
                }
            }
        });
        showLoading();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setFailedClickListener(OnFailedClickListener failedClickListener) {
        this.failedClickListener = failedClickListener;
    }

    public void showLoading() {
        // showLoading leaves isLoading alone, so the screen must set it through setIsLoading.
        failed = false;
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
    }

    public void showEmpty() {
        showMessage(R.string.cloud_loading_empty);
        failed = false;
    }

    public void showFailed() {
        showMessage(R.string.cloud_loading_failed);
        failed = true;
    }

    public void showSuccess() {
        isLoading = false;
        failed = false;
        setVisibility(GONE);
    }

    private void showMessage(int textRes) {
        // Both message looks end loading, so a screen's isLoading check lets a new request start
        // after an empty or failed result.
        isLoading = false;
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setText(textRes);
        messageView.setVisibility(VISIBLE);
    }
}
