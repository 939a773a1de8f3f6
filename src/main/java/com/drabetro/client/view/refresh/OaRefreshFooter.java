/*
 * Builds on CustomRefreshFooter: setNoMoreData lets the base set the latch and its texts, then
 * swaps the no-more text for refresh_footer_oa_nothing; false keeps the base pull text.
 */
package com.drabetro.client.view.refresh;

import android.content.Context;

/**
 * The foot of a followed-accounts list: like CustomRefreshFooter, saying that all followed
 * accounts' news is shown when there is no more.
 */
public class OaRefreshFooter extends CustomRefreshFooter {

    public OaRefreshFooter(Context context) {
        super(context);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        super.setNoMoreData(noMoreData);
        if (noMoreData) {
            tvState.setText(com.drabetro.client.R.string.refresh_footer_oa_nothing);
        }
        return true;
    }
}
