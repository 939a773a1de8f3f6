/*
 * Acts as a player control component that does no controlling. It ignores attach and state changes
 * and only uses setProgress, turning every progress tick into an AudioDetailProgressEvent posted
 * on the default EventBus. The cover image fills the component and is loaded on demand through
 * setCover. The entity and length are fixed at construction and supply the event's post id and the
 * fallback total length.
 */
package com.drabetro.client.ui.audio;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.event.AudioDetailProgressEvent;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Control component of the audio detail's hidden player: it shows the cover and reports the
 * playback progress of the audio (AudioDetailProgressEvent), which the page's seek bar follows.
 * length is the audio's length in seconds as the detail gives it.
 */
public class AudioDetailControllerView extends FrameLayout implements IControlComponent {
    private final NewsDetailEntity entity;
    private final long length;
    private final ImageView ivCover;

    public AudioDetailControllerView(@NonNull Context context, NewsDetailEntity entity, long length) {
        super(context);
        this.entity = entity;
        this.length = length;
        ivCover = new ImageView(context);
        // The cover fills the whole component and is cropped to keep its aspect.
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCover(String url) {
        // The placeholder shows until the cover loads.
        Glide.with(getContext()).load(url).placeholder(R.mipmap.icon_default_audio_detail_cover).into(ivCover);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    /** duration and position in milliseconds; a player that knows no duration yet uses length. */
    @Override
    public void setProgress(int duration, int position) {
        // For example, with no duration yet and a length of 180, total becomes 180000 ms; once the
        // player reports 181000, the player's value is used.
        long total = duration > 0 ? duration : length * 1000;
        // The event is tagged with the post id so it can be matched to its audio; a null entity
        // sends a null id.
        EventBus.getDefault().post(new AudioDetailProgressEvent(entity == null ? null : entity.postId, total, position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
