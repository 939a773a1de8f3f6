/*
 * A VideoView clipped to a rounded-rectangle outline with 6dp corners, so the content it draws
 * stays inside the rounded shape.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * A video view with rounded corners (6dp), for videos inside a list.
 */
public class RadiusVideoView extends VideoView {

    public RadiusVideoView(Context context) {
        this(context, null);
    }

    public RadiusVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once at construction, e.g. 6 at density 3.0 gives 18 pixels.
        float radius = 6 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current width and height each time the outline is built.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
