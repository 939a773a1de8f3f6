/*
 * The poster with the same barrage container and AlbumVodPanel additions as the other local live
 * components, plus a way to make the poster ignore taps.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The poster of a local live: with the replay side list and the danmu lines.
 */
public class LocalLivePrepareView extends PrepareView {

    private final LinearLayout barrage;

    public LocalLivePrepareView(@NonNull Context context) {
        super(context);
        barrage = AlbumVodPanel.addBarrage(this);
        AlbumVodPanel.addTo(this);
    }

    /**
     * A tap on the poster does nothing (e.g. before the live starts).
     */
    public void setClickNull() {
        setOnClickListener(null);
        // Needed because setOnClickListener(null) still leaves the view clickable.
        setClickable(false);
    }

    /**
     * The poster; the stream's danmu come in through showBarrageView.
     */
    public void setThumbAndDanMu(String thumb, String playUrl) {
        setThumb(thumb);
    }

    public void showBarrageView(List<String> lines) {
        AlbumVodPanel.showBarrage(barrage, lines);
    }
}
