/*
 * A plain PrepareView subtype; its thumbnail scaling is set through the inherited
 * setThumbScaleType.
 */
package com.drabetro.client.player;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The poster of a short video (its scale type set by the page).
 */
public class SvideoPrepareView extends PrepareView {

    public SvideoPrepareView(@NonNull Context context) {
        super(context);
    }
}
