/*
 * Reuses LiveInfoDialog's sheet and its video hand-off and replaces only the text. The title is
 * the fixed disclaimer string, the content is the entity's disclaimer (empty when there is no
 * entity), and the disclaimer link is always hidden.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.annotation.SuppressLint;
import android.content.Context;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsDetailEntity;

/**
 * Bottom sheet with a live room's disclaimer, opened from the room's information sheet; it
 * moves the video the same way.
 */
@SuppressLint("ValidFragment")
public class LiveDisclaimerDialog extends LiveInfoDialog {

    public LiveDisclaimerDialog(Context context, NewsDetailEntity detailEntity) {
        super(context, detailEntity);
    }

    @Override
    protected String title() {
        return context.getString(R.string.live_disclaimer);
    }

    @Override
    protected String content() {
        return detailEntity == null ? "" : detailEntity.disclaimer;
    }

    @Override
    protected boolean showDisclaimerLink() {
        return false;
    }
}
