/*
 * A CustomRefreshFooter that, in next mode, keeps its state text fixed on the detail_next_footer
 * string whatever the refresh state is. Outside that mode it hands every state change to the
 * parent footer.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.drabetro.client.R;
import com.drabetro.client.view.refresh.CustomRefreshFooter;

/**
 * The foot of a detail page: pulling up opens the next article (setMode(true)), or loads more.
 */
public class DetailNextFooter extends CustomRefreshFooter {

    private boolean nextMode;

    public DetailNextFooter(Context context) {
        this(context, null);
    }

    public DetailNextFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: the foot leads to the next article.
     */
    public void setMode(boolean nextMode) {
        this.nextMode = nextMode;
        // Turning the mode off does not restore the text; the parent's own text comes back at the
        // next state change.
        if (nextMode) {
            tvState.setText(R.string.detail_next_footer);
        }
    }

    @Override
    public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                               com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                               com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        // The text is rewritten on every state change, so the parent's state texts never appear
        // while next mode is on.
        if (nextMode) {
            tvState.setText(R.string.detail_next_footer);
        } else {
            super.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
