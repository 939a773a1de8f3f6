/*
 * A video controller with no layout of its own, so it shows only the components added to it, such
 * as an ad's own views.
 */
package com.drabetro.client.player;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The controller of an ad video: no controls of its own, only the components added to it.
 */
public class AdVideoController extends BaseVideoController {

    public AdVideoController(@NonNull Context context) {
        super(context);
    }

    /**
     * No layout: BaseVideoController inflates nothing for 0.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
