/*
 * Adds nothing to PrepareView; it exists as a separate type for the detail page's poster.
 */
package com.drabetro.client.player;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The poster of a detail page's video.
 */
public class DetailPrepareView extends PrepareView {

    public DetailPrepareView(@NonNull Context context) {
        super(context);
    }
}
