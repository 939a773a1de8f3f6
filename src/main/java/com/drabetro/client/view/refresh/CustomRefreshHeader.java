/*
 * A SmartRefreshLayout header that shows one text inside a full-width frame and switches it among
 * the pull, release and refreshing texts as the layout reports state changes. The frame carries
 * the id flHeader, so it can be looked up inside the header. Unlike the footer, it has no no-more
 * state.
 */
package com.drabetro.client.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The "pull to refresh" head of a list; its frame is R.id.flHeader.
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final TextView tvState;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        FrameLayout flHeader = new FrameLayout(context);
        flHeader.setId(R.id.flHeader);
        tvState = new TextView(context);
        tvState.setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        tvState.setText(R.string.refresh_header_pull);
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        tvState.setPadding(0, pad, 0, pad);
        // A wrap-content text with gravity CENTER stays in the middle of the match-parent frame,
        // whatever its length.
        flHeader.addView(tvState, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(flHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                tvState.setText(R.string.refresh_header_pull);
                break;
            case ReleaseToRefresh:
                tvState.setText(R.string.refresh_header_release);
                break;
            case Refreshing:
            // The release moment shares the refreshing text with Refreshing itself.
            case RefreshReleased:
                tvState.setText(R.string.refresh_header_refreshing);
                break;
            // States not listed, such as the finish of a refresh, leave the last text in place
            // until the next pull sets the pull text again.
            default:
                break;
        }
    }
}
