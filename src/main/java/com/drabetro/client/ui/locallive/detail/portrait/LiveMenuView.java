/*
 * A menu view built in code with a FragmentManager and the room's IBehaviorChanged; it hides
 * itself on a tap anywhere on it, on cancel or on info. Info opens LiveInfoDialog for the entity
 * given to initView, hands it the same listener so the video moves, and sets a disclaimer action
 * that opens LiveDisclaimerDialog and closes the info sheet. Before initView, info only closes the
 * menu. The extra constructor argument is never read.
 */
package com.drabetro.client.ui.locallive.detail.portrait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.ui.locallive.detail.landscape.LiveDisclaimerDialog;
import com.drabetro.client.ui.locallive.detail.landscape.LiveInfoDialog;

/**
 * The portrait room's menu, laid over the room and hidden until show(): the room's information
 * (with its disclaimer) and close. The sheets it opens move the video as the room asks.
 */
public class LiveMenuView extends FrameLayout {
    private final FragmentManager fragmentManager;
    private final LiveInfoDialog.IBehaviorChanged behaviorChanged;
    private NewsDetailEntity detailEntity;

    public LiveMenuView(Context context, FragmentManager fragmentManager, LiveInfoDialog.IBehaviorChanged behaviorChanged, Object extra) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.behaviorChanged = behaviorChanged;
        LayoutInflater.from(context).inflate(R.layout.live_menu_view, this, true);
        setVisibility(GONE);
        // A tap on the view itself, outside its buttons, closes it.
        setOnClickListener(v -> hide());
        findViewById(R.id.tvMenuCancel).setOnClickListener(v -> hide());
        findViewById(R.id.tvMenuInfo).setOnClickListener(v -> {
            hide();
            if (detailEntity == null) {
                return;
            }
            LiveInfoDialog liveInfoDialog = new LiveInfoDialog(getContext(), detailEntity);
            liveInfoDialog.show(fragmentManager, "");
            // Set after show(), so the sheet's view may not exist yet; LiveInfoDialog repeats the
            // move in onStart.
            liveInfoDialog.setBehaviorChanged(behaviorChanged);
            liveInfoDialog.setDisclaimerOnClickListener(view -> {
                LiveDisclaimerDialog liveDisclaimerDialog = new LiveDisclaimerDialog(getContext(), detailEntity);
                liveDisclaimerDialog.show(fragmentManager, "");
                liveDisclaimerDialog.setBehaviorChanged(behaviorChanged);
                // Dismissing the info sheet makes its onDismiss hand the video back out of its
                // frame, while the disclaimer sheet's onStart asks for the video in its own frame.
                liveInfoDialog.dismiss();
            });
        });
    }

    public void initView(NewsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public void show() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    private void hide() {
        setVisibility(View.GONE);
    }
}
