/*
 * An image view that only draws the close icon of the floating player; it sets the drawable once
 * and handles no clicks itself.
 */
package com.drabetro.client.player;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabetro.client.R;

/**
 * The close mark of the small floating player (MoveFrameLayout closes it when this is tapped).
 */
public class CloseView extends AppCompatImageView {

    public CloseView(Context context) {
        super(context);
        setImageResource(R.drawable.dkplayer_ic_close);
    }
}
