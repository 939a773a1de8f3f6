/*
 * Extends the standard bottom bar with a text button carrying id R.id.vodSelectAlbum, visible only
 * when isAlbum is true, and attaches the AlbumVodPanel to this view.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabetro.client.R;

/**
 * The bottom bar of a detail page's video; for an album also the "episodes" button
 * (R.id.vodSelectAlbum) and the episode side list the page opens with it.
 */
public class DetailVodControlView extends VodControlView {

    public DetailVodControlView(@NonNull Context context) {
        this(context, false);
    }

    public DetailVodControlView(@NonNull Context context, boolean isAlbum) {
        super(context);
        TextView vodSelectAlbum = new TextView(context);
        vodSelectAlbum.setId(R.id.vodSelectAlbum);
        vodSelectAlbum.setText(R.string.select_album);
        vodSelectAlbum.setTextColor(Color.WHITE);
        vodSelectAlbum.setPadding(dp(8), 0, dp(8), 0);
        vodSelectAlbum.setVisibility(isAlbum ? VISIBLE : GONE);
        // Index childCount - 1 inserts before the last child, the full-screen button, e.g. with
        // six children it lands between the mini and full-screen icons.
        mBottomContainer.addView(vodSelectAlbum, mBottomContainer.getChildCount() - 1);
        AlbumVodPanel.addTo(this);
    }
}
