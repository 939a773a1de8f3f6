/*
 * A SmartRefreshLayout footer drawn as one centred TextView whose text follows the layout's state
 * changes. Once setNoMoreData(true) is called, state changes are ignored and the "nothing" text
 * stays until setNoMoreData(false) restores the pull text. Subclasses reach tvState to restyle it
 * or to replace the no-more text.
 */
package com.drabetro.client.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The "load more" foot of a list: pull up, release, loading, or no more.
 */
public class CustomRefreshFooter extends SimpleComponent implements RefreshFooter {

    protected final TextView tvState;
    private boolean noMoreData;

    public CustomRefreshFooter(Context context) {
        this(context, null);
    }

    public CustomRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        tvState = new TextView(context);
        tvState.setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        tvState.setGravity(Gravity.CENTER);
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        tvState.setPadding(0, pad, 0, pad);
        tvState.setText(R.string.refresh_footer_pull);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // addRule works because SimpleComponent is a RelativeLayout, so LayoutParams here means
        // RelativeLayout.LayoutParams.
        params.addRule(CENTER_IN_PARENT);
        addView(tvState, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                tvState.setText(R.string.refresh_footer_pull);
                break;
            case ReleaseToLoad:
                tvState.setText(R.string.refresh_footer_release);
                break;
            // Both the loading state and the moment of release show the loading text.
            case Loading:
            case LoadReleased:
                tvState.setText(R.string.refresh_footer_loading);
                break;
            // Other states, such as the end of a load, keep whatever text was set last.
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        tvState.setText(noMoreData ? R.string.refresh_footer_nothing : R.string.refresh_footer_pull);
        // Returns true for either value of the flag.
        return true;
    }
}
