/*
 * The sheet's text comes from the overridable title, content and showDisclaimerLink, so subclasses
 * change only those. The video hand-off goes through IBehaviorChanged. zoom(true) is tried when
 * the listener is set and again in onStart, and zoom(false) runs on dismiss. zoom calls setZoomBig
 * only when the frame's contents disagree with the wanted state, so repeated calls never move the
 * video twice. The sheet's state changes and slide offsets reach the same listener through a
 * callback added in onStart.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.view.moveframe.MoveFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Bottom sheet with a live room's title and introduction, and a link to its disclaimer when the
 * room has one. While it covers the player the video moves into the sheet's small floating
 * frame (setZoomBig true) and goes back when the sheet closes (false); the sheet's drags are
 * passed on as they happen.
 */
@SuppressLint("ValidFragment")
public class LiveInfoDialog extends BottomSheetDialogFragment {

    /**
     * setZoomBig receives the sheet's frame and the wanted state; the other two methods receive
     * the sheet behaviour's callbacks unchanged.
     */
    public interface IBehaviorChanged {
        void changedState(View view, int newState);

        void setZoomBig(MoveFrameLayout view, boolean isZoomBig);

        void changedOffset(View bottomSheet, float slideOffset);
    }

    protected final Context context;
    protected final NewsDetailEntity detailEntity;
    private IBehaviorChanged behaviorChanged;
    private View.OnClickListener disclaimerOnClickListener;
    /**
     * Null until onCreateView, so zoom does nothing before the view exists.
     */
    private MoveFrameLayout moveFrameLayout;

    public LiveInfoDialog(Context context, NewsDetailEntity detailEntity) {
        this.context = context;
        this.detailEntity = detailEntity;
    }

    public void setBehaviorChanged(IBehaviorChanged behaviorChanged) {
        this.behaviorChanged = behaviorChanged;
        // Can be called right after show(), before the view is built; zoom then returns early, and
        // onStart makes the move.
        zoom(true);
    }

    public void setDisclaimerOnClickListener(View.OnClickListener listener) {
        this.disclaimerOnClickListener = listener;
        // Before onCreateView the listener is only stored; bindDisclaimer reads it when the view
        // is built.
        if (getView() != null) {
            bindDisclaimer(getView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_info_dialog, container, false);
        moveFrameLayout = view.findViewById(R.id.moveFrameLayout);
        ((TextView) view.findViewById(R.id.tvInfoTitle)).setText(title());
        ((TextView) view.findViewById(R.id.tvInfoContent)).setText(content());
        view.findViewById(R.id.ivInfoClose).setOnClickListener(v -> dismiss());
        bindDisclaimer(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers a listener that was set before the view existed; when onStart runs again later,
        // the frame check stops a second move.
        zoom(true);
        if (getDialog() instanceof BottomSheetDialog) {
            ((BottomSheetDialog) getDialog()).getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (behaviorChanged != null) {
                        behaviorChanged.changedState(bottomSheet, newState);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    if (behaviorChanged != null) {
                        behaviorChanged.changedOffset(bottomSheet, slideOffset);
                    }
                }
            });
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hands the video back; zoom finds it in the frame and calls setZoomBig(false).
        zoom(false);
    }

    protected String title() {
        return detailEntity == null ? "" : detailEntity.title;
    }

    protected String content() {
        return detailEntity == null ? "" : detailEntity.brief;
    }

    protected boolean showDisclaimerLink() {
        return detailEntity != null && detailEntity.disclaimerEnable;
    }

    private void bindDisclaimer(View view) {
        View link = view.findViewById(R.id.tvDisclaimer);
        // The link shows only when the room enables it and a click listener is set.
        link.setVisibility(showDisclaimerLink() && disclaimerOnClickListener != null ? View.VISIBLE : View.GONE);
        link.setOnClickListener(disclaimerOnClickListener);
    }

    /** Moves the video in (true) when the frame holds none, or back out (false) when it holds it. */
    private void zoom(boolean isZoomBig) {
        if (behaviorChanged == null || moveFrameLayout == null) {
            return;
        }
        // True if any direct child is a BaseVideoView; deeper descendants are not checked.
        boolean holdsVideo = false;
        for (int i = 0; i < moveFrameLayout.getChildCount(); i++) {
            holdsVideo |= moveFrameLayout.getChildAt(i) instanceof BaseVideoView;
        }
        // Example: zoom(true) with the video already inside compares true != true, which is false,
        // so nothing is called; zoom(false) with the video inside calls setZoomBig(false).
        if (isZoomBig != holdsVideo) {
            behaviorChanged.setZoomBig(moveFrameLayout, isZoomBig);
        }
    }
}
