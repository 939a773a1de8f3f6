/*
 * A BaseVideoController with no layout of its own and the network warning turned off, so the
 * pager's videos play without a mobile-network prompt.
 */
package com.drabetro.client.tiktok.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The controller of the short-video pager: no controls of its own (the item's TikTokView is added
 * to it) and no network warning, since the list plays on.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
