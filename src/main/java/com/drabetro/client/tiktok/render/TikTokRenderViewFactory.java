/*
 * Supplies TextureRenderViews whose scale mode is chosen again each time the video's size becomes
 * known.
 */
package com.drabetro.client.tiktok.render;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Short videos fill the screen when upright (cropped), and are shown whole when wider than high.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                super.setVideoSize(videoWidth, videoHeight);
                // The super call runs first so the view holds the new size. Only strictly wider
                // videos get the default fit; all others are cropped, e.g. 1920x1080 fits, while
                // 1080x1920 and a square 1080x1080 are cropped.
                setScaleType(videoWidth > videoHeight ? VideoView.SCREEN_SCALE_DEFAULT : VideoView.SCREEN_SCALE_CENTER_CROP);
            }
        };
    }
}
