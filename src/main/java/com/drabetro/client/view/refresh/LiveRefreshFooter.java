/*
 * A CustomRefreshFooter whose text is recoloured to white_60 after the base constructor runs. It
 * can be built only in code, since it has just the one-argument constructor.
 */
package com.drabetro.client.view.refresh;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * The foot of a live room's message list, on the dark room.
 */
public class LiveRefreshFooter extends CustomRefreshFooter {

    public LiveRefreshFooter(Context context) {
        super(context);
        tvState.setTextColor(ContextCompat.getColor(context, R.color.white_60));
    }
}
