/*
 * Adds nothing to PrepareView; a separate type for the TV channel screen's poster.
 */
package com.drabetro.client.player;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The poster of a TV channel's stream.
 */
public class TVChannelPrepareView extends PrepareView {

    public TVChannelPrepareView(@NonNull Context context) {
        super(context);
    }
}
