/*
 * Shows a detail screen with a video cover. When the superclass leaves mItem null, it falls back
 * to the item VideoPlayManager reports as playing. It loads that item's first image as the cover
 * and wires the play button to post a PlayInViewEvent on RxBus with the video_holder frame. On
 * pause it posts PlayVideoBackEvent when the activity is finishing and PlayPauseEvent otherwise.
 * That works because finish() sets its flag before the pause happens.
 */
package com.calbedor.wsapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.utils.VideoPlayManager;

public class VideoActicity extends DetailActivity {
    /**
     * True only when an item was resolved; it drives whether the play button is shown and whether
     * onPause posts anything.
     */
    protected boolean haveVideo = false;
    /**
     * Set by finish(), so the onPause that follows can tell leaving the screen apart from a plain
     * pause.
     */
    boolean finish=false;
    FrameLayout video_holder;
    protected ImageView iv_video;

    @Override
    public void init() {
        super.init();
        video_holder = (FrameLayout)findView(R.id.video_holder);
        iv_video = (ImageView) findView(R.id.iv_video);
        // mItem comes from the superclass; the playing item is used only when nothing was set
        // there.
        if(mItem==null){
            mItem = VideoPlayManager.getPlayingItem();
        }
        haveVideo = mItem != null;
        // Empty string when there is no item or the item has no images; Glide is still called with
        // it.
        String image = haveVideo && mItem.getImages()!=null && mItem.getImages().size()>0?(String) mItem.getImages().get(0):"";
        Glide.with(this).load(image).into(iv_video);

        findViewById(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new VideoPlayManager.PlayInViewEvent(video_holder, mItem));
            }
        });
        if (!haveVideo) {
            findViewById(R.id.iv_play).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same resolution as init: an item already held is kept, so only an activity without one
        // picks up the playing item.
        if(mItem==null){
            mItem = VideoPlayManager.getPlayingItem();
        }
        haveVideo = mItem != null;
        String image = haveVideo && mItem.getImages()!=null && mItem.getImages().size()>0?(String) mItem.getImages().get(0):"";
        Glide.with(this).load(image).into(iv_video);

        findViewById(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new VideoPlayManager.PlayInViewEvent(video_holder, mItem));
            }
        });
        if (!haveVideo) {
            findViewById(R.id.iv_play).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_video;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With no item nothing is posted, whether finishing or not.
        if(haveVideo){
            if(finish){
                RxBus.getDefault().post(new VideoPlayManager.PlayVideoBackEvent());
            }else{
                RxBus.getDefault().post(new VideoPlayManager.PlayPauseEvent());
            }
        }
    }

    @Override
    public void finish() {
        // Must come before super.finish(), because the pause that follows reads this flag.
        finish=true;
        super.finish();
    }
}
