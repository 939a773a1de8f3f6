/*
 * The error layer plus a line container from AlbumVodPanel.addBarrage and the panel from
 * AlbumVodPanel.addTo; showBarrageView hands new lines and that container to
 * AlbumVodPanel.showBarrage.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The error layer of a local live: with the replay side list and the danmu lines.
 */
public class LocalLiveErrorView extends ErrorView {

    private final LinearLayout barrage;

    public LocalLiveErrorView(@NonNull Context context) {
        super(context);
        barrage = AlbumVodPanel.addBarrage(this);
        AlbumVodPanel.addTo(this);
    }

    public void showBarrageView(List<String> lines) {
        AlbumVodPanel.showBarrage(barrage, lines);
    }
}
